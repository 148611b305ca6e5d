/*
 * Checks that a content commit from an input method, run through CallbackAdapter with selector 0,
 * reaches an AppCompatEditText's receive-content listener, or reaches nothing when the permission
 * request fails. The listener set up in the instance initializer records every payload in
 * received, so each test reads exactly what the view was handed. The adapter is given an
 * ImeContentInfo that wraps an ImeContentInfoImpl, which in turn wraps a platform
 * InputContentInfo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommitContentTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity, edit
     * text and empty received list.
     */
    private final AppCompatEditText editText = new AppCompatEditText(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    /**
     * Content URI, a single-type description and a link URI; the first test compares the payload's
     * fields against these same values.
     */
    private final InputContentInfo info = new InputContentInfo(Uri.parse("content://com.britevio.player.test/cat.png"),
            new ClipDescription("cat", new String[] { "image/png" }), Uri.parse("https://example.com/cat"));
    private final List<ContentInfo> received = new ArrayList<>();

    {
        // What an app that takes images from the keyboard sets on its edit text.
        editText.setOnReceiveContentListener(new String[] { "image/*" }, (view, payload) -> {
            received.add(payload);
            return null;
        });
    }

    @Test
    public void committedContentReachesTheEditTextWithTheGrantAndCallersBundleStaysAsGiven() {
        final Bundle extras = new Bundle();
        extras.putString("k", "v");
        // A true result means the commit was accepted and passed to the listener, so
        // received.get(0) exists.
        assertTrue(new CallbackAdapter(0, editText).commitContent(new ImeContentInfo(new ImeContentInfoImpl(info)), 1, extras));
        final ContentInfo payload = received.get(0);
        assertEquals(info.getContentUri(), payload.getClip().getItemAt(0).getUri());
        assertEquals(info.getLinkUri(), payload.getLinkUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, payload.getSource());
        // The caller's own extra shows up in the payload's extras, and those extras also carry the
        // InputContentInfo under the androidx key.
        assertEquals("v", payload.getExtras().getString("k"));
        assertEquals(info, payload.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The caller's bundle still holds only its one entry, so the adapter put the androidx key
        // into a different bundle, not into this one.
        assertEquals(1, extras.size());
    }

    @Test
    public void failedPermissionRequestInsertsNothing() {
        // Anonymous subclass whose requestPermission throws SecurityException, standing for a
        // grant that fails.
        final ImeContentInfoImpl refused = new ImeContentInfoImpl(info) {
            @Override
            public void requestPermission() {
                throw new SecurityException("no grant");
            }
        };
        // The commit returns false and the listener is never called; null extras are accepted on
        // this path.
        assertFalse(new CallbackAdapter(0, editText).commitContent(new ImeContentInfo(refused), 1, null));
        assertTrue(received.isEmpty());
    }
}
