package unnamed;

/** A task: completes once, with a result or with an exception. CompletableTask is the implementation. */
public abstract class RemoteTask {
    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
