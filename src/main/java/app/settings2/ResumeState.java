/*
 * Continuation for SuspendStepper.step that stores the resume value and label. It then calls step
 * again with a null first argument so that step continues from this state.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class ResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;
  public final SuspendStepper owner;

  public ResumeState(SuspendStepper owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit marks this call as a resumption
    this.label |= 0x80000000;
    // The return value of step is passed straight back.
    return owner.step(null, this);
  }
}
