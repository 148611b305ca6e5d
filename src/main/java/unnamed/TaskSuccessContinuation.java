package unnamed;

/** Continuation that receives a successful task's result and returns the next task. */
public interface TaskSuccessContinuation {
    RemoteTask then(Object result);
}
