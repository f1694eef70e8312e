/*
 * Stand-in for the Google Play Billing library, which is not served: the members this app calls,
 * answering unpaid.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
