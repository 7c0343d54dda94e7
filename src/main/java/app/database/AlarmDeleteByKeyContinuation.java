package app.database;

import com.selterex.domain.model.alarm.AlarmKey;

/**
 * Deletes the alarm rows whose compound_id equals the key's string and returns how many were
 * removed.
 */
public final class AlarmDeleteByKeyContinuation extends ea.j implements na.n_2 {
    public final AlarmStore alarmStore;
    public final AlarmKey key;

    public AlarmDeleteByKeyContinuation(AlarmStore alarmStore, AlarmKey alarmKey, ca.c_2 continuation) {
        super(2, continuation);
        this.alarmStore = alarmStore;
        this.key = alarmKey;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new AlarmDeleteByKeyContinuation(this.alarmStore, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((AlarmDeleteByKeyContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // The key string is bound as an argument, so its characters are compared as a value, not
        // parsed as SQL; no match returns 0.
        return new Integer(
                this.alarmStore
                        .openHelper
                        .getWritableDatabase()
                        .delete("alarm", "compound_id=?", new String[]{this.key.getKey()}));
    }
}
