/*
 * Suspend lambda, run with an AlarmMessage (invoke casts its first argument to one), that
 * refreshes the alarm shown in the game detail top bar. It rebuilds the alarm from the view
 * model's current game and alarm repository, then hands a copied GameState to stateFlow. invoke
 * makes a fresh instance through create and runs its body straight through, returning Unit without
 * suspending.
 */
package app.game;

import Mb.r0_2;

import app.ads.AppUiHelpers;
import app.teamheader.AlarmMapper;
import app.teamheader.AlarmState;
import app.topbar.TopBarState;
import app.util.CoroutineUtils;

import com.selterex.domain.model.alarm.AlarmKt;
import com.selterex.domain.model.alarm.AlarmMessage;
import com.selterex.domain.model.game.Game;
import com.selterex.domain.model.game.GameKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AlarmMessageHandler extends SuspendLambda implements Function2 {
    public final GameDetailViewModel viewModel;

    public AlarmMessageHandler(GameDetailViewModel gameDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = gameDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AlarmMessageHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AlarmMessageHandler handler = (AlarmMessageHandler) create((AlarmMessage) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        GameDetailViewModel gameDetailViewModel = this.viewModel;
        Game currentGame = gameDetailViewModel.currentGame();
        // Nothing changes when there is no current game or the state value is null.
        if (currentGame != null) {
            GameState value = (GameState) ((r0_2) gameDetailViewModel.state.a).getValue();
            if (value != null) {
                // Finished or called-off games show no alarm.
                AlarmState alarmState = GameKt.isCompleteCancelledPostponedOrForfeit(currentGame) ? null
                        : new AlarmState(AlarmMapper.map(AlarmKt.getAlarmKey(currentGame)), AppUiHelpers.alarmStatus(gameDetailViewModel.alarmRepository, currentGame));
                // Only the top bar receives the new alarmState; the value read above is the base
                // for the copy.
                GameState updated = GameState.copy$default(value, null, TopBarState.copy$default(value.topBarState, alarmState, false, false, 62), 61);
                r0_2 stateFlow = gameDetailViewModel.stateFlow;
                // The copy goes to stateFlow, while its base was read from state.a.
                stateFlow.j(null, updated);
            }
        }
        return Unit.INSTANCE;
    }
}
