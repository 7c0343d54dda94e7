/*
 * Flow that hands collection of its upstream flow to a StageCollector built around the caller's
 * FlowCollector and the shared AppSettings, in one of eighteen modes, 0 to 17, chosen from
 * classId. collect creates that StageCollector, passes it to upstream.collect, and either returns
 * Unit once collection has finished or returns COROUTINE_SUSPENDED so the caller suspends and is
 * resumed later through the continuation. Every branch runs the same three steps and differs only
 * in the mode number, so a new mode means a new case here matching the StageCollector mode.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StageBranchingFlow implements Flow {

    /**
     * Values 0 to 16 select the same mode number; any other value, e.g. -1 or 42, selects mode 17.
     */
    public final int classId;
    /**
     * Collected anew on every call to collect, each time with a newly built StageCollector.
     */
    public final Flow upstream;
    /**
     * Passed unchanged to every StageCollector built here.
     */
    public final AppSettings settings;

    /**
     * The flow comes first in the argument list but classId comes last; callers must keep that
     * order.
     */
    public StageBranchingFlow(Flow flowChain, AppSettings appSettings, int i) {
        this.classId = i;
        this.upstream = flowChain;
        this.settings = appSettings;
    }


    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {

        // Used only for an identity comparison: upstream.collect returns this marker when it
        // suspends instead of finishing.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Cases 0 to 7 are handled here; the default branch switches on classId again for 8 to 17.
        switch (this.classId) {
            case 0:

                // classId 0 builds mode 0; each later case passes its own number in the same way.
                StageCollector stageCollector0 = new StageCollector(collector, this.settings, 0);
                Object o0 = this.upstream.collect(stageCollector0, continuation);
                // Any result other than the suspension marker means collection completed, so Unit
                // is returned in its place; the same check follows each branch below.
                if (o0 != coroutineSingletons) {
                    return unit;
                }
                // Returning the marker unchanged lets the caller suspend instead of treating
                // collection as done.
                return o0;
            case 1:
                StageCollector stageCollector1 = new StageCollector(collector, this.settings, 1);
                Object o1 = this.upstream.collect(stageCollector1, continuation);
                if (o1 != coroutineSingletons) {
                    return unit;
                }
                return o1;
            case 2:
                StageCollector stageCollector2 = new StageCollector(collector, this.settings, 2);
                Object o2 = this.upstream.collect(stageCollector2, continuation);
                if (o2 != coroutineSingletons) {
                    return unit;
                }
                return o2;
            case 3:
                StageCollector stageCollector3 = new StageCollector(collector, this.settings, 3);
                Object o3 = this.upstream.collect(stageCollector3, continuation);
                if (o3 != coroutineSingletons) {
                    return unit;
                }
                return o3;
            case 4:
                StageCollector stageCollector4 = new StageCollector(collector, this.settings, 4);
                Object o4 = this.upstream.collect(stageCollector4, continuation);
                if (o4 != coroutineSingletons) {
                    return unit;
                }
                return o4;
            case 5:
                StageCollector stageCollector5 = new StageCollector(collector, this.settings, 5);
                Object o5 = this.upstream.collect(stageCollector5, continuation);
                if (o5 != coroutineSingletons) {
                    return unit;
                }
                return o5;
            case 6:
                StageCollector stageCollector6 = new StageCollector(collector, this.settings, 6);
                Object o6 = this.upstream.collect(stageCollector6, continuation);
                if (o6 != coroutineSingletons) {
                    return unit;
                }
                return o6;
            case 7:
                StageCollector stageCollector7 = new StageCollector(collector, this.settings, 7);
                Object o7 = this.upstream.collect(stageCollector7, continuation);
                if (o7 != coroutineSingletons) {
                    return unit;
                }
                return o7;
            default:
                // Reached for any classId outside 0 to 7, including negative values.
                switch (this.classId) {
                    case 8:

                        StageCollector stageCollector8 = new StageCollector(collector, this.settings, 8);
                        Object o8 = this.upstream.collect(stageCollector8, continuation);
                        if (o8 != coroutineSingletons) {
                            return unit;
                        }
                        return o8;
                    case 9:
                        StageCollector stageCollector9 = new StageCollector(collector, this.settings, 9);
                        Object o9 = this.upstream.collect(stageCollector9, continuation);
                        if (o9 != coroutineSingletons) {
                            return unit;
                        }
                        return o9;
                    case 10:
                        StageCollector stageCollector10 = new StageCollector(collector, this.settings, 10);
                        Object o10 = this.upstream.collect(stageCollector10, continuation);
                        if (o10 != coroutineSingletons) {
                            return unit;
                        }
                        return o10;
                    case 11:
                        StageCollector stageCollector11 = new StageCollector(collector, this.settings, 11);
                        Object o11 = this.upstream.collect(stageCollector11, continuation);
                        if (o11 != coroutineSingletons) {
                            return unit;
                        }
                        return o11;
                    case 12:
                        StageCollector stageCollector12 = new StageCollector(collector, this.settings, 12);
                        Object o12 = this.upstream.collect(stageCollector12, continuation);
                        if (o12 != coroutineSingletons) {
                            return unit;
                        }
                        return o12;
                    case 13:
                        StageCollector stageCollector13 = new StageCollector(collector, this.settings, 13);
                        Object o13 = this.upstream.collect(stageCollector13, continuation);
                        if (o13 != coroutineSingletons) {
                            return unit;
                        }
                        return o13;
                    case 14:
                        StageCollector stageCollector14 = new StageCollector(collector, this.settings, 14);
                        Object o14 = this.upstream.collect(stageCollector14, continuation);
                        if (o14 != coroutineSingletons) {
                            return unit;
                        }
                        return o14;
                    case 15:
                        StageCollector stageCollector15 = new StageCollector(collector, this.settings, 15);
                        Object o15 = this.upstream.collect(stageCollector15, continuation);
                        if (o15 != coroutineSingletons) {
                            return unit;
                        }
                        return o15;
                    case 16:
                        StageCollector stageCollector16 = new StageCollector(collector, this.settings, 16);
                        Object o16 = this.upstream.collect(stageCollector16, continuation);
                        if (o16 != coroutineSingletons) {
                            return unit;
                        }
                        return o16;
                    // Catch-all: classId 17 and every value outside 0 to 16 end here, e.g. classId
                    // 99 or -3 still builds mode 17.
                    default:
                        StageCollector stageCollector17 = new StageCollector(collector, this.settings, 17);
                        Object o17 = this.upstream.collect(stageCollector17, continuation);
                        // Same completion check as the other branches: the marker is passed
                        // through, any other result becomes Unit.
                        if (o17 != coroutineSingletons) {
                            return unit;
                        }
                        return o17;
                }
        }
    }
}
