package co.dalverix.done.architecture.model.billing;

import android.app.Activity;

import b.h;

import com.android.billingclient.api.i;

/**
 * Callbacks use the b.b.a function types; a_2 takes no argument and b_2 takes one.
 */
public interface BillingApi {

    void launchFlow(Activity activity,
                    b.b.a.a_2<h> errorFeedback);

    void connect(b.b.a.a_2<h> onConnected,
                 b.b.a.a_2<h> onDisconnected,
                 b.b.a.b_2<? super String, h> errorFeedback);

    void queryPurchases(b.b.a.b_2<? super i, h> onSuccess,
                        b.b.a.a_2<h> onError);

    void checkFeature(b.b.a.b_2<? super Boolean, h> onSuccess,
                      b.b.a.a_2<h> onError);
}
