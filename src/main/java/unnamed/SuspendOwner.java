package unnamed;

// A suspending call; it is re-entered with its own continuation when that resumes.
public interface SuspendOwner {
    Object execute(ContinuationBase continuation);
}
