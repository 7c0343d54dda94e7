/*
 * Continuation that saves the resume value and label for store.Stepper. It then re-enters step
 * with a null first argument so that step continues from the state kept here.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class ResumeSourceReturnState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;
  public final store.Stepper source;

  public ResumeSourceReturnState(store.Stepper source, Continuation continuation) {
    super(continuation);
    this.source = source;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit marks this call as a resumption
    this.label |= 0x80000000;
    // Whatever step returns is passed straight back to the caller.
    return source.step(null, this);
  }
}
