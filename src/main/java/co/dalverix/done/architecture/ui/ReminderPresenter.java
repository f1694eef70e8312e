/*
 * On each start, sends the theme-refresh intent from IntentFactory as a broadcast. The sender is
 * built once on the application context.
 */
package co.dalverix.done.architecture.ui;

import co.dalverix.done.android.AppContext;
import co.dalverix.done.android.Navigator.IntentFactory;
import co.dalverix.done.architecture.di.BroadcastSenderFactory;
import co.dalverix.done.architecture.model.BroadcastSender;

public final class ReminderPresenter implements Presenter {

    private final BroadcastSender sender;

    public ReminderPresenter() {
        // The sender is built in the constructor, so AppContext must already hold a context when
        // the presenter is created.
        sender = BroadcastSenderFactory.create(AppContext.getContext());
    }

    @Override
    public void start() {
        sender.send(IntentFactory.instance.refreshThemeIntent());
    }
}
