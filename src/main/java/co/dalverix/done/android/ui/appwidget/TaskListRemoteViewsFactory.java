/*
 * Row factory for the themed widget. It reads the theme from ThemePreferences on every call, so
 * rows follow the user's current choice once the list is rebuilt. Loading and row building come
 * from BaseRemoteViewsFactory.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import b.b.b.g;

import co.dalverix.done.android.preferences.ThemePreferences;

public final class TaskListRemoteViewsFactory extends BaseRemoteViewsFactory {

    public TaskListRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
        g.b(context, "context");
        g.b(intent, "intent");
    }

    @Override
    protected int getThemeResId(Context context) {
        g.b(context, "context");
        return new ThemePreferences(context).getThemeRes();
    }
}
