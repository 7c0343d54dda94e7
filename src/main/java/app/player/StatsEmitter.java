/*
 * Coroutine body that reports a player screen view: it wraps the owner's player id in
 * app.nav.Player and passes it to trackScreen on the owner's tracker. create binds a new instance
 * to the same view model. invoke builds one, runs invokeSuspend once with Unit and returns Unit.
 */
package app.player;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.nav.Player;

public final class StatsEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerDetailViewModel owner;

    public StatsEmitter(PlayerDetailViewModel playerDetailViewModel, Continuation completion) {
        super(2, completion);
        this.owner = playerDetailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StatsEmitter(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StatsEmitter statsEmitter = (StatsEmitter) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        statsEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no screen view is tracked for it.
        ResultKt.throwOnFailure(result);
        this.owner.getTrack().trackScreen(new Player(this.owner.getPlayerId()));
        return Unit.INSTANCE;
    }
}
