/*
 * Immutable pair of an activity's result code and its returned Intent, which is null when the
 * finished activity sent none. It is built in onActivityResult and passed to a result handler.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResultHolder {
    public final int resultCode;
    public final Intent data;

    public ActivityResultHolder(final int resultCode, final Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
