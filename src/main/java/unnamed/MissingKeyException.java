package unnamed;

/**
 * Thrown by ParamCodec's getters when a table has no value under the key asked for.
 */
public final class MissingKeyException extends RuntimeException {

    public MissingKeyException(int key) {
        super("missing key " + key);
    }
}
