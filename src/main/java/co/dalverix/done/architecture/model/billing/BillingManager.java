/*
 * Sells the single in-app item through the billing client and makes every request wait for a live
 * connection. connect must run first, since it builds billingClient, which every do* method
 * dereferences. checkFeature, queryPurchases and launchFlow each wrap their work in a Function0
 * and pass it to executeServiceRequest, which runs it now if connected or makes it the success
 * callback of a new connection. The connected flag is the only state shared between requests and
 * the client's connection listener. The task classes receive this manager and reach the client
 * through the package-level do* methods.
 */
package co.dalverix.done.architecture.model.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sells the "themes" in-app item through the billing client; a request made while not connected
 * connects first, then runs.
 */
public final class BillingManager implements BillingApi {

    private static final String SKU_THEMES = "themes";

    private final Context context;
    private BillingClient billingClient;
    /**
     * True only after the latest setup answered OK and no disconnect has been reported since;
     * executeServiceRequest reads it to decide whether to reconnect.
     */
    private boolean connected;

    public BillingManager(Context context) {
        this.context = context;
    }

    @Override
    public void connect(Function0<Unit> onConnected, Function0<Unit> onDisconnected,
                        Function1<? super String, Unit> errorFeedback) {
        // Each call to connect builds a new client and replaces any earlier one, so callbacks from
        // a previous client still write the same connected flag.
        billingClient = BillingClient.newBuilder(context)
                .setListener(new PurchasesUpdateForwarder(errorFeedback))
                .build();
        startConnection(new StartConnectionTask(onConnected), onDisconnected);
    }

    /**
     * Raw Function0 parameters let this method take both the typed connect callbacks and the
     * request wrappers. Exactly one of the two runs per setup answer, while a later service
     * disconnect runs neither and only clears the flag.
     */
    private void startConnection(final Function0 onConnected, final Function0 onDisconnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Any code other than OK, for example a billing-unavailable answer, leaves
                // connected false and runs onDisconnected.
                connected = responseCode == BillingClient.BillingResponse.OK;
                (connected ? onConnected : onDisconnected).invoke();
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    /**
     * When not connected, the request itself becomes the onConnected callback and onError becomes
     * onDisconnected, so a failed setup reports through the caller's error path.
     */
    private void executeServiceRequest(Function0 request, Function0 onError) {
        if (connected) {
            request.invoke();
        } else {
            startConnection(request, onError);
        }
    }

    @Override
    public void checkFeature(final Function1<? super Boolean, Unit> onSuccess, final Function0<Unit> onError) {
        executeServiceRequest(new QueryPurchasesTask(this, new Function1<Purchase.PurchasesResult, Unit>() {
            @Override
            public Unit invoke(Purchase.PurchasesResult result) {
                // A failed query runs onError and skips onSuccess, so the caller never sees a
                // false "not owned" built from a bad answer.
                if (result.getResponseCode() != BillingClient.BillingResponse.OK) {
                    return onError.invoke();
                }
                // The |= keeps the flag true once any purchase matches. Purchases for [other,
                // themes] give true, and an empty list gives false.
                boolean owned = false;
                for (Purchase purchase : result.getPurchasesList()) {
                    owned |= SKU_THEMES.equals(purchase.getSku());
                }
                return onSuccess.invoke(owned);
            }
        }), onError);
    }

    @Override
    public void queryPurchases(final Function1<? super SkuDetails, Unit> onSuccess, final Function0<Unit> onError) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(SKU_THEMES))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        executeServiceRequest(new QuerySkuTask(this, params, new Function1<List<SkuDetails>, Unit>() {
            @Override
            public Unit invoke(List<SkuDetails> details) {
                // doQuerySkuDetails turns any non-OK answer into null, so null here means failure
                // rather than no results.
                if (details == null) {
                    return onError.invoke();
                }
                // onSuccess runs once per returned item, and an OK answer with an empty list calls
                // neither onSuccess nor onError.
                for (SkuDetails skuDetails : details) {
                    onSuccess.invoke(skuDetails);
                }
                return Unit.INSTANCE;
            }
        }), onError);
    }

    @Override
    public void launchFlow(Activity activity, final Function0<Unit> errorFeedback) {
        // The task is built once, outside the wrapper, so a reconnect-then-run reuses the same sku
        // and activity.
        final LaunchFlowTask launch = new LaunchFlowTask(this, SKU_THEMES, activity);
        executeServiceRequest(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Comparing through Integer.equals treats a null or non-Integer result as failure
                // as well, so errorFeedback runs both for a failed connection and for a launch
                // that does not answer OK.
                if (!Integer.valueOf(BillingClient.BillingResponse.OK).equals(launch.invoke())) {
                    errorFeedback.invoke();
                }
                return Unit.INSTANCE;
            }
        }, errorFeedback);
    }

    final Object doLaunchFlow(String sku, Activity activity) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(sku)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // The int response code comes back boxed as an Object, which launchFlow compares against
        // OK.
        return billingClient.launchBillingFlow(activity, params);
    }

    final Object doQueryPurchases(Function1 callback) {
        // The client's queryPurchases answers synchronously, so the callback runs before this
        // method returns and its result is passed back.
        return callback.invoke(billingClient.queryPurchases(BillingClient.SkuType.INAPP));
    }

    /**
     * Hands the callback the details list on an OK answer and null otherwise.
     */
    final Object doQuerySkuDetails(SkuDetailsParams params, final Function1 callback) {
        // The query is asynchronous, so Unit returns at once and the callback fires later on the
        // client's answer.
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                callback.invoke(responseCode == BillingClient.BillingResponse.OK ? skuDetailsList : null);
            }
        });
        return Unit.INSTANCE;
    }

    static Object doStartConnection(Function0 callback) {
        return callback.invoke();
    }

    /**
     * Passes the sku of each purchase on an OK answer to the listener.
     */
    static void dispatchPurchasesUpdated(Function1 listener, int responseCode, List details) {
        // A non-OK code or a null list forwards nothing, and each purchase in an OK list is passed
        // on separately.
        if (responseCode == BillingClient.BillingResponse.OK && details != null) {
            for (Object purchase : details) {
                listener.invoke(((Purchase) purchase).getSku());
            }
        }
    }
}
