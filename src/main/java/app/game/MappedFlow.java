/*
 * Flow that collects upstream.a through a FlowMapper wrapping the downstream collector and the
 * view model, with kind choosing the mapper's mode.
 */
package app.game;

import Mb.Y_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int kind;
    public final Y_2 upstream;
    public final GameDetailViewModel viewModel;

    public MappedFlow(Y_2 upstream, GameDetailViewModel gameDetailViewModel, int i) {
        this.kind = i;
        this.upstream = upstream;
        this.viewModel = gameDetailViewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // kind 0 gives mode 0; every other value, for example 1 or 7, gives mode 1.
        switch (this.kind) {
            case 0: {
                FlowMapper mapper = new FlowMapper(collector, this.viewModel, 0);
                Object collect = this.upstream.a.collect(mapper, continuation);
                // If the upstream collect suspends, the suspension marker is returned so the
                // caller suspends too; any other result is replaced by Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            default: {
                FlowMapper mapper = new FlowMapper(collector, this.viewModel, 1);
                Object collect2 = this.upstream.a.collect(mapper, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
            }
        }
    }
}
