package co.dalverix.done.architecture.model.billing;

import com.android.billingclient.api.k;

import java.util.List;

/**
 * Forwards purchase updates with the response code and details list unchanged.
 */
final class PurchasesUpdateForwarder implements k {

    private final b.b.a.b_2 listener;

    PurchasesUpdateForwarder(b.b.a.b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void a(int responseCode, List details) {
        BillingManager.dispatchPurchasesUpdated(listener, responseCode, details);
    }
}
