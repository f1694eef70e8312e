/*
 * Lets Robolectric tests see which widgets had their task list marked changed. The array form of
 * notifyAppWidgetViewDataChanged calls the single-id form once per id, and that form records the
 * id in CHANGED only when the view is taskWidgetList.
 */
package co.dalverix.done;

import android.appwidget.AppWidgetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records the widgets whose list data the app marks as changed, which Robolectric doesn't track.
 */
@Implements(AppWidgetManager.class)
public class RecordingAppWidgetManager extends ShadowAppWidgetManager {

    /**
     * Static, so entries outlive any one shadow instance; duplicates are kept, one entry per call,
     * and the synchronized wrapper keeps concurrent adds from corrupting the list.
     */
    static final List<Integer> CHANGED = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
        for (int id : appWidgetIds) {
            notifyAppWidgetViewDataChanged(id, viewId);
        }
    }

    @Implementation
    protected void notifyAppWidgetViewDataChanged(int appWidgetId, int viewId) {
        // Calls for any other view id of the widget leave CHANGED untouched.
        if (viewId == co.dalverix.done.R.id.taskWidgetList) {
            CHANGED.add(appWidgetId);
        }
    }
}
