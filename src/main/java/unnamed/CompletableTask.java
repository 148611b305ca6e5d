package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The task implementation. The first setResult or setException completes it; later ones are
 * ignored, so success and failure are exclusive. Each listener runs on its executor: when the task
 * completes, or at once (posted) when it is added to a completed task.
 */
public class CompletableTask extends RemoteTask {
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public CompletableTask setResult(Object result) {
        return complete(result, null);
    }

    public CompletableTask setException(Exception exception) {
        return complete(null, exception);
    }

    public CompletableTask addOnSuccessListener(Executor executor, TaskSuccessListener listener) {
        return add(executor, 0, listener);
    }

    public CompletableTask addOnFailureListener(Executor executor, TaskFailureListener listener) {
        return add(executor, 1, listener);
    }

    /** The listener runs on the main thread. */
    public CompletableTask addOnCompleteListener(TaskCompleteListener listener) {
        return add(TaskExecutors.MAIN_THREAD, 2, listener);
    }

    private synchronized CompletableTask complete(Object result, Exception exception) {
        if (complete) return this;
        complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable post : pending) post.run();
        pending.clear();
        return this;
    }

    private synchronized CompletableTask add(Executor executor, int kind, Object listener) {
        Runnable call = () -> {
            switch (kind) {
                case 0:
                    if (exception == null) ((TaskSuccessListener) listener).onSuccess(result);
                    break;
                case 1:
                    if (exception != null) ((TaskFailureListener) listener).onFailure(exception);
                    break;
                default:
                    ((TaskCompleteListener) listener).onComplete(this);
            }
        };
        if (complete) executor.execute(call);
        else pending.add(() -> executor.execute(call));
        return this;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
