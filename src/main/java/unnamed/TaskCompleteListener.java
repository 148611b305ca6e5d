package unnamed;

/** Completion listener of a task (CompletableTask.addOnCompleteListener): runs on success and on failure. */
public interface TaskCompleteListener {
    void onComplete(RemoteTask task);
}
