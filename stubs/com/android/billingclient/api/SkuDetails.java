/*
 * Stand-in for the Google Play Billing library, which is not served: the members this app calls,
 * answering unpaid.
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
