package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/** TMDB lookups, saved as tmdb_cache (SerializedCache); SplashActivity loads it once per process. */
public final class TmdbCache {
    private static final TmdbCache instance = new TmdbCache();
    public boolean initialized;
    public Context context;
    public Handler handler;
    public ExecutorService executor;
    public HashMap cache;

    public static TmdbCache getInstance() {
        return instance;
    }
}
