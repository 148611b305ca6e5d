/*
 * Creates FrameItemView containers for a parent ViewGroup and attaches children to them, with the
 * constructor's variant choosing the mode passed to each new view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class DualFrameViewFactory extends ViewFactory {
    public final int variant;

    public DualFrameViewFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        // Variant 0 passes mode 0; every other value, negative ones included, passes mode 1.
        switch (variant) {
            case 0:
                return new FrameItemView(viewGroup.getContext(), 0);
            default:
                return new FrameItemView(viewGroup.getContext(), 1);
        }
    }

    @Override
    public final void addChildView(View view, View child) {
        // Both branches add the child the same way; view must be a FrameLayout or the cast throws
        // ClassCastException.
        switch (variant) {
            case 0:
                ((FrameLayout) view).addView(child);
                return;
            default:
                ((FrameLayout) view).addView(child);
                return;
        }
    }
}
