package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Audio delays, saved as audio_delay (SerializedCache); SplashActivity loads it once per process. */
public final class AudioDelayStore {
    private static final AudioDelayStore instance = new AudioDelayStore();
    public boolean initialized;
    public Context context;
    public HashMap delays;

    public static AudioDelayStore getInstance() {
        return instance;
    }
}
