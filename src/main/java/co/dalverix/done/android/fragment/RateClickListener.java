package co.dalverix.done.android.fragment;

import android.content.Context;
import android.view.View;

import b.b.b.g;

import co.dalverix.done.android.Navigator;

/**
 * Stateless singleton that opens the store listing for this app.
 */
final class RateClickListener implements View.OnClickListener
{
  public static final RateClickListener INSTANCE;

  @Override
  public final void onClick(View it) {
    Navigator navigator = Navigator.instance;
    g.a(it, "it");
    Context context = it.getContext();
    g.a(context, "it.context");
    Context packageContext = it.getContext();
    g.a(packageContext, "it.context");
    // The package name comes from the clicked view's context, so the link points at whichever
    // package is running.
    navigator.openUrl(context, "market://details?id=" + packageContext.getPackageName());
  }

  static
  {
    RateClickListener listener = new RateClickListener();
    INSTANCE = listener;
  }
}
