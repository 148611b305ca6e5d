/*
 * Keeps a header view and a content view in step with an AbsListView by forwarding its scroll
 * events.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollSyncListener implements AbsListView.OnScrollListener {
    public final View contentView;
    public final View headerView;

    public ScrollSyncListener(View headerView, View contentView) {
        this.headerView = headerView;
        this.contentView = contentView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Every scroll callback hands the list and both views to ScrollSync.update; the position
        // arguments are unused, and scroll-state changes below are ignored.
        ScrollSync.update(absListView, this.headerView, this.contentView);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
