/*
 * Holds one shared single-thread executor, so tasks given to background run one at a time, in the
 * order they were submitted.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {
    public static Executor background = Executors.newSingleThreadExecutor();
}
