package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class d50 {
    /** Main-thread executor: posts each command to the main looper. */
    public static final rG a = command -> new Handler(Looper.getMainLooper()).post(command);
}
