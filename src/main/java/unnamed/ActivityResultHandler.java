package unnamed;

/** Receives an ActivityResultHolder when a started activity returns. */
public interface ActivityResultHandler {
    void onResult(Object result);
}
