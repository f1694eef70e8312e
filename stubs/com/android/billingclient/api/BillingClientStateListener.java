/*
 * Stand-in for the Google Play Billing library, which is not served: the members this app calls,
 * answering unpaid.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
