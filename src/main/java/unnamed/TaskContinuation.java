package unnamed;

/** Continuation that receives a completed task. */
public interface TaskContinuation {
    Object then(RemoteTask task);
}
