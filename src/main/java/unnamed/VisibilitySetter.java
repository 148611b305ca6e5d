/*
 * Runnable that shows the holder's view when mode is 0, and for any other mode hides it with
 * INVISIBLE, which keeps its layout space.
 */
package unnamed;

import android.view.View;

public final class VisibilitySetter implements Runnable {
    public final int mode;
    public final ViewHost holder;

    public VisibilitySetter(ViewHost holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((View) holder.view).setVisibility(View.VISIBLE);
                return;
            default:
                ((View) holder.view).setVisibility(View.INVISIBLE);
                return;
        }
    }
}
