/*
 * Holds a single static, mutable string read and written process-wide.
 */
package unnamed;

public final class ValidationKeys {
    public static String key = "";
}
