package unnamed;

/** Failure listener of a task (CompletableTask.addOnFailureListener). */
public interface TaskFailureListener {
    void onFailure(Exception e);
}
