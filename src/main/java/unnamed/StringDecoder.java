package unnamed;

/** Stands where the code hides its strings: it decodes nothing. */
public final class StringDecoder {
    public static String decode(String encoded) {
        throw new IllegalArgumentException("no decoder");
    }
}
