/*
 * Service that carries out the actions on a reminder notification: mark done, snooze and edit.
 * onStartCommand reads the task id from the last path segment of the intent's data URI and
 * dispatches on the action. Mark done and snooze read the task once through LiveData, save a
 * changed copy, and then cancel the notification and show a toast via notifyResult. Edit cancels
 * the notification and opens the edit screen.
 */
package co.dalverix.done.android.notification;

import android.app.AlarmManager;
import android.app.Service;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import co.dalverix.done.R;
import co.dalverix.done.android.Navigator;
import co.dalverix.done.architecture.di.NotificationFactory;
import co.dalverix.done.architecture.di.TaskUseCaseFactory;
import co.dalverix.done.architecture.model.MutableReminder;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.ReminderScheduler;
import co.dalverix.done.architecture.model.store.ItemSource;

public class NotificationActionsService extends Service {

  private ItemSource repository;
  private ReminderScheduler notifier;

  public NotificationActionsService() {
    repository = TaskUseCaseFactory.create();
    notifier = NotificationFactory.create(this);
  }

  private void markDone(final long taskId) {
    final LiveData reminderLiveData = repository.getItem(taskId);
    Observer<Reminder> reminderOnChangedObserver = new Observer<Reminder>() {
      @Override public void onChanged(Reminder reminder) {
        // only the first emitted value is needed
        reminderLiveData.removeObserver(this);
        MutableReminder mutableReminder = new MutableReminder(reminder);
        // Marking done sets the done flag on a copy of the reminder.
        mutableReminder.setDone(true);
        repository.insertItems(new Reminder[]{mutableReminder});
        notifyResult(mutableReminder, R.string.done_success);
      }
    };
    // observeForever needs no lifecycle owner; the observer removes itself on its first value, so
    // each call saves the task only once.
    reminderLiveData.observeForever(reminderOnChangedObserver);
  }

  private void snooze(final long taskId, final long nextRemindTs) {
    final LiveData reminderLiveData = repository.getItem(taskId);
    Observer<Reminder> reminderOnChangedObserver = new Observer<Reminder>() {
      @Override public void onChanged(Reminder reminder) {
        // only the first emitted value is needed
        reminderLiveData.removeObserver(this);
        MutableReminder mutableReminder = new MutableReminder(reminder);
        // The new time is one hour after the notified reminder time, not after now; for example,
        // 1,000,000 ms becomes 4,600,000 ms.
        mutableReminder.setTime(nextRemindTs + (AlarmManager.INTERVAL_HOUR));
        repository.insertItems(new Reminder[]{mutableReminder});
        notifyResult(mutableReminder, R.string.snooze_success);
      }
    };
    reminderLiveData.observeForever(reminderOnChangedObserver);
  }

  /**
   * Cancels by the reminder's own id, the same id the notification was posted under.
   */
  private void notifyResult(Reminder reminder, int message) {
    notifier.cancel(reminder.getId());
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  private void editTask(long taskId) {
    Intent intent = Navigator.IntentFactory.instance.editTaskIntent(taskId);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The notification is cancelled before the edit screen opens; FLAG_ACTIVITY_NEW_TASK lets a
    // service start an activity.
    notifier.cancel(taskId);
    startActivity(intent);
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    String action = intent.getAction();
    Uri taskData = intent.getData();
    if (taskData != null) {
      // Long.parseLong throws NumberFormatException if the last path segment is not a number.
      long taskId = Long.parseLong(taskData.getLastPathSegment());
      if (Intent.ACTION_EDIT.equals(action)) {
        editTask(taskId);
      } else if ("co.dalverix.done.intent.action.MARK_DONE".equals(action)) {
        markDone(taskId);
      } else if ("co.dalverix.done.intent.action.SNOOZE".equals(action)) {
        // The snooze base time comes from the param_date query parameter of the same URI.
        long nextRemindTs = Long.parseLong(taskData.getQueryParameter("param_date"));
        snooze(taskId, nextRemindTs);
      }
    }
    // The service asks to stop right after dispatching; the LiveData callbacks of markDone and
    // snooze run later.
    stopSelf();
    return START_REDELIVER_INTENT;
  }
}
