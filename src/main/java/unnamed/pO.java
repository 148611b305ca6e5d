package unnamed;

/** Success listener of a task (ee0.d). */
public interface pO {
    void onSuccess(Object result);
}
