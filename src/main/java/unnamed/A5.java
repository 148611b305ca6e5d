package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

public final class A5 {
    /** The app's night mode: 1 light, 2 dark. */
    public static void k(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
