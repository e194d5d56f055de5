package unnamed;

public final class FlagValue {
    public final int flagOne;

    public FlagValue(int value) {
        flagOne = value;
    }
}
