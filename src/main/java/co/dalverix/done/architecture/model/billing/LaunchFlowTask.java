/*
 * Packages a SKU and an Activity with a BillingManager so the doLaunchFlow call can be deferred;
 * invoke runs it and returns its result unchanged.
 */
package co.dalverix.done.architecture.model.billing;

import android.app.Activity;

final class LaunchFlowTask implements kotlin.jvm.functions.Function0<Object> {

    private final BillingManager billing;
    private final String sku;
    private final Activity activity;

    LaunchFlowTask(BillingManager billing, String sku, Activity activity) {
        this.billing = billing;
        this.sku = sku;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return billing.doLaunchFlow(sku, activity);
    }
}
