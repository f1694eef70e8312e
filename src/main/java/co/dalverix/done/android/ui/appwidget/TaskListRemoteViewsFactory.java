/*
 * Row factory for the themed widget. It reads the theme from ThemePreferences on every call, so
 * rows follow the user's current choice once the list is rebuilt. Loading and row building come
 * from BaseRemoteViewsFactory.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.android.preferences.ThemePreferences;

public final class TaskListRemoteViewsFactory extends BaseRemoteViewsFactory {

    public TaskListRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
    }

    @Override
    protected int getThemeResId(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new ThemePreferences(context).getThemeRes();
    }
}
