/*
 * Starts screens and builds the app's intents. Navigator's methods start activities directly from
 * a given Context or Activity, while the nested IntentFactory only builds Intent objects for
 * callers to start, broadcast or wrap. Both are singletons reached through their static instance
 * fields. Intents built without a Context argument take it from AppContext.getContext, so
 * AppContext must already be attached, as DoneApplication.onCreate does. Task screens are
 * addressed by a URI whose last path segment is the task id, which TaskEditActivity parses back.
 */
package co.dalverix.done.android;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;
import co.dalverix.done.android.activity.AboutActivity;
import co.dalverix.done.android.activity.TaskEditActivity;
import co.dalverix.done.android.activity.TaskListActivity;
import co.dalverix.done.android.activity.ThemeListActivity;
import co.dalverix.done.android.ui.appwidget.WidgetItemClickReceiver;
import co.dalverix.done.architecture.model.Reminder;

public final class Navigator {

    public static final Navigator instance = new Navigator();

    private Navigator() {}

    public final void openAbout(Context c) {
        Intrinsics.checkParameterIsNotNull(c, "c");
        c.startActivity(new Intent(c, AboutActivity.class));
    }

    /**
     * Starts the edit screen for taskId with a scene transition; the FROM_LIST extra is true only
     * when the caller is a TaskListActivity, which lets TaskEditActivity close with
     * finishAfterTransition instead of up navigation.
     */
    public final void openEditTask(Activity a, long taskId) {
        Intrinsics.checkParameterIsNotNull(a, "a");
        a.startActivity(IntentFactory.instance
                        .editTaskFromListIntent(taskId, a instanceof TaskListActivity),
                IntentFactory.instance.transitionOptions(a));
    }

    /**
     * If no installed app handles ACTION_VIEW for url, startActivity throws
     * ActivityNotFoundException and a short toast is shown instead of a crash.
     */
    public final void openUrl(Context c, String url) {
        Intrinsics.checkParameterIsNotNull(c, "c");
        Intrinsics.checkParameterIsNotNull(url, "uri");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(c, R.string.application_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    // Bit 16 of the mask marks the content argument as omitted.
    public static /* synthetic */ void sendEmail$default(Navigator navigator, Context c, String to, int subjectRes, int titleRes, String content, int mask, Object unused) {
        // AboutActivity passes null content with mask 16, so the null becomes an empty string
        // before sendEmail's not-null check on content.
        if ((mask & 16) != 0) {
            content = "";
        }
        navigator.sendEmail(c, to, subjectRes, titleRes, content);
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps; subject and chooser title
     * arrive as string resource ids and are resolved here with c.getString.
     */
    public final void sendEmail(Context c, String to, int subjectRes, int titleRes, String content) {
        Intrinsics.checkParameterIsNotNull(c, "c");
        Intrinsics.checkParameterIsNotNull(to, "to");
        Intrinsics.checkParameterIsNotNull(content, "content");

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, c.getString(subjectRes));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        c.startActivity(Intent.createChooser(intent, c.getString(titleRes)));
    }

    /**
     * navigateUpTo returns false when no instance of the parent was found and this activity was
     * simply finished, so the parent is then started fresh.
     */
    public final void navigateUp(Activity a) {
        Intrinsics.checkParameterIsNotNull(a, "a");

        Intent upIntent = a.getParentActivityIntent();
        if (!a.navigateUpTo(upIntent)) {
            a.startActivity(upIntent);
        }
    }

    public final void openThemeList(Context c) {
        Intrinsics.checkParameterIsNotNull(c, "c");
        c.startActivity(new Intent(c, ThemeListActivity.class));
    }

    /**
     * Opens the edit screen with task id 0 through newTaskIntent, using the same FROM_LIST rule
     * and transition as openEditTask.
     */
    public final void openNewTask(Activity a) {
        Intrinsics.checkParameterIsNotNull(a, "a");
        a.startActivity(IntentFactory.instance.newTaskIntent(a instanceof TaskListActivity),
                IntentFactory.instance.transitionOptions(a));
    }

    /**
     * Builds intents without starting them. Several carry a per-task or per-widget data URI; since
     * Intent.filterEquals compares action and data but not extras, that URI is what keeps intents
     * for different tasks apart.
     */
    public static final class IntentFactory {

        public static final IntentFactory instance = new IntentFactory();

        private IntentFactory() {}

        public final Intent listActivityIntent() {
            return new Intent(AppContext.getContext(), TaskListActivity.class);
        }

        public final Intent addTaskShortcutIntent() {
            return new Intent("co.dalverix.done.intent.action.SHORTCUT_ADD_TASK");
        }

        /**
         * Mask 1 in newTaskIntent$default forces fromList to false, so this yields the edit intent
         * for task 0 with FROM_LIST false.
         */
        public final Intent addTaskIntent() {
            return IntentFactory.newTaskIntent$default(this, false, 1, null);
        }

        public final Intent newTaskIntent(boolean fromList) {
            return editTaskFromListIntent(0L, fromList);
        }

        /**
         * Mask 2 marks fromList as omitted, so the result equals editTaskFromListIntent(taskId,
         * false).
         */
        public final Intent editTaskIntent(long taskId) {
            return IntentFactory.editTaskFromListIntent$default(this, taskId, false, 2, null);
        }

        public static /* synthetic */ Intent newTaskIntent$default(IntentFactory intentFactory, boolean fromList, int mask, Object unused) {
            if ((mask & 1) != 0) {
                fromList = false;
            }
            return intentFactory.newTaskIntent(fromList);
        }

        public static /* synthetic */ Intent editTaskFromListIntent$default(IntentFactory intentFactory, long taskId, boolean fromList, int mask, Object unused) {
            if ((mask & 2) != 0) {
                fromList = false;
            }
            return intentFactory.editTaskFromListIntent(taskId, fromList);
        }

        public final Intent editTaskFromListIntent(long taskId, boolean fromList) {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(new Uri
                    .Builder()
                    .scheme("done_activity")
                    .authority("task")
                    .appendPath(String.valueOf(taskId))
                    .build());
            intent.setClass(AppContext.getContext(), TaskEditActivity.class);
            intent.putExtra("co.dalverix.done.extra.FROM_LIST", fromList);
            return intent;
        }

        /**
         * Limited to this app's package; the task id is the only path segment and nextFireTime
         * travels as the decimal string param_date, so 1500000000000 becomes "1500000000000".
         */
        public final Intent snoozeIntent(long taskId, long nextFireTime) {
            Intent intent = new Intent();
            intent.setData(new Uri
                    .Builder()
                    .scheme("done_action")
                    .appendPath(String.valueOf(taskId))
                    .appendQueryParameter("param_date", String.valueOf(nextFireTime))
                    .build());
            intent.setAction("co.dalverix.done.intent.action.SNOOZE");
            intent.setPackage(AppContext.getContext().getPackageName());
            return intent;
        }

        /**
         * The reminder's id is the path, its message and time the query parameters param_name and
         * param_date; appendQueryParameter encodes the message, so spaces or ampersands in it do
         * not break the query.
         */
        public final Intent reminderIntent(Reminder task) {
            Intrinsics.checkParameterIsNotNull(task, "task");
            Intent intent = new Intent();
            intent.setData(new Uri
                    .Builder()
                    .scheme("done_reminder")
                    .appendPath(String.valueOf(task.getId()))
                    .appendQueryParameter("param_name", task.getMessage())
                    .appendQueryParameter("param_date", String.valueOf(task.getTime()))
                    .build());
            intent.setAction("co.dalverix.done.intent.action.SHOW_REMINDER");
            intent.setPackage(AppContext.getContext().getPackageName());
            return intent;
        }

        /**
         * Package-limited broadcast carrying only an action; refreshThemeIntent below differs only
         * in the action string.
         */
        public final Intent refreshWidgetIntent() {
            Intent intent = new Intent("co.dalverix.done.intent.action.REFRESH_WIDGET");
            intent.setPackage(AppContext.getContext().getPackageName());
            return intent;
        }

        public final Intent refreshThemeIntent() {
            Intent intent = new Intent("co.dalverix.done.intent.action.REFRESH_THEME");
            intent.setPackage(AppContext.getContext().getPackageName());
            return intent;
        }

        /**
         * Same done_action URI shape as editActionIntent, with the MARK_DONE action instead of
         * ACTION_EDIT.
         */
        public final Intent markDoneIntent(long taskId) {
            Intent intent = new Intent();
            intent.setData(new Uri
                    .Builder()
                    .scheme("done_action")
                    .appendPath(String.valueOf(taskId))
                    .build());
            intent.setAction("co.dalverix.done.intent.action.MARK_DONE");
            intent.setPackage(AppContext.getContext().getPackageName());
            return intent;
        }

        /**
         * Unlike markDoneIntent, this has no action or data: the task id is in the TASK_ID extra
         * and the wanted action is named in the SUBINTENT extra.
         */
        public final Intent markDoneExtraIntent(long taskId) {
            Intent intent = taskIdIntent(taskId);
            intent.putExtra("co.dalverix.done.extra.SUBINTENT", "co.dalverix.done.intent.action.MARK_DONE");
            return intent;
        }

        public final Intent editActionIntent(long taskId) {
            Intent intent = new Intent();
            intent.setData(new Uri
                    .Builder()
                    .scheme("done_action")
                    .appendPath(String.valueOf(taskId))
                    .build());
            intent.setAction(Intent.ACTION_EDIT);
            intent.setPackage(AppContext.getContext().getPackageName());
            return intent;
        }

        public final Intent editExtraIntent(long taskId) {
            Intent intent = taskIdIntent(taskId);
            intent.putExtra("co.dalverix.done.extra.SUBINTENT", Intent.ACTION_EDIT);
            return intent;
        }

        /**
         * Bare intent whose only content is the TASK_ID extra; markDoneExtraIntent and
         * editExtraIntent add SUBINTENT on top.
         */
        public final Intent taskIdIntent(long taskId) {
            Intent intent = new Intent();
            intent.putExtra("co.dalverix.done.extra.TASK_ID", taskId);
            return intent;
        }

        /**
         * Explicit intent to WidgetItemClickReceiver; the widget id is both the URI path, keeping
         * intents for different widgets distinct, and the WIDGET_ID extra.
         */
        public final Intent widgetClickIntent(int widgetId) {
            Intent intent = new Intent("co.dalverix.done.intent.action.WIDGET_ITEM_CLICK", new Uri.Builder()
                    .scheme("done_action")
                    .appendPath(String.valueOf(widgetId))
                    .build());
            intent.setComponent(new ComponentName(AppContext.getContext(), WidgetItemClickReceiver.class));
            intent.putExtra("co.dalverix.done.extra.WIDGET_ID", widgetId);
            return intent;
        }

        /**
         * Scene-transition options from a, passed by openEditTask and openNewTask so the edit
         * screen's enter transition runs.
         */
        public final Bundle transitionOptions(Activity a) {
            Intrinsics.checkParameterIsNotNull(a, "a");
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(a).toBundle();
            Intrinsics.checkExpressionValueIsNotNull(bundle, "makeSceneTransitionAnimation(a).toBundle()");
            return bundle;
        }
    }
}
