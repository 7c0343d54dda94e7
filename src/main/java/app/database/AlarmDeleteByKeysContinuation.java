/*
 * Deletes the alarm rows whose compound_id matches any key in a set, turning each AlarmKey into
 * its string and issuing one parameterized DELETE per batch. invoke builds a fresh instance
 * through create and runs invokeSuspend directly. The body never suspends and finishes with Unit
 * rather than a row count.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import android.database.sqlite.SQLiteDatabase;

import com.selterex.domain.model.alarm.AlarmKey;

import text.MathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AlarmDeleteByKeysContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmStore alarmStore;
    /**
     * Elements are cast to AlarmKey when read, so the set must hold only AlarmKey instances.
     */
    public final Set keys;

    public AlarmDeleteByKeysContinuation(AlarmStore alarmStore, Set keys, Continuation continuation) {
        super(2, continuation);
        this.alarmStore = alarmStore;
        this.keys = keys;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AlarmDeleteByKeysContinuation(this.alarmStore, this.keys, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((AlarmDeleteByKeysContinuation) create(coroutineScope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SQLiteDatabase writableDatabase =
                this.alarmStore.openHelper.getWritableDatabase();
        Iterable iterable = this.keys;
        // Presized to the number of keys in the set.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((AlarmKey) it.next()).getKey());
        }
        // A mutable copy, so batches can be removed from it as they are written.
        List collection = CollectionsKt.toMutableList((Collection) arrayList);
        // keys are deleted in chunks of 30
        int chunkSize = 30;
        while (true) {
            // Example: 65 keys give batches of 30, 30 and 5, so three deletes run. An empty set
            // skips the loop, and nothing is deleted.
            for (int size = collection.size(); size > 0; size = collection.size()) {
                Collection chunk = CollectionsKt.take(collection, chunkSize);
                // removeAll drops every equal string, so a duplicate key string further on is
                // removed too and is not deleted twice.
                collection.removeAll(chunk);
                // Builds compound_id IN (?,?,...) with one placeholder per key in the batch, and
                // binds the batch strings in the same order.
                writableDatabase.delete(
                        "alarm",
                        MathUtils.concat(
                                "compound_id IN (",
                                CollectionsKt.joinToString(
                                        chunk, ",", "", "", -1, "...", key -> "?"), ")"),
                        (String[]) chunk.toArray(new String[0]));
                chunkSize = 30;
            }
            return Unit.INSTANCE;
        }
    }
}
