/*
 * A retry task whose retry check rejects every error, so a failed call is never retried.
 */
package unnamed;

public final class NeverRetryCall extends RetryTask {
    public NeverRetryCall(TaskCallback taskCallback) {
        super(taskCallback);
    }

    @Override
    public final boolean shouldRetry(Throwable th) {
        return false;
    }
}
