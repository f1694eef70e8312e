/*
 * Declares the billing operations as asynchronous calls. Each one reports its outcome through
 * Kotlin function callbacks rather than a return value, with success and failure sent to separate
 * callbacks.
 */
package co.dalverix.done.architecture.model.billing;

import android.app.Activity;

import kotlin.Unit;

import com.android.billingclient.api.SkuDetails;

/**
 * Callbacks use the Kotlin function types; Function0 takes no argument and Function1 takes one.
 */
public interface BillingApi {

    void launchFlow(Activity activity,
                    kotlin.jvm.functions.Function0<Unit> errorFeedback);

    /**
     * Connecting takes separate callbacks for connection and disconnection, and only its error
     * callback receives a String.
     */
    void connect(kotlin.jvm.functions.Function0<Unit> onConnected,
                 kotlin.jvm.functions.Function0<Unit> onDisconnected,
                 kotlin.jvm.functions.Function1<? super String, Unit> errorFeedback);

    void queryPurchases(kotlin.jvm.functions.Function1<? super SkuDetails, Unit> onSuccess,
                        kotlin.jvm.functions.Function0<Unit> onError);

    void checkFeature(kotlin.jvm.functions.Function1<? super Boolean, Unit> onSuccess,
                      kotlin.jvm.functions.Function0<Unit> onError);
}
