/*
 * Posts and cancels reminder notifications. schedule builds a notification whose tap opens the
 * list screen and which has three action buttons: done, snooze and edit. Each button is a
 * PendingIntent to the actions service, and the notification is posted under a tag and id derived
 * from the task id. cancel removes it by the same pair. On Android O and later, createChannel must
 * run before posting, because the builder uses that channel id.
 */
package co.dalverix.done.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import co.dalverix.done.R;
import co.dalverix.done.android.Navigator;
import co.dalverix.done.architecture.model.ReminderScheduler;

public class NotificationHelper implements ReminderScheduler {

  private final Context context;

  public NotificationHelper(Context context) {
    this.context = context;
  }

  private void postNotification(long id, Notification notification) {
    NotificationManager manager = getNotificationManager(context);
    if (manager != null) {
      manager.notify(notificationTag(id), notificationId(id), notification);
    }
  }

  public static void createChannel(Context context) {
    NotificationManager notificationManager = getNotificationManager(context);
    // Channels exist only from Android O, so older versions and a missing manager return early;
    // creating a channel that already exists is allowed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) return;
    NotificationChannel channel = new NotificationChannel(
      "co.dalverix.done.notif_channel.REMINDER",
      context.getString(R.string.ntfchn_title_reminder),
      NotificationManager.IMPORTANCE_HIGH);
    notificationManager.createNotificationChannel(channel);
  }

  private static NotificationManager getNotificationManager(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * The tag is the package name followed by the id, so task 42 gives the package name then "42".
   */
  private String notificationTag(long id) {
    return context.getPackageName() + id;
  }

  /**
   * The cast keeps only the low 32 bits, so ids 42 and 4,294,967,338 both give 42. Their tags
   * still differ, so the tag and id pair stays distinct.
   */
  private int notificationId(long id) {
    return (int) id;
  }

  @Override public void cancel(long id) {
    NotificationManager notificationManager = getNotificationManager(context);
    if (notificationManager != null) {
      notificationManager.cancel(notificationTag(id), notificationId(id));
    }
  }

  @Override public void schedule(long id, String taskTitle, long remindDate) {
    Intent clickIntent = Navigator.IntentFactory.instance.listActivityIntent();
    clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // Request codes 2, 5, 6 and 8 keep the four PendingIntents apart. With flags 0, an existing
    // PendingIntent with the same code and an equal intent is returned as it is.
    PendingIntent contentIntent = PendingIntent.getActivity(context, 2, clickIntent, 0);
    PendingIntent doneIntent = PendingIntent.getService(context, 5,
      Navigator.IntentFactory.instance.markDoneIntent(id), 0);
    PendingIntent snoozeIntent = PendingIntent.getService(context, 6,
      Navigator.IntentFactory.instance.snoozeIntent(id, remindDate), 0);
    PendingIntent editIntent = PendingIntent.getService(context, 8,
      Navigator.IntentFactory.instance.editActionIntent(id), 0);
    NotificationCompat.Action doneAction = new NotificationCompat.Action.Builder(R.drawable.ic_notif_action_done,
      context.getString(R.string.done), doneIntent).build();
    NotificationCompat.Action snoozeAction = new NotificationCompat.Action.Builder(R.drawable.ic_notif_action_snooze,
      context.getString(R.string.snooze), snoozeIntent).build();
    NotificationCompat.Action editAction = new NotificationCompat.Action.Builder(R.drawable.ic_notif_action_edit,
      context.getString(R.string.edit), editIntent).build();
    // setDefaults(-1) enables all defaults (sound, vibration and lights), and priority 1 means
    // high on versions before channels. setWhen shows the reminder time instead of the post time.
    // Auto-cancel is off, so a tap does not remove the notification.
    postNotification(id, new NotificationCompat.Builder(context, "co.dalverix.done.notif_channel.REMINDER")
      .setDefaults(-1)
      .setSmallIcon(R.drawable.ic_stat_task_reminder)
      .setContentTitle(taskTitle)
      .setContentText(context.getString(R.string.reminder))
      .setContentIntent(contentIntent)
      .setAutoCancel(false)
      .addAction(doneAction)
      .addAction(snoozeAction)
      .addAction(editAction)
      .setPriority(1)
      .setTicker(taskTitle)
      .setWhen(remindDate)
      .build());
  }
}
