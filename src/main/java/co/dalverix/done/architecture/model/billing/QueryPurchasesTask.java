package co.dalverix.done.architecture.model.billing;

/**
 * Defers the purchase query so it can run later through the invoke() call.
 */
final class QueryPurchasesTask implements kotlin.jvm.functions.Function0<Object> {

    private final BillingManager billing;
    private final kotlin.jvm.functions.Function1 callback;

    QueryPurchasesTask(BillingManager billing, kotlin.jvm.functions.Function1 callback) {
        this.billing = billing;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        return billing.doQueryPurchases(callback);
    }
}
