/*
 * Shared logic for the two task list widget providers. On each update it builds the outer widget
 * layout for the subclass's theme, binds the list to the subclass's RemoteViewsService, and wires
 * the add, open-list and title buttons plus a click template for rows. When the first widget is
 * placed it schedules a daily broadcast near midnight, and it cancels that alarm when the last
 * widget is removed. Subclasses supply only the theme and the service class.
 */
package co.dalverix.done.android.ui.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import co.dalverix.done.R;
import co.dalverix.done.android.Navigator.IntentFactory;
import co.dalverix.done.android.ui.ThemeRegistry;

import java.util.Calendar;

public abstract class BaseTaskWidgetProvider extends AppWidgetProvider {

    /**
     * Gives the service intent data that differs per theme, so intents for different themes do not
     * compare as equal.
     */
    private Uri buildDataUri(int themeResId) {
        return new Uri.Builder()
                .scheme("somescheme" + "://")
                .appendQueryParameter("something", "unique" + themeResId)
                .build();
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        int themeResId = getThemeResId(context);
        RemoteViews rv = new RemoteViews(context.getPackageName(), ThemeRegistry.instance.getTaskListLayout(themeResId));

        Intent intent = new Intent(context, getServiceClass());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(buildDataUri(themeResId));
        // Embedding the intent's own URI form as its data makes the extras part of the data,
        // including the widget id and the theme data set above. Each widget instance and theme
        // then gets a distinct intent and its own factory.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        Intent addTaskIntent = IntentFactory.instance.addTaskIntent();
        Intent openAppIntent = IntentFactory.instance.listActivityIntent();

        Intent templateIntent = IntentFactory.instance.widgetClickIntent(appWidgetId);

        // Open the list in a new, cleared task
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request codes 1, 2, 7 and 4 keep these PendingIntents distinct. The row template uses
        // FLAG_UPDATE_CURRENT, so its widget id extra is refreshed on each update.
        PendingIntent addPendingIntent = PendingIntent.getActivity(context, 1, addTaskIntent, 0);
        PendingIntent openPendingIntent = PendingIntent.getActivity(context, 2, openAppIntent, 0);
        PendingIntent templatePendingIntent =
                PendingIntent.getBroadcast(context, 7, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        rv.setRemoteAdapter(R.id.taskWidgetList, intent);
        rv.setPendingIntentTemplate(R.id.taskWidgetList, templatePendingIntent);
        // The empty view shows whenever the row factory reports zero rows.
        rv.setEmptyView(R.id.taskWidgetList, R.id.taskWidgetEmpty);
        rv.setOnClickPendingIntent(R.id.taskWidgetAddButton, addPendingIntent);
        rv.setOnClickPendingIntent(R.id.taskWidgetListButton, openPendingIntent);
        rv.setOnClickPendingIntent(R.id.taskWidgetTitle, openPendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    @Override
    public void onEnabled(Context context) {
        scheduleDailyUpdate(context);
    }

    /**
     * The first alarm falls at the next local midnight. For a call at 15:20 on the 4th, the
     * calendar moves to the 5th and its time fields are zeroed, giving 00:00:00.000 on the 5th.
     * RTC does not wake the device, and inexact repeating lets the system shift delivery.
     */
    private void scheduleDailyUpdate(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = createDailyPendingIntent(context);
        if (alarmManager != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC,
                    calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent);
        }
    }

    private void cancelDailyUpdate(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(createDailyPendingIntent(context));
        }
    }

    private PendingIntent createDailyPendingIntent(Context context) {
        // Scheduling and cancelling both build this PendingIntent with the same request code and
        // intent, which lets cancel match the scheduled alarm.
        return PendingIntent.getBroadcast(context, 4,
                IntentFactory.instance.refreshWidgetIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    protected abstract Class<? extends Service> getServiceClass();

    protected abstract int getThemeResId(Context context);

    @Override
    public void onDisabled(Context context) {
        cancelDailyUpdate(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every listed instance is rebuilt in full, including its theme-dependent layout.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
