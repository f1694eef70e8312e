/*
 * Holds a fixed table of app themes and maps a theme's style resource to the app-widget layouts
 * drawn in that theme. The static block builds the table once. Each entry pairs a numeric index
 * with a style resource, a string resource and a boolean flag. Only entries whose isEnabled() is
 * true are kept for getThemes. applyTheme reads the stored style from ThemePreferences and sets it
 * on an activity. The three layout lookups take the same style resource id and fall back to the
 * dark yellow variants.
 */
package co.dalverix.done.android.ui;

import android.app.Activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;
import co.dalverix.done.android.preferences.ThemePreferences;
import co.dalverix.done.architecture.model.Theme;

import java.util.ArrayList;
import java.util.List;

public final class ThemeRegistry {
    /**
     * Single shared instance; the private constructor stops any other from being created.
     */
    public static final ThemeRegistry instance = new ThemeRegistry();

    /**
     * Filled once during class initialization and never reassigned afterwards.
     */
    private static final List<Theme> themes;

    static {
        // Declaration order here is the order kept in the filtered list that getThemes returns.
        Iterable<Theme> allThemes = (Iterable<Theme>) CollectionsKt.listOf(new Theme[]{
                new Theme(
                        0,
                        R.style.Theme_Done_Dark_Yellow,
                        R.string.theme_dark_yellow,
                        true
                ),
                new Theme(
                        1,
                        R.style.Theme_Done_Dark_LgGreen,
                        R.string.theme_dark_lggreen,
                        true
                ),
                new Theme(
                        2,
                        R.style.Theme_Done_Dark_DpOrange,
                        R.string.theme_dark_dporange,
                        false
                ),
                new Theme(
                        3,
                        R.style.Theme_Done_Dark_LgBlue,
                        R.string.theme_dark_lgblue,
                        true
                ),
                new Theme(
                        4,
                        R.style.Theme_Done_Light_Purple,
                        R.string.theme_light_purple,
                        true
                ),
                new Theme(
                        5,
                        R.style.Theme_Done_Light_Green,
                        R.string.theme_light_green,
                        true
                ),
                new Theme(
                        6,
                        R.style.Theme_Done_Light_Pink,
                        R.string.theme_light_pink,
                        false
                ),
                new Theme(
                        7,
                        R.style.Theme_Done_Light_Indigo,
                        R.string.theme_light_indigo,
                        true
                )
        });
        // only the enabled themes are offered
        List<Theme> enabledThemes = new ArrayList<>();
        // A theme whose isEnabled() is false is dropped, so the list can be shorter than the table
        // and its positions need not match the numeric indexes.
        for (Theme theme : allThemes) {
            if (theme.isEnabled()) {
                enabledThemes.add(theme);
            }
        }
        themes = enabledThemes;
    }

    private ThemeRegistry() {
    }

    /**
     * Takes a style resource id, not a Theme index; for example, passing
     * R.style.Theme_Done_Light_Pink returns the light pink list layout. Any unmapped value, such
     * as 0, falls through to the dark yellow layout. Theme_Done_Transparent is mapped here even
     * though it has no entry in the theme table.
     */
    public int getTaskListLayout(int theme) {
        switch (theme) {
            case R.style.Theme_Done_Dark_DpOrange:
                return R.layout.appwidget_task_list_dark_dporange;
            case R.style.Theme_Done_Dark_LgBlue:
                return R.layout.appwidget_task_list_dark_lgblue;
            case R.style.Theme_Done_Dark_LgGreen:
                return R.layout.appwidget_task_list_dark_lggreen;
            case R.style.Theme_Done_Light_Green:
                return R.layout.appwidget_task_list_light_green;
            case R.style.Theme_Done_Light_Indigo:
                return R.layout.appwidget_task_list_light_indigo;
            case R.style.Theme_Done_Light_Pink:
                return R.layout.appwidget_task_list_light_pink;
            case R.style.Theme_Done_Light_Purple:
                return R.layout.appwidget_task_list_light_purple;
            case R.style.Theme_Done_Transparent:
                return R.layout.appwidget_task_list_dark_transparent;
            case R.style.Theme_Done_Dark_Yellow:
            default:
                return R.layout.appwidget_task_list_dark_yellow;
        }
    }

    /**
     * Returns the list built in the static block itself, not a copy, so every caller shares the
     * same instance.
     */
    public List<Theme> getThemes() {
        return themes;
    }

    /**
     * Applies the stored theme to the given Activity.
     *
     * @param act the activity to apply the theme to
     */
    public void applyTheme(Activity act) {
        // Fails fast on a null activity before any preference access.
        Intrinsics.checkParameterIsNotNull(act, "act");
        ThemePreferences preferences = new ThemePreferences(act);
        // The stored value is a style resource id, which is the form setTheme accepts.
        int theme = preferences.getThemeRes();
        // Activity.setTheme affects only views inflated afterwards, so this has to run before the
        // activity sets its content view.
        act.setTheme(theme);
    }

    /**
     * Same style-to-layout mapping and dark yellow fallback as getTaskListLayout, but picks the
     * widget's task row layout.
     */
    public int getItemLayout(int theme) {
        switch (theme) {
            case R.style.Theme_Done_Dark_DpOrange:
                return R.layout.item_task_appwidget_dark_dporange;
            case R.style.Theme_Done_Dark_LgBlue:
                return R.layout.item_task_appwidget_dark_lgblue;
            case R.style.Theme_Done_Dark_LgGreen:
                return R.layout.item_task_appwidget_dark_lggreen;
            case R.style.Theme_Done_Light_Green:
                return R.layout.item_task_appwidget_light_green;
            case R.style.Theme_Done_Light_Indigo:
                return R.layout.item_task_appwidget_light_indigo;
            case R.style.Theme_Done_Light_Pink:
                return R.layout.item_task_appwidget_light_pink;
            case R.style.Theme_Done_Light_Purple:
                return R.layout.item_task_appwidget_light_purple;
            case R.style.Theme_Done_Transparent:
                return R.layout.item_task_appwidget_dark_transparent;
            case R.style.Theme_Done_Dark_Yellow:
            default:
                return R.layout.item_task_appwidget_dark_yellow;
        }
    }

    /**
     * Same mapping again, this time for the widget's section header row; the three switches have
     * to be kept in step when a theme is added.
     */
    public int getHeaderLayout(int theme) {
        switch (theme) {
            case R.style.Theme_Done_Dark_DpOrange:
                return R.layout.item_header_appwidget_dark_dporange;
            case R.style.Theme_Done_Dark_LgBlue:
                return R.layout.item_header_appwidget_dark_lgblue;
            case R.style.Theme_Done_Dark_LgGreen:
                return R.layout.item_header_appwidget_dark_lggreen;
            case R.style.Theme_Done_Light_Green:
                return R.layout.item_header_appwidget_light_green;
            case R.style.Theme_Done_Light_Indigo:
                return R.layout.item_header_appwidget_light_indigo;
            case R.style.Theme_Done_Light_Pink:
                return R.layout.item_header_appwidget_light_pink;
            case R.style.Theme_Done_Light_Purple:
                return R.layout.item_header_appwidget_light_purple;
            case R.style.Theme_Done_Transparent:
                return R.layout.item_header_appwidget_dark_transparent;
            case R.style.Theme_Done_Dark_Yellow:
            default:
                return R.layout.item_header_appwidget_dark_yellow;
        }
    }
}
