package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Playback positions, saved as watch_progress (SerializedCache); SplashActivity loads it once per process. */
public final class WatchProgressStore {
    private static final WatchProgressStore instance = new WatchProgressStore();
    public boolean initialized;
    public Context context;
    public HashMap progress;

    public static WatchProgressStore getInstance() {
        return instance;
    }
}
