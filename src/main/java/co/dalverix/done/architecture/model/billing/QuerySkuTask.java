package co.dalverix.done.architecture.model.billing;

import com.android.billingclient.api.j;

/**
 * Holds the query parameters and callback until a() runs.
 */
final class QuerySkuTask implements b.b.a.a_2<Object> {

    private final BillingManager billing;
    private final j params;
    private final b.b.a.b_2 callback;

    QuerySkuTask(BillingManager billing, j params, b.b.a.b_2 callback) {
        this.billing = billing;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object a() {
        return billing.doQuerySkuDetails(params, callback);
    }
}
