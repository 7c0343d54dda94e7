/*
 * Decodes the raw string into a nullable list of TeamInjury inside a coroutine, using the format
 * from LocalStore.format(). create copies the store and text into a job bound to a scope, and
 * invoke runs that job at once with Unit. A decode failure is logged with the raw text and returns
 * null. Because the serializer is nullable, null can also be a successful result, so callers
 * cannot tell the two apart from the value alone.
 */
package app.codec;


import app.storage.LocalStore;

import app.logging.Log2;

import app.logging.StringUtils;

import kotlin.ResultKt;

import com.selterex.domain.response.TeamInjury;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class DecodeTeamInjuryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public final String raw;
    public Object scope;

    public DecodeTeamInjuryJob(LocalStore localStore, String str, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.raw = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DecodeTeamInjuryJob decodeTeamInjuryJob = new DecodeTeamInjuryJob(this.codecProvider, this.raw, continuation);
        // The scope is kept only so the catch block can get a logger.
        decodeTeamInjuryJob.scope = obj;
        return decodeTeamInjuryJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeTeamInjuryJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before decoding starts.
        ResultKt.throwOnFailure(obj);
        try {
            // The list serializer is wrapped with getNullable, unlike the non-null list used by
            // EncodeTeamInjuryJob.
            return this.codecProvider.format().decodeFromString((DeserializationStrategy) BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(TeamInjury.Companion.serializer())), this.raw);
        } catch (Throwable th) {
            StringUtils.logWithPrefix("decode: ", this.raw, Log2.getLogger(coroutineScope2), th, true);
            return null;
        }
    }
}
