package unnamed;

import java.util.ArrayList;

/**
 * The task implementation. The first setResult or setException completes it; later ones are
 * ignored, so success and failure are exclusive. Each listener runs on its executor: when the task
 * completes, or at once (posted) when it is added to a completed task.
 */
public class ee0 extends RemoteTask {
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public ee0 setResult(Object result) {
        return complete(result, null);
    }

    public ee0 setException(Exception exception) {
        return complete(null, exception);
    }

    /** Adds a success listener. */
    public ee0 d(rG executor, pO listener) {
        return add(executor, 0, listener);
    }

    /** Adds a failure listener. */
    public ee0 c(rG executor, TaskFailureListener listener) {
        return add(executor, 1, listener);
    }

    /** Adds a completion listener, run on the main thread. */
    public ee0 b(fO listener) {
        return add(d50.a, 2, listener);
    }

    private synchronized ee0 complete(Object result, Exception exception) {
        if (complete) return this;
        complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable post : pending) post.run();
        pending.clear();
        return this;
    }

    private synchronized ee0 add(rG executor, int kind, Object listener) {
        Runnable call = () -> {
            switch (kind) {
                case 0:
                    if (exception == null) ((pO) listener).onSuccess(result);
                    break;
                case 1:
                    if (exception != null) ((TaskFailureListener) listener).onFailure(exception);
                    break;
                default:
                    ((fO) listener).onComplete(this);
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
