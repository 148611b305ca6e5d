package unnamed;

/** The task type under the name that the continuations and completion listeners receive. */
public abstract class RemoteTask extends Z40 {
}
