/*
 * Encodes a list of strings into a single string inside a coroutine, using the format from
 * LocalStore.format() and a list-of-String serializer. create copies the store and list into a new
 * job bound to a scope, and invoke runs that job's body at once with Unit. If encoding throws, the
 * error is logged together with the list's string form and the job returns null, so a null result
 * means nothing was encoded.
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.SerializationStrategy;

public final class EncodeDraftListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public final List items;
    public Object scope;

    public EncodeDraftListJob(LocalStore localStore, List list, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EncodeDraftListJob encodeDraftListJob = new EncodeDraftListJob(this.codecProvider, this.items, continuation);
        // The scope is used only to get the logger on the failure path.
        encodeDraftListJob.scope = obj;
        return encodeDraftListJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeDraftListJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, before encoding.
        ResultKt.throwOnFailure(obj);
        try {
            return this.codecProvider.format().encodeToString((SerializationStrategy) BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), this.items);
        } catch (Throwable th) {
            // The message joins "encode: " with the list's toString, so a list of "a" and "b" logs
            // as "encode: [a, b]".
            Log2.logError("encode: " + this.items, th, Log2.getLogger(coroutineScope2), true);
            return null;
        }
    }
}
