/*
 * Serves rows to the transparent task list widget by returning a TransparentTaskListViewsFactory
 * built from the application context and the binding intent.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class TransparentTaskListAppWidgetService extends RemoteViewsService {

    @Override public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TransparentTaskListViewsFactory(getApplicationContext(), intent);
    }
}
