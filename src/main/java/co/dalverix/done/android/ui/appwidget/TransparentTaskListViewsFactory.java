/*
 * Row factory for the transparent widget. Its theme is always Theme_Done_Transparent, as the
 * transparent provider's is. Loading and row building come from BaseRemoteViewsFactory.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;

public final class TransparentTaskListViewsFactory extends BaseRemoteViewsFactory {

    public TransparentTaskListViewsFactory(Context context, Intent intent) {
        super(context, intent);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
    }

    @Override
    protected int getThemeResId(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return R.style.Theme_Done_Transparent;
    }
}
