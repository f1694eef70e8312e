package co.dalverix.done.architecture.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast sender which uses the given context to dispatch broadcasts.
 */
public final class ContextBroadcastSender implements BroadcastSender {

    /**
     * Used both to send broadcasts immediately and to build pending ones.
     */
    private final Context context;

    /**
     * Instantiates a new broadcast sender.
     *
     * @param context context to use to send the
     *                broadcast
     */
    public ContextBroadcastSender(Context context) {
        this.context = context;
    }

    @Override
    public PendingIntent createBroadcast(Intent intent, int requestCode) {
        // FLAG_CANCEL_CURRENT cancels any matching pending intent with this request code first, so
        // earlier holders of it can no longer fire it.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void send(Intent intent) {
        // Delivers the intent at once instead of scheduling it.
        context.sendBroadcast(intent);
    }
}
