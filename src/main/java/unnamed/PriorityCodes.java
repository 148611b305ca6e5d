package unnamed;

/** Upload priorities; the stored value is the ordinal. */
public enum PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityCodes fromValue(final int value) {
        return values()[value];
    }
}
