package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevio.player.R;

import java.util.HashMap;

/** 7: Clear cache of the TMDB settings: empties the TMDB cache, saves it so, and shows its new size in the view. */
public final class ContextViewClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView view;

    public ContextViewClickListener(int type, Context context, TextView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        HashMap cache = TmdbCache.getInstance().cache;
        if (cache != null) {
            cache.clear();
            try {
                SerializedCache.save(context, "tmdb_cache", cache);
            } catch (Exception e) {}
        }
        view.setText(context.getString(R.string.settings_tmdb_cache_info, 0));
    }
}
