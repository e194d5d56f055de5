package unnamed;

public class StringPair {

    public String key;
    public String value;

    /**
     * The app argument is not stored; only key and value are kept.
     */
    public StringPair(AltTextScreen app, String key, String value) {
        this.key = key;
        this.value = value;
    }

    public StringPair() {
    }
}
