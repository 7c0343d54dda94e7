/*
 * Deletes the game rows of one league, reaching the game table through the writable database that
 * the captured ConferenceTable's sqLite helper opens. invoke builds a fresh instance for the
 * completion through create and runs invokeSuspend immediately. The body never suspends and yields
 * Unit, discarding the deleted-row count.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ConferenceGameDeleteByLeagueIdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConferenceTable conferenceTable;
    /**
     * Any int is accepted; an id with no matching rows simply deletes nothing.
     */
    public final int leagueId;

    public ConferenceGameDeleteByLeagueIdContinuation(ConferenceTable conferenceTable,
                                                      int leagueId,
                                                      Continuation continuation) {
        super(2, continuation);
        this.conferenceTable = conferenceTable;
        this.leagueId = leagueId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the table and league id into a new instance tied to the given completion.
        return new ConferenceGameDeleteByLeagueIdContinuation(this.conferenceTable, this.leagueId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ConferenceGameDeleteByLeagueIdContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The id is converted to text and bound to the placeholder rather than written into the
        // SQL.
        this.conferenceTable.sqLite.getWritableDatabase().delete("game", "league_id = ?", new String[]{String.valueOf(this.leagueId)});
        return Unit.INSTANCE;
    }
}
