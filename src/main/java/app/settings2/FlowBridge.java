/*
 * Flow adapter whose collect wraps the downstream collector in a new PreferenceKeyFlow built for
 * one of four cases, then collects the upstream flow into that wrapper. The case number is fixed
 * at construction. Each collection gets its own PreferenceKeyFlow, while upstream and source are
 * shared by all of them.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class FlowBridge implements kotlinx.coroutines.flow.Flow {
  public final kotlinx.coroutines.flow.Flow upstream;
  public final PreferencesStore source;
  public final int caseIndex;

  public FlowBridge(kotlinx.coroutines.flow.Flow upstream, PreferencesStore source, int caseIndex) {
    this.caseIndex = caseIndex;
    this.upstream = upstream;
    this.source = source;
  }

  @Override
  public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
    // Cases 0, 1 and 2 pass through unchanged. Any other index, such as 5 or -1, falls to the
    // default and is handed on as 3.
    switch (caseIndex) {
      case 0: {
        PreferenceKeyFlow keyFlow = new PreferenceKeyFlow(collector, source, 0);
        Object result = this.upstream.collect(keyFlow, continuation);
        // COROUTINE_SUSPENDED is returned as-is so that the caller suspends too. Any completed
        // result is reported as Unit.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
      } case 1: {
        PreferenceKeyFlow keyFlow = new PreferenceKeyFlow(collector, source, 1);
        Object result = this.upstream.collect(keyFlow, continuation);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
      } case 2: {
        PreferenceKeyFlow keyFlow = new PreferenceKeyFlow(collector, source, 2);
        Object result = this.upstream.collect(keyFlow, continuation);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
      } default: {
        PreferenceKeyFlow keyFlow = new PreferenceKeyFlow(collector, source, 3);
        Object result = this.upstream.collect(keyFlow, continuation);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
      }
    }
  }
}
