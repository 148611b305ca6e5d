package unnamed;

/** A task: completes once, with a result or with an exception. ee0 is the implementation. */
public abstract class Z40 {
    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
