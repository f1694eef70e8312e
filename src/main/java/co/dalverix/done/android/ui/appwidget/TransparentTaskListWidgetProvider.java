/*
 * Provider for the transparent widget. Its theme is always Theme_Done_Transparent, whatever the
 * user picked, and it binds rows through TransparentTaskListAppWidgetService. All update logic is
 * inherited.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;

public final class TransparentTaskListWidgetProvider extends BaseTaskWidgetProvider {
    @Override
    protected int getThemeResId(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return R.style.Theme_Done_Transparent;
    }

    @Override
    protected Class<TransparentTaskListAppWidgetService> getServiceClass() {
        return TransparentTaskListAppWidgetService.class;
    }
}
