/*
 * Keeps, in private SharedPreferences named userStateStore, a flag recording that the user has
 * created a task. The flag reads false until markTaskCreated logs the event and writes true with
 * apply, which saves asynchronously while the in-memory value updates at once.
 */
package co.dalverix.done.architecture.model.store;

import android.content.Context;
import android.content.SharedPreferences;

import co.dalverix.done.android.Logger;

public final class SharedPreferenceReader implements PreferenceReader {
    private final String prefsName = "userStateStore";
    private final String createdTaskKey = "created_task";

    private SharedPreferences prefs;

    public SharedPreferenceReader() {}

    public SharedPreferenceReader(Context context) {
        this();
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.prefs = prefs;
    }

    @Override
    public boolean hasCreatedTask() {
        return prefs.getBoolean(createdTaskKey, false);
    }

    @Override
    public void markTaskCreated() {
        Logger.info("DONE_UserState", "User created task");
        prefs.edit().putBoolean(createdTaskKey, true).apply();
    }
}
