package unnamed;

/** Completion listener of a task (ee0.b): runs on success and on failure. */
public interface fO {
    void onComplete(RemoteTask task);
}
