package co.dalverix.done.android.fragment;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.android.Navigator;

final class RateClickListener implements View.OnClickListener
{
  public static final RateClickListener INSTANCE;

  @Override
  public final void onClick(View it) {
    Navigator navigator = Navigator.instance;
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    Context context = it.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
    // Same context as above, fetched a second time only to read the package name.
    Context packageContext = it.getContext();
    Intrinsics.checkExpressionValueIsNotNull(packageContext, "it.context");
    navigator.openUrl(context, "market://details?id=" + packageContext.getPackageName());
  }

  static
  {
    RateClickListener listener = new RateClickListener();
    INSTANCE = listener;
  }
}
