/*
 * Flow that lets its upstream flow feed a downstream FlowCollector through a PushTokenMapper,
 * whose mode, 0 or 1, comes from classId. collect wraps the caller's collector, hands the wrapper
 * to upstream.collect, and returns COROUTINE_SUSPENDED unchanged when collection suspends, or Unit
 * otherwise.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ModeBranchingFlow implements Flow {

    /**
     * Only 0 selects mapper mode 0; every other value, e.g. 5 or -1, builds a mapper with mode 1.
     */
    public final int classId;
    public final Flow upstream;
    public final PushTokenStore owner;

    public ModeBranchingFlow(Flow flowChain, PushTokenStore pushTokenStore, int i) {
        this.classId = i;
        this.upstream = flowChain;
        this.owner = pushTokenStore;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Kept only for an identity check against the value upstream.collect returns.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0 ->  {
                PushTokenMapper pushTokenMapper0 = new PushTokenMapper(collector, this.owner, 0);
                Object o0 = this.upstream.collect(pushTokenMapper0, continuation);
                // Any result other than the suspension marker means collection finished, so Unit
                // replaces it; the marker itself is passed back so the caller suspends.
                if(o0 != coroutineSingletons) {
                    return unit;
                }
                return o0;
            }
            default ->  {
                PushTokenMapper pushTokenMapper1 = new PushTokenMapper(collector, this.owner, 1);
                Object o1 = this.upstream.collect(pushTokenMapper1, continuation);
                if(o1 != coroutineSingletons) {
                    return unit;
                }
                return o1;
            }
        }
    }
}
