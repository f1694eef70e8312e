/*
 * Schedules reminder alarms and keeps the store in step with them. show builds the reminder
 * intent, sets an alarm for it and stores it, but only for future times. dismiss cancels one
 * task's alarm and drops its entry. dismissAll reads every stored intent and sets its alarm again;
 * one that is already due is sent at once and dropped. The stored intent is the only way to find
 * an alarm again, so store entries and alarms change together.
 */
package co.dalverix.done.android.notification;

import android.app.PendingIntent;
import android.content.Intent;

import co.dalverix.done.android.Logger;
import co.dalverix.done.android.Navigator;
import co.dalverix.done.architecture.model.AlarmScheduler;
import co.dalverix.done.architecture.model.BroadcastSender;
import co.dalverix.done.architecture.model.Clock;
import co.dalverix.done.architecture.model.IntentStore;
import co.dalverix.done.architecture.model.NotificationController;
import co.dalverix.done.architecture.model.Reminder;

import java.util.List;

public class ReminderAlarmScheduler implements NotificationController {

  private final IntentStore reminderStore;
  private final BroadcastSender notifier;
  private final AlarmScheduler alarmScheduler;
  private final Clock clock;

  public ReminderAlarmScheduler(IntentStore reminderStore,
                                AlarmScheduler alarmScheduler,
                                Clock clock,
                                BroadcastSender notifier) {
    this.reminderStore = reminderStore;
    this.alarmScheduler = alarmScheduler;
    this.clock = clock;
    this.notifier = notifier;
  }

  /**
   * Time and task id come from the intent's data URI, via param_date and the last path segment; a
   * null intent, or one with no data, gives 0.
   */
  private long getReminderDate(Intent reminder) {
    return reminder == null || reminder.getData() == null
      ? 0
      : Long.parseLong(reminder.getData().getQueryParameter("param_date"));
  }

  private long getTaskId(Intent reminder) {
    return reminder == null || reminder.getData() == null
      ? 0
      : Long.parseLong(reminder.getData().getLastPathSegment());
  }

  /**
   * Every reminder passes the same request code 3, so only the intents themselves tell the alarms
   * apart.
   */
  private PendingIntent createPendingIntent(Intent intent) {
    return notifier.createBroadcast(intent, 3);
  }

  @Override public void dismissAll() {
    Logger.info("DONE_Reminder", "Rescheduling all reminders");
    List<Intent> allReminders = reminderStore.getAllIntents();
    for (Intent reminder : allReminders) {
      long remindDate = getReminderDate(reminder);
      long taskId = getTaskId(reminder);
      if (remindDate > clock.now()) {
        alarmScheduler.schedule(remindDate, createPendingIntent(reminder));
      } else {
        // reminders that are already due fire immediately
        notifier.send(reminder);
        reminderStore.removeIntent(taskId);
      }
    }
  }

  /**
   * The stored intent is read before the entry is removed, because the cancel needs a pending
   * intent built from that same intent.
   */
  @Override public void dismiss(long taskId) {
    Intent reminder = reminderStore.getIntent(taskId);
    alarmScheduler.cancel(createPendingIntent(reminder));
    reminderStore.removeIntent(taskId);
  }

  @Override public void show(Reminder reminder) {
    Intent intent = Navigator.IntentFactory.instance.reminderIntent(reminder);
    // A time at or before now is neither scheduled nor stored.
    if (reminder.getTime() > clock.now()) {
      alarmScheduler.schedule(reminder.getTime(), createPendingIntent(intent));
      reminderStore.putIntent(reminder.getId(), intent);
    }
  }
}
