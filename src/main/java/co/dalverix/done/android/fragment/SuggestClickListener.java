/*
 * Click handler that opens an email compose for suggestions through the navigator, with a fixed
 * recipient and with the subject and body taken from string resources. The single shared instance
 * sits in INSTANCE.
 */
package co.dalverix.done.android.fragment;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;
import co.dalverix.done.android.Navigator;

final class SuggestClickListener implements View.OnClickListener
{
  public static final SuggestClickListener INSTANCE;

  @Override
  public final void onClick(View it) {
    Navigator navigator = Navigator.instance;
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    // The context comes from the clicked view each time, so no activity reference is held between
    // clicks.
    Context context = it.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
    // mask 16 lets the last email argument take its default value
    Navigator.sendEmail$default(navigator, context, "suggestions@app.example", R.string.subject_suggest,
      R.string.suggest, null, 16, null);
  }

  static
  {
    SuggestClickListener listener = new SuggestClickListener();
    INSTANCE = listener;
  }
}
