/*
 * Coroutine body that starts the billing client's connection and passes the purchase manager
 * itself to startConnection as the state listener, so the manager's callbacks learn the outcome.
 * create makes a new instance bound to the same manager for each launch. invoke builds one, runs
 * invokeSuspend once with Unit and returns Unit.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OwnerCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseManager owner;

    public OwnerCollector(PurchaseManager purchaseManager, Continuation completion) {
        super(2, completion);
        this.owner = purchaseManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OwnerCollector(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        OwnerCollector ownerCollector = (OwnerCollector) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        ownerCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the connection is not started.
        ResultKt.throwOnFailure(result);
        this.owner.getBillingClient().startConnection(this.owner);
        return Unit.INSTANCE;
    }
}
