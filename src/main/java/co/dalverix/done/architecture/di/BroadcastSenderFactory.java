/*
 * Creates a new ContextBroadcastSender on each call, so broadcasts and pending broadcasts go
 * through whichever context the caller passes.
 */
package co.dalverix.done.architecture.di;

import android.content.Context;

import co.dalverix.done.architecture.model.BroadcastSender;
import co.dalverix.done.architecture.model.ContextBroadcastSender;

public abstract class BroadcastSenderFactory {

    public static BroadcastSender create(Context context) {
        return new ContextBroadcastSender(context);
    }
}
