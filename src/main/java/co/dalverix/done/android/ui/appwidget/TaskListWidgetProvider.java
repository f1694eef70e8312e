/*
 * Provider for the themed task list widget. It reads the theme from the user's ThemePreferences on
 * every update and binds rows through TaskListAppWidgetService. Everything else comes from the
 * shared base class.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.android.preferences.ThemePreferences;

public final class TaskListWidgetProvider extends BaseTaskWidgetProvider {
    @Override
    protected int getThemeResId(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new ThemePreferences(context).getThemeRes();
    }

    @Override
    protected Class<TaskListAppWidgetService> getServiceClass() {
        return TaskListAppWidgetService.class;
    }
}
