package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

// The frame a DualFrameViewFactory makes for a child view; both variants make the same frame.
public class FrameItemView extends FrameLayout {
    public FrameItemView(Context context, int variant) {
        super(context);
    }
}
