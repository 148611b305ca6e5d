/*
 * Logs to the Android log under tags made of TRuntime. plus a name, cut to at most 23 characters.
 */
package unnamed;

import android.util.Log;

public final class CctLog {
    /** Log tags are kept within the 23 characters older releases accept. */
    public static String tag(final String name) {
        final String tag = "TRuntime." + name;
        // The prefix has 9 characters, so a 20-character name gives 29 characters, cut to the
        // first 23.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void error(final String name, final String message, final Throwable thrown) {
        Log.e(tag(name), message, thrown);
    }

    public static void debug(final String name, final String format, final Object arg) {
        Log.d(tag(name), String.format(format, arg));
    }
}
