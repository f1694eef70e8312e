/*
 * Stores the chosen theme in default shared preferences as a theme id, converting between that id
 * and a style resource through ThemeRegistry's list. onStatus saves from a style resource;
 * getThemeRes reads it back.
 */
package co.dalverix.done.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;
import co.dalverix.done.android.ui.ThemeRegistry;
import co.dalverix.done.architecture.model.Theme;
import co.dalverix.done.architecture.model.store.StatusCallback;

import java.util.Iterator;
import java.util.List;

public final class ThemePreferences implements StatusCallback {

    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    private final SharedPreferences preferences;
    private final List<Theme> themes;

    public ThemePreferences(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.themes = ThemeRegistry.instance.getThemes();
    }

    public int getThemeRes() {
        // -1 is the default when nothing is stored; if no theme in the list has the stored id, the
        // Dark Yellow style is returned.
        int id = this.preferences.getInt("pk_theme", -1);
        Theme theme = null;
        Iterator<Theme> iterator = this.themes.iterator();
        while (iterator.hasNext()) {
            Theme it = iterator.next();
            if (it.getId() == id) {
                theme = it;
                break;
            }
        }
        return theme != null
                ? theme.getThemeRes()
                : R.style.Theme_Done_Dark_Yellow;
    }

    @Override
    public void onStatus(int themeResId) {
        Theme theme = null;
        Iterator<Theme> iterator = this.themes.iterator();
        while (iterator.hasNext()) {
            Theme it = iterator.next();
            if (it.getThemeRes() == themeResId) {
                theme = it;
                break;
            }
        }
        // A style resource not in the list removes the key, so the next getThemeRes falls back to
        // the default; otherwise the matching id is written with apply, which saves
        // asynchronously.
        Integer id = theme != null ? Integer.valueOf(theme.getId()) : null;
        if (id == null) {
            this.preferences.edit().remove("pk_theme").apply();
        } else {
            this.preferences.edit().putInt("pk_theme", id.intValue()).apply();
        }
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker eVar) {
            this();
        }
    }
}
