/*
 * Receives the alarm broadcast for a reminder and reads task id, title and time from the intent's
 * data URI. It drops the stored entry, so a later rescheduling of all reminders won't fire it
 * again, and then posts the notification. An intent with no data is only logged.
 */
package co.dalverix.done.android.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.dalverix.done.android.Logger;
import co.dalverix.done.architecture.di.NotificationFactory;

public class ReminderShowingReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    Uri taskData = intent.getData();
    Logger.info("DONE_Reminder", "Alarm pending intent triggered, data: " + taskData);
    if (taskData != null) {
      PreferenceReminderStore reminderStore
        = new PreferenceReminderStore(context.getApplicationContext());
      long taskId = Long.parseLong(taskData.getLastPathSegment());
      String taskTitle = taskData.getQueryParameter("param_name");
      // Long.parseLong throws NumberFormatException when param_date is absent or is not a number.
      long remindDate = Long.parseLong(taskData.getQueryParameter("param_date"));
      reminderStore.removeIntent(taskId);
      NotificationFactory.create(context).schedule(taskId, taskTitle, remindDate);
    }
  }
}
