/*
 * Continuation for PreferenceKeyFlow.step that keeps the resume value and label. It then calls
 * step again with a null first argument so that step resumes from the saved state.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class ResumeZeroState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;
  public final PreferenceKeyFlow owner;

  public ResumeZeroState(PreferenceKeyFlow owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit marks this call as a resumption
    this.label |= 0x80000000;
    // step's result is handed back unchanged.
    return owner.step(null, this);
  }
}
