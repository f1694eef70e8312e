/*
 * Keeps one reminder intent per task in a private shared-preferences file, keyed "reminder_" plus
 * the task id and stored as the intent's URI string. Intents are written with toUri and read back
 * with parseUri, so only what toUri encodes survives the round trip.
 */
package co.dalverix.done.android.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import co.dalverix.done.android.Logger;
import co.dalverix.done.architecture.model.IntentStore;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PreferenceReminderStore implements IntentStore {

  private final SharedPreferences prefs;

  public PreferenceReminderStore(Context context) {
    prefs = context.getSharedPreferences("reminderStore", Context.MODE_PRIVATE);
  }

  /**
   * A URI that fails to parse is logged and yields null instead of throwing.
   */
  private Intent parseIntent(String uri) {
    Intent reminder;
    try {
      reminder = Intent.parseUri(uri, 0);
    } catch (URISyntaxException e) {
      Logger.error("DONE_Default", e);
      reminder = null;
    }
    return reminder;
  }

  private String reminderKey(long id) {
    return "reminder_" + id;
  }

  @Override public Intent getIntent(long id) {
    Logger.info("DONE_Reminder", "Getting reminder for task: " + id);
    String uri = prefs.getString(reminderKey(id), "");
    return parseIntent(uri);
  }

  /**
   * Walks every value in the file and counts only strings. A value that fails to parse is added as
   * null, so the list can hold null entries.
   */
  @Override public List<Intent> getAllIntents() {
    Collection<?> values = prefs.getAll().values();
    ArrayList<Intent> result = new ArrayList<>(values.size());
    for (Object value : values) {
      if (value instanceof String) {
        result.add(parseIntent((String) value));
      }
    }
    Logger.info("DONE_Reminder", "Getting all reminders");
    Logger.info("DONE_Reminder", result.toString());
    return result;
  }

  @Override public void putIntent(long taskId, Intent reminder) {
    Logger.info("DONE_Reminder", "Adding reminder for task: " + taskId);
    String uri = reminder.toUri(0);
    // apply writes in the background; a second putIntent for the same task replaces the earlier
    // entry.
    prefs.edit().putString(reminderKey(taskId), uri).apply();
  }

  @Override public void removeIntent(long taskId) {
    Logger.info("DONE_Reminder", "Removing reminder for task: " + taskId);
    String key = reminderKey(taskId);
    // An absent key is skipped, so no editor is opened for it.
    if (prefs.contains(key)) {
      prefs.edit().remove(key).apply();
    }
  }
}
