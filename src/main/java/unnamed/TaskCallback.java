package unnamed;

// The work of a RetryTask and the receiver of its failure.
public interface TaskCallback {
    void call() throws Exception;

    void onFailure(Throwable failure);
}
