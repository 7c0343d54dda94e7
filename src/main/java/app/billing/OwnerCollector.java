package app.billing;

import Jb.y_2;
import Y9.A_2;

public final class OwnerCollector extends ea.j implements na.n_2 {
    public final PurchaseManager owner;

    public OwnerCollector(PurchaseManager purchaseManager, ca.c_2 completion) {
        // Arity 2: the block receives a scope and a completion.
        super(2, completion);
        this.owner = purchaseManager;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 completion) {
        return new OwnerCollector(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        OwnerCollector ownerCollector = (OwnerCollector) create((y_2) scope, (ca.c_2) completion);
        A_2 unit = A_2.a;
        // Runs the body at once and returns unit whatever the body yields.
        ownerCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 suspended = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // Passes the owning purchase manager to its own billing client, with no suspension point.
        this.owner.billingClient.d(this.owner);
        return A_2.a;
    }
}
