/*
 * Stateless click handler that opens the theme list through the navigator, using the Context of
 * the clicked view; the static initializer builds the single INSTANCE that the side navigation
 * uses.
 */
package co.dalverix.done.android.fragment;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.android.Navigator;

final class ThemesClickListener implements View.OnClickListener
{
  public static final ThemesClickListener INSTANCE;

  @Override
  public final void onClick(View it) {
    Navigator navigator = Navigator.instance;
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    Context context = it.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
    navigator.openThemeList(context);
  }

  static
  {
    ThemesClickListener listener = new ThemesClickListener();
    INSTANCE = listener;
  }
}
