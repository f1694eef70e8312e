/*
 * Drives the list, about, theme and shortcut activities through Robolectric and checks the intents
 * they start and the state they store. nextStarted takes the next started intent from the
 * application's queue, so each test checks intents in the order the clicks started them. Theme
 * tests set the billing client's static PRICES or OWNED_SKUS first to choose between the paywall
 * path and the paid path.
 */
package co.dalverix.done;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import co.dalverix.done.android.activity.AboutActivity;
import co.dalverix.done.android.activity.TaskEditActivity;
import co.dalverix.done.android.activity.TaskListActivity;
import co.dalverix.done.android.activity.ThemeListActivity;
import co.dalverix.done.android.activity.shortcut.NewTaskShortcutActivity;
import co.dalverix.done.android.ui.appwidget.TaskListWidgetProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side drawer, the about screen, the theme picker and the launcher shortcut.
 */
public class NavigationTest extends AppTestCase {

    private Intent nextStarted() {
        // Removes the intent from the queue as it returns it, and gives null when nothing was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The drawer slides as frames are drawn. */
    private static void drawUntil(Activity activity, java.util.function.BooleanSupplier condition) {
        android.view.View decor = activity.getWindow().getDecorView();
        // Drawing frames into an offscreen bitmap advances the drawer's slide; createBitmap needs
        // a non-zero size, so the activity must already be laid out.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        await(() -> {
            decor.draw(new android.graphics.Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    private static void assertEmailChooser(Intent chooser, String to, String subject) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT; for "mailto:someone@example" the
        // scheme-specific part is the address alone.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals(to, email.getData().getSchemeSpecificPart());
        assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sideDrawerOpensThemesRateSuggestAndAbout() {
        TaskListActivity list = openList().get();
        // The home item opens the drawer, which only reports open once frames have been drawn.
        shadowOf(list).clickMenuItem(android.R.id.home);
        drawUntil(list, () -> list.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));

        // Each click's intent is taken right after it, so a click that starts nothing would shift
        // every later check.
        list.findViewById(R.id.themes).performClick();
        assertEquals(ThemeListActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewById(R.id.rate).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=co.dalverix.done", rate.getDataString());
        list.findViewById(R.id.suggest).performClick();
        assertEmailChooser(nextStarted(), "suggestions@app.example", "Suggestion");
        list.findViewById(R.id.about).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Back with the drawer open closes the drawer instead of finishing the activity.
        list.onBackPressed();
        drawUntil(list, () -> !list.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(list.isFinishing());
    }

    @Test
    public void aboutScreenLinksMailsAndGoesUp() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.dalveRixAttribution).performClick();
        assertEquals("http://studio.example", nextStarted().getDataString());
        shadowOf(about).clickMenuItem(R.id.action_contact);
        assertEmailChooser(nextStarted(), "info@studio.example", "Contact");
        // The license item reports it was handled but starts no activity, as the null below shows.
        assertTrue(about.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_oss_license)));
        assertNull(nextStarted());
        shadowOf(about).clickMenuItem(android.R.id.home);
        Intent up = nextStarted();
        // Up is accepted either as finishing the screen or as starting the list.
        assertTrue(about.isFinishing() || TaskListActivity.class.getName().equals(up.getComponent().getClassName()));
    }

    private ThemeListActivity openThemes() {
        ThemeListActivity themes = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        // Six rows are expected; each row shows a sample "Abc" and a theme name, which gives the
        // twelve texts below.
        await(() -> themes.getBinding().themesList.getChildCount() == 6);
        return themes;
    }

    private static TextView themeRow(ThemeListActivity themes, String name) {
        return find(themes.getBinding().themesList, TextView.class, v -> name.contentEquals(v.getText()));
    }

    @Test
    public void unpaidThemePickShowsThePaywallAndUnlockAnswersUnpaid() {
        // The price set here reappears in the unlock button's text.
        BillingClient.PRICES.put("themes", "$1.99");
        ThemeListActivity themes = openThemes();
        assertEquals(List.of("Abc", "Dark yellow", "Abc", "Dark light green", "Abc", "Dark light blue", "Abc",
                "Light purple", "Abc", "Light green", "Abc", "Light indigo"), texts(themes.getBinding().themesList));
        // With the item not owned, the paywall opens as soon as the list loads.
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertTrue(paywall.isShowing());
        paywall.dismiss();

        ((android.view.View) themeRow(themes, "Light green").getParent()).performClick();
        settle();
        assertTrue(paywall.isShowing());
        android.widget.Button unlock = ((AlertDialog) paywall).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Unlock themes for $1.99", unlock.getText().toString());
        unlock.performClick();
        settle();
        // The unlock attempt ends with the store error toast, and no theme preference is written.
        assertEquals("Could not reach the store", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("pk_theme"));
    }

    @Test
    public void paidThemePickStoresAndAppliesTheThemeEverywhere() {
        // Owning the item skips the paywall, as the null latest dialog shows.
        BillingClient.OWNED_SKUS.add("themes");
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // This widget is created with the dark yellow layout before the theme changes.
        int widget = shadowOf(widgets).createWidget(TaskListWidgetProvider.class, R.layout.appwidget_task_list_dark_yellow);
        ActivityController<TaskListActivity> list = openList();
        ThemeListActivity themes = openThemes();
        assertNull(ShadowDialog.getLatestDialog());

        ((android.view.View) themeRow(themes, "Light purple").getParent()).performClick();
        settle();
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt("pk_theme", -1));
        assertTrue(themes.isFinishing());
        // The theme screen finishes and starts itself again.
        Intent restart = nextStarted();
        assertEquals(ThemeListActivity.class.getName(), restart.getComponent().getClassName());
        // The list's controller now holds an activity that reports the picked theme as its theme.
        Activity recreated = list.get();
        assertEquals(R.style.Theme_Done_Light_Purple, (int) shadowOf(recreated).callGetThemeResId());
        // The widget created earlier now shows the asserted background colour, so the pick also
        // reached widgets.
        assertEquals(0xF2FFFFFF, (int) ((ColorDrawable) shadowOf(widgets).getViewFor(widget).getBackground()).getColor());
    }

    @Test
    public void legacyShortcutAnswersWithIconNameAndAnIntentThatOpensTheNewTaskEditor() throws Exception {
        // A create-shortcut request is answered at once with a result intent carrying the
        // shortcut's name, icon and launch intent.
        Activity shortcut = Robolectric.buildActivity(NewTaskShortcutActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(shortcut).getResultCode());
        Intent result = shadowOf(shortcut).getResultIntent();
        assertEquals("New task", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The icon is compared by its resource name.
        assertEquals(app.getResources().getResourceName(R.mipmap.ic_shortcut_create_legacy), icon.resourceName);

        Intent launch = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String handler = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity trampoline = Robolectric.buildActivity(Class.forName(handler).asSubclass(Activity.class), launch).setup().get();
        assertTrue(trampoline.isFinishing());
        Intent editor = nextStarted();
        assertEquals(TaskEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("done_activity://task/0", editor.getDataString());
    }
}
