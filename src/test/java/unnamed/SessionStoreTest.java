/*
 * Checks two things. First, that SessionStore.containsLockWord matches lock words regardless of
 * case. Second, that ConfigPrefs.isLoadEach follows tv_load_each or mob_load_each depending on the
 * kind of device, with SessionStore.isTv recomputed from isTvDevice before each check.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {
    @Test
    public void lockWordMatchesAnyWordInTheNameIgnoringCase() {
        String[] words = {"xxx", "Adult"};
        // "XXX Movies" matches "xxx" despite the case difference.
        assertTrue(SessionStore.containsLockWord("XXX Movies", words));
        // "Adult" matches inside the longer word "adults", so the match is not limited to whole
        // words.
        assertTrue(SessionStore.containsLockWord("For adults", words));
        assertFalse(SessionStore.containsLockWord("Kids", words));
    }

    @Test
    public void loadEachFollowsTheSettingOfTheDeviceKind() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.provider.get(app).prefs.edit().putBoolean("tv_load_each", true).putBoolean("mob_load_each", false).apply();
        // Without the leanback feature the device is not a TV, so the mobile setting, false,
        // applies.
        SessionStore.isTv = SessionStore.isTvDevice(app);
        assertFalse(ConfigPrefs.provider.get(app).isLoadEach());
        // Declaring the leanback feature makes isTvDevice true; isTv is assigned again so that the
        // TV setting, true, takes effect.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        SessionStore.isTv = SessionStore.isTvDevice(app);
        assertTrue(ConfigPrefs.provider.get(app).isLoadEach());
    }
}
