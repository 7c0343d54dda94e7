/*
 * Encodes ScheduleFilters into a string inside a coroutine, using the format from
 * LocalStore.format() and the ScheduleFilters companion serializer. The value is held as Object
 * and is only checked against the serializer when encoding runs. create copies the store and value
 * into a job bound to a scope, and invoke runs that job at once with Unit. Any error thrown while
 * encoding is logged with the value's string form and becomes a null result.
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import kotlin.ResultKt;

import com.selterex.domain.model.schedule.filter.ScheduleFilters;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.SerializationStrategy;

public final class EncodeScheduleFiltersJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public Object scope;
    public final Object value;

    public EncodeScheduleFiltersJob(LocalStore localStore, Object obj, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.value = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EncodeScheduleFiltersJob encodeScheduleFiltersJob = new EncodeScheduleFiltersJob(this.codecProvider, this.value, continuation);
        // The scope is kept only so the failure path can get a logger.
        encodeScheduleFiltersJob.scope = obj;
        return encodeScheduleFiltersJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeScheduleFiltersJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before encoding.
        ResultKt.throwOnFailure(obj);
        try {
            return this.codecProvider.format().encodeToString((SerializationStrategy) ScheduleFilters.Companion.serializer(), this.value);
        } catch (Throwable th) {
            // The value's toString is built into the message, so it is evaluated only when
            // encoding fails.
            Log2.logError("encode: " + this.value, th, Log2.getLogger(coroutineScope2), true);
            return null;
        }
    }
}
