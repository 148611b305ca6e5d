/*
 * Handles clicks on four content rows (live, movies, series, EPG), each paired with a checkbox.
 * The click flips the row's checkbox and sets the row's background to match the new state.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.britevio.player.R;

/** Toggles the check of the content row that was clicked and shows it in the row's background. */
public final class ContentItemClickListener implements View.OnClickListener {
    public final CheckBox cbLive, cbMovies, cbSeries, cbEpg;
    public final LinearLayout itemLive, itemMovies, itemSeries, itemEpg;

    public ContentItemClickListener(CheckBox cbLive, LinearLayout itemLive, CheckBox cbMovies, LinearLayout itemMovies,
            CheckBox cbSeries, LinearLayout itemSeries, CheckBox cbEpg, LinearLayout itemEpg) {
        this.cbLive = cbLive;
        this.itemLive = itemLive;
        this.cbMovies = cbMovies;
        this.itemMovies = itemMovies;
        this.cbSeries = cbSeries;
        this.itemSeries = itemSeries;
        this.cbEpg = cbEpg;
        this.itemEpg = itemEpg;
    }

    @Override
    public final void onClick(View view) {
        // Any view other than the live, movies or series row is treated as the EPG row, so set
        // this listener only on the four rows.
        CheckBox cb = view == itemLive ? cbLive : view == itemMovies ? cbMovies : view == itemSeries ? cbSeries : cbEpg;
        cb.setChecked(!cb.isChecked());
        // The state is read after the toggle, so a row whose box was unchecked gets the selected
        // background.
        view.setBackgroundResource(cb.isChecked() ? R.drawable.bg_content_item_selected
                : R.drawable.bg_content_item_unselected);
    }
}
