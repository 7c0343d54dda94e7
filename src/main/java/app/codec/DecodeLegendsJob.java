/*
 * Decodes the raw string into a list of String inside a coroutine, using the format from
 * LocalStore.format(). create gives each run its own job holding the same store and text and
 * records the scope. invoke builds that job and runs its body straight away with Unit. Any
 * Throwable from decoding is logged with the raw text and the job returns null, so a null result
 * means the decode failed.
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import app.logging.StringUtils;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

public final class DecodeLegendsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public final String raw;
    public Object scope;

    public DecodeLegendsJob(LocalStore localStore, String str, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.raw = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DecodeLegendsJob decodeLegendsJob = new DecodeLegendsJob(this.codecProvider, this.raw, continuation);
        // The scope is read back in invokeSuspend, but only to get the logger for the failure
        // path.
        decodeLegendsJob.scope = obj;
        return decodeLegendsJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeLegendsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failed Result, so a failure never reaches the
        // decoder.
        ResultKt.throwOnFailure(obj);
        try {
            // The element serializer is the built-in one for String, wrapped in a list serializer.
            return this.codecProvider.format().decodeFromString(BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), this.raw);
        } catch (Throwable th) {
            StringUtils.logWithPrefix("decode: ", this.raw, Log2.getLogger(coroutineScope2), th, true);
            return null;
        }
    }
}
