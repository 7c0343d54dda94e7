package app.player;

import Jb.y_2;
import Y9.A_2;
import app.nav.PlayerScreen;

public final class StatsEmitter extends ea.j implements na.n_2 {
    public final PlayerDetailViewModel owner;

    public StatsEmitter(PlayerDetailViewModel playerDetailViewModel, ca.c_2 completion) {
        // Arity 2: the block receives a scope and a completion.
        super(2, completion);
        this.owner = playerDetailViewModel;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 completion) {
        return new StatsEmitter(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StatsEmitter statsEmitter = (StatsEmitter) create((y_2) scope, (ca.c_2) completion);
        A_2 unit = A_2.a;
        statsEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 suspended = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // Reports a player screen view for this view model's player each time the block runs. It
        // never suspends.
        this.owner.track.trackScreen(new PlayerScreen(this.owner.playerId));
        return A_2.a;
    }
}
