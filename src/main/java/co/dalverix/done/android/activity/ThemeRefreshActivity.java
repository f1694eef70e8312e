/*
 * Applies the theme from ThemeRegistry on creation and redraws the screen when the REFRESH_THEME
 * broadcast arrives. The theme list registers its receiver only between onResume and onPause,
 * while other screens register between onCreate and onDestroy. Each register call is paired with
 * an unregister in the matching lifecycle callback.
 */
package co.dalverix.done.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.dalverix.done.android.ui.ThemeRegistry;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThemeRefreshActivity extends AppCompatActivity {

    private final BroadcastReceiver themeRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The theme list restarts itself with a fade, other screens are recreated
            if (isThemeListOf(ThemeRefreshActivity.this)) {
                // finish followed by startActivity(getIntent()) launches a fresh copy with the
                // same intent, and overridePendingTransition replaces the default animation with a
                // fade.
                finish();
                startActivity(getIntent());
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                recreate();
            }
        }
    };

    private boolean isThemeListScreen() {
        // Compares the exact runtime class, so only ThemeListActivity itself takes the theme-list
        // path.
        return Intrinsics.areEqual(ThemeListActivity.class, getClass());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate but before subclasses inflate their layout.
        ThemeRegistry.instance.applyTheme(this);

        // The theme list only listens while resumed, other screens for their whole lifetime
        if (!isThemeListScreen()) {
            registerReceiver(themeRefreshReceiver, new IntentFilter(
                    "co.dalverix.done.intent.action.REFRESH_THEME"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isThemeListScreen()) {
            unregisterReceiver(themeRefreshReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isThemeListScreen()) {
            unregisterReceiver(themeRefreshReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isThemeListScreen()) {
            registerReceiver(themeRefreshReceiver,
                    new IntentFilter("co.dalverix.done.intent.action.REFRESH_THEME"));
        }
    }

    /**
     * Static helper used from the receiver to ask the outer activity which refresh path to take.
     */
    private static boolean isThemeListOf(ThemeRefreshActivity activity) {
        return ((ThemeRefreshActivity) activity).isThemeListScreen();
    }
}
