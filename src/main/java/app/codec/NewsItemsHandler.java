/*
 * A two-argument suspend body that accepts NewsItems and does nothing with them. invoke casts and
 * wraps the arguments through create, runs invokeSuspend, and returns Unit whatever that run
 * yields. invokeSuspend only rethrows a failed resume result.
 */
package app.codec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.selterex.domain.model.news.NewsItems;
import kotlin.jvm.functions.Function2;

public final class NewsItemsHandler extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The item passed in is dropped; the copy records only the continuation.
        return new NewsItemsHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object items, Object continuation) {
        NewsItemsHandler handler = (NewsItemsHandler) create((NewsItems) items, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public NewsItemsHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
