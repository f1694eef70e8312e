/*
 * Shows each billing outcome as a short toast built from a string resource on the context given at
 * construction: themes unlocked, billing unavailable, or a connection error.
 */
package co.dalverix.done.architecture.ui;

import android.content.Context;
import android.widget.Toast;

import co.dalverix.done.R;

public final class BillingToastView implements BillingView {

    private final Context context;

    public BillingToastView(Context context) {
        this.context = context;
    }

    @Override
    public void showThemesUnlocked() {
        // Toast.makeText needs a thread with a Looper, such as the main thread, so these methods
        // should be called from one.
        Toast.makeText(context, R.string.themes_unlocked, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBillingUnavailable() {
        Toast.makeText(context, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConnectionError() {
        Toast.makeText(context, R.string.billing_connection_error, Toast.LENGTH_SHORT).show();
    }
}
