/*
 * Continuation that, on resume, records the result, sets the label's high bit and re-enters the
 * owner's execute with itself, returning whatever execute returns.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
   final SuspendOwner owner;
   int label;
   Object result;
   Object savedLocal;

   public SuspendContinuation(SuspendOwner owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // high bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
