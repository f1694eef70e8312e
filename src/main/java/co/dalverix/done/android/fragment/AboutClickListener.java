/*
 * Stateless click handler that opens the About screen through the navigator, using the Context of
 * whichever view was clicked. One instance is built in the static initializer and reused by every
 * caller.
 */
package co.dalverix.done.android.fragment;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.android.Navigator;

final class AboutClickListener implements View.OnClickListener
{
  public static final AboutClickListener INSTANCE;

  @Override
  public final void onClick(View it) {
    Navigator navigator = Navigator.instance;
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    Context context = it.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
    navigator.openAbout(context);
  }

  static
  {
    AboutClickListener listener = new AboutClickListener();
    INSTANCE = listener;
  }
}
