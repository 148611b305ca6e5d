package unnamed;

import java.util.concurrent.Executor;

/** Executor that task listeners run on (d50.a: the main thread). */
public interface rG extends Executor {
}
