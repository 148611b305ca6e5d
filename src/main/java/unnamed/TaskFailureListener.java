package unnamed;

/** Failure listener of a task (ee0.c). */
public interface TaskFailureListener {
    void onFailure(Exception e);
}
