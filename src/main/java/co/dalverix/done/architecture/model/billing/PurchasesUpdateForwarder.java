/*
 * Adapts the billing library's PurchasesUpdatedListener to a Kotlin function: each update's
 * response code and list are handed, with the stored listener, to
 * BillingManager.dispatchPurchasesUpdated.
 */
package co.dalverix.done.architecture.model.billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

final class PurchasesUpdateForwarder implements PurchasesUpdatedListener {

    private final kotlin.jvm.functions.Function1 listener;

    PurchasesUpdateForwarder(kotlin.jvm.functions.Function1 listener) {
        this.listener = listener;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List details) {
        BillingManager.dispatchPurchasesUpdated(listener, responseCode, details);
    }
}
