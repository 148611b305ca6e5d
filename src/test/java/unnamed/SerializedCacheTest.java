/*
 * Checks the SerializedCache round trip. save writes an object under a name to
 * data_cache/<name>.ser in the app's files directory, load reads back an equal object, and a name
 * that was never saved loads as null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SerializedCacheTest {
    @Test
    public void savedValueLoadsBackFromDataCacheAndAMissingOneIsNull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Long> progress = new HashMap<>();
        progress.put("stream1", 42000L);
        SerializedCache.save(app, "watch_progress", progress);
        assertEquals(progress, SerializedCache.load(app, "watch_progress"));
        assertTrue(new File(app.getFilesDir(), "data_cache/watch_progress.ser").isFile());
        assertNull(SerializedCache.load(app, "audio_delay"));
    }
}
