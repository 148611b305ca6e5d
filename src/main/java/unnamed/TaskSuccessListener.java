package unnamed;

/** Success listener of a task (CompletableTask.addOnSuccessListener). */
public interface TaskSuccessListener {
    void onSuccess(Object result);
}
