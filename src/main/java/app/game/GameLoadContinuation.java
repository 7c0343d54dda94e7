/*
 * Continuation frame for GameDetailViewModel.loadGame; the public fields hold whatever loadGame
 * stores in them between suspensions.
 */
package app.game;

import app.settings.ScheduleTextFormatter;
import app.settings.SettingsStore;
import app.settings.TeamLogoResolver;

import com.selterex.domain.model.game.Game;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GameLoadContinuation extends ContinuationImpl {
    public boolean force;
    public Game game;
    public ScheduleTextFormatter formatter;
    public Game lineupGame;
    public TeamLogoResolver logoResolver;
    public int label;
    public boolean ready;
    public boolean refresh;
    public Object result;
    public SettingsStore settings;
    public final GameDetailViewModel owner;

    public GameLoadContinuation(GameDetailViewModel gameDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = gameDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering loadGame with owner, null, false and this
        // frame, so loadGame receives the resumed result through this object.
        this.label |= Integer.MIN_VALUE;
        return GameDetailViewModel.loadGame(this.owner, null, false, this);
    }
}
