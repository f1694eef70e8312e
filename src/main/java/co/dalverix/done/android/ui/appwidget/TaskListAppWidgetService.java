/*
 * Gives the themed task list widget a row factory, built with the application context and the
 * binding intent.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class TaskListAppWidgetService extends RemoteViewsService {

    @Override public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TaskListRemoteViewsFactory(getApplicationContext(), intent);
    }
}
