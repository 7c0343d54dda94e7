/*
 * Encodes a list of TeamInjury into a string inside a coroutine, using the format from
 * LocalStore.format(). The value is held as Object and passed to a non-null list serializer, so a
 * null list is not accepted as valid input the way the nullable decoding side accepts it. create
 * copies the store and value into a job bound to a scope, and invoke runs that job straight away
 * with Unit. Anything thrown while encoding is logged with the value's string form and the job
 * returns null.
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import kotlin.ResultKt;

import com.selterex.domain.response.TeamInjury;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.SerializationStrategy;

public final class EncodeTeamInjuryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public Object scope;
    public final Object value;

    public EncodeTeamInjuryJob(LocalStore localStore, Object obj, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.value = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EncodeTeamInjuryJob encodeTeamInjuryJob = new EncodeTeamInjuryJob(this.codecProvider, this.value, continuation);
        // The scope is used only to get the failure logger.
        encodeTeamInjuryJob.scope = obj;
        return encodeTeamInjuryJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeTeamInjuryJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before encoding.
        ResultKt.throwOnFailure(obj);
        try {
            return this.codecProvider.format().encodeToString((SerializationStrategy) BuiltinSerializersKt.ListSerializer(TeamInjury.Companion.serializer()), this.value);
        } catch (Throwable th) {
            // Catching Throwable turns every encoding error into a logged null result.
            Log2.logError("encode: " + this.value, th, Log2.getLogger(coroutineScope2), true);
            return null;
        }
    }
}
