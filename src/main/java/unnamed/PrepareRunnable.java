package unnamed;

import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.GetterSetter.LiveEpg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Runs in the background on a later start: in at-once mode restores the streams and EPG that
 * parseAndCacheData saved, then opens the dashboard on the main thread. Load-each mode keeps no
 * lists to restore.
 */
public final class PrepareRunnable implements Runnable {
    public final SplashActivity activity;
    public final boolean isLoadEach;

    public PrepareRunnable(SplashActivity activity, boolean isLoadEach) {
        this.activity = activity;
        this.isLoadEach = isLoadEach;
    }

    @Override
    public final void run() {
        if (!isLoadEach) {
            for (String tag : new String[]{"liveStreams", "movieStreams", "seriesStreams", "liveEpg"}) {
                Object cached = SerializedCache.load(activity, tag);
                if (cached == null) continue;
                switch (tag) {
                    case "liveStreams": SessionStore.allData.setLiveStreamGetterSetters((ArrayList) cached); break;
                    case "movieStreams": SessionStore.allData.setMovieStreamsGetterSetters((ArrayList) cached); break;
                    case "seriesStreams": SessionStore.allData.setSeriesStreamsGetterSetters((ArrayList) cached); break;
                    default: {
                        // The EPG was saved as the full map: its lists are joined again.
                        ArrayList<LiveEpg> epg = new ArrayList<>();
                        for (Object programmes : ((HashMap) cached).values()) epg.addAll((Collection<LiveEpg>) programmes);
                        SessionStore.allData.setLiveEpgGetterSetters(epg);
                    }
                }
                SplashActivity.markStreamLoaded(tag);
            }
        }
        activity.runOnUiThread(activity::openDashboard);
    }
}
