package co.dalverix.done.architecture.model;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * An interface to handle sending of broadcasts.
 */
public interface BroadcastSender {
    /**
     * Sends a broadcast using the given intent.
     *
     * @param intent intent to send the broadcast
     */
    void send(Intent intent);

    /**
     * Creates a pending intent broadcast.
     *
     * @param intent intent to create the broadcast from
     * @param requestCode requestCode to identify the broadcast
     *
     * @return a pending broadcast
     */
    PendingIntent createBroadcast(Intent intent, int requestCode);
}
