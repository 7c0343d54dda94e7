package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.dispatch2.SwitchFunction;
import com.selterex.domain.model.alarm.AlarmKey;

import text.MathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Deletes the alarm rows for a set of keys, several keys per statement; an empty set runs no
 * statement.
 */
public final class AlarmDeleteByKeysContinuation extends ea.j implements na.n_2 {
    public final AlarmStore alarmStore;
    public final Set keys;

    public AlarmDeleteByKeysContinuation(AlarmStore alarmStore, Set keys, ca.c_2 continuation) {
        super(2, continuation);
        this.alarmStore = alarmStore;
        this.keys = keys;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new AlarmDeleteByKeysContinuation(this.alarmStore, this.keys, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((AlarmDeleteByKeysContinuation) create(coroutineScope, (ca.c_2) completion))
                .invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        SQLiteDatabase writableDatabase =
                this.alarmStore.openHelper.getWritableDatabase();
        Iterable iterable = this.keys;
        ArrayList arrayList = new ArrayList(Z9.p_2.d0(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((AlarmKey) it.next()).getKey());
        }
        ArrayList collection = Z9.n_2.f1(arrayList);
        // keys are deleted in chunks of 30
        int chunkSize = 30;
        while (true) {
            // With 65 keys this runs deletes of 30, 30 and 5 keys. The loop ends only because each
            // chunk removes at least one string from collection.
            for (int size = collection.size(); size > 0; size = collection.size()) {
                Collection chunk = Z9.n_2.X0(chunkSize, collection);
                // removeAll also drops any later duplicates of a chunk's strings.
                collection.removeAll(chunk);
                // The placeholder text needs exactly one ? per string in chunk, matching the
                // argument array.
                writableDatabase.delete(
                        "alarm",
                        MathUtils.concat(
                                "compound_id IN (",
                                Z9.n_2.E0(
                                        chunk, ",", null, null, new SwitchFunction(19), chunkSize), ")"),
                        (String[]) chunk.toArray(new String[0]));
                chunkSize = 30;
            }
            return Y9.A_2.a;
        }
    }
}
