package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

// The frame a DualFrameViewFactory makes for a child view, of the factory's variant.
public class FrameItemView extends FrameLayout {
    public final int variant;

    public FrameItemView(Context context, int variant) {
        super(context);
        this.variant = variant;
    }
}
