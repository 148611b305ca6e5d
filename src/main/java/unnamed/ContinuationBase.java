package unnamed;

// A step of a suspended call: resuming it runs invokeSuspend and hands a finished outcome on to its completion.
public abstract class ContinuationBase {
    // Returned by invokeSuspend when the call has suspended again
    public static final Object SUSPENDED = new Object();
    public final ContinuationBase completion;

    public ContinuationBase(ContinuationBase completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public final void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
