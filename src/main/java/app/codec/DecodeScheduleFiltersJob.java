/*
 * Decodes the raw string into ScheduleFilters inside a coroutine, using the format that
 * LocalStore.format() returns. create copies the store and text into a new job bound to the given
 * scope, and invoke runs that job's body straight away with Unit. If decoding throws anything, the
 * raw text and the error are logged and null is returned, so a null result marks filters that
 * could not be read.
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import app.logging.StringUtils;

import kotlin.ResultKt;

import com.selterex.domain.model.schedule.filter.ScheduleFilters;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.DeserializationStrategy;

public final class DecodeScheduleFiltersJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public final String raw;
    public Object scope;

    public DecodeScheduleFiltersJob(LocalStore localStore, String str, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.raw = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DecodeScheduleFiltersJob decodeScheduleFiltersJob = new DecodeScheduleFiltersJob(this.codecProvider, this.raw, continuation);
        // The scope is needed later only to get the failure logger.
        decodeScheduleFiltersJob.scope = obj;
        return decodeScheduleFiltersJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeScheduleFiltersJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, before decoding.
        ResultKt.throwOnFailure(obj);
        try {
            // The serializer comes from the ScheduleFilters companion and is cast to a raw
            // DeserializationStrategy.
            return this.codecProvider.format().decodeFromString((DeserializationStrategy) ScheduleFilters.Companion.serializer(), this.raw);
        } catch (Throwable th) {
            StringUtils.logWithPrefix("decode: ", this.raw, Log2.getLogger(coroutineScope2), th, true);
            return null;
        }
    }
}
