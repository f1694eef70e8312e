/*
 * Defers a SKU details query: invoke calls doQuerySkuDetails on the stored BillingManager with the
 * stored params and callback, and returns its result as is, so nothing runs before invoke.
 */
package co.dalverix.done.architecture.model.billing;

import com.android.billingclient.api.SkuDetailsParams;

/**
 * Holds the query parameters and callback until invoke() runs.
 */
final class QuerySkuTask implements kotlin.jvm.functions.Function0<Object> {

    private final BillingManager billing;
    private final SkuDetailsParams params;
    private final kotlin.jvm.functions.Function1 callback;

    QuerySkuTask(BillingManager billing, SkuDetailsParams params, kotlin.jvm.functions.Function1 callback) {
        this.billing = billing;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        return billing.doQuerySkuDetails(params, callback);
    }
}
