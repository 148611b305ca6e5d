/*
 * Checks for narrowing and ranges that throw rather than pass on a wrong value.
 */
package unnamed;

public final class FieldUtils {
    public static int safeToInt(long value) {
        // Throws ArithmeticException when the long lies outside the int range.
        return Math.toIntExact(value);
    }

    public static void verifyValueBounds(PreciseField field, int value, int min, int max) {
        // Both bounds are inclusive, so min and max themselves pass.
        if (value < min || value > max) {
            throw new IllegalArgumentException("Value " + value + " for " + field.type + " must be in the range [" + min + "," + max + "]");
        }
    }
}
