package unnamed;

// Runs its callback's call again while shouldRetry allows, and reports the failure that stops it.
public abstract class RetryTask implements Runnable {
    public final TaskCallback callback;

    public RetryTask(TaskCallback callback) {
        this.callback = callback;
    }

    public abstract boolean shouldRetry(Throwable th);

    @Override
    public void run() {
        while (true) {
            try {
                callback.call();
                return;
            } catch (Exception e) {
                if (!shouldRetry(e)) {
                    callback.onFailure(e);
                    return;
                }
            }
        }
    }
}
