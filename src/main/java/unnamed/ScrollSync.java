package unnamed;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollSync {
    // The header moves with the content view, a row of the list, and stays hidden above once that row has scrolled away.
    public static void update(AbsListView list, View header, View content) {
        int hidden = -header.getHeight();
        header.setTranslationY(list.indexOfChild(content) < 0 ? hidden : Math.max(content.getTop(), hidden));
    }
}
