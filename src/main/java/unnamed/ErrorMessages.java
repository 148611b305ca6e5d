/*
 * String concatenation helpers that add no separators or escaping of their own.
 */
package unnamed;

// Joins messages and request URLs from their parts.
public final class ErrorMessages {
    public static String format(int a, int b, String prefix, String separator) {
        // For example, 3, 5, "Step " and " of " give "Step 3 of 5".
        return prefix + a + separator + b;
    }

    public static String buildUrl(String base, String action, String suffix) {
        return base + action + suffix;
    }

    public static String appendAuth(StringBuilder url, String password, String suffix) {
        return url.append(password).append(suffix).toString();
    }
}
