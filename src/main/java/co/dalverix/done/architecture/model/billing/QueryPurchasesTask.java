package co.dalverix.done.architecture.model.billing;

/**
 * Defers the purchase query so it can run later through the a() call.
 */
final class QueryPurchasesTask implements b.b.a.a_2<Object> {

    private final BillingManager billing;
    private final b.b.a.b_2 callback;

    QueryPurchasesTask(BillingManager billing, b.b.a.b_2 callback) {
        this.billing = billing;
        this.callback = callback;
    }

    @Override
    public Object a() {
        return billing.doQueryPurchases(callback);
    }
}
