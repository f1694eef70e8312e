/*
 * Alert dialog that shows a paywall layout with one positive button whose label can include a
 * price. The Companion factory inflates the layout and sets the button with the plain label. It
 * attaches an UnlockClickListener that calls the caller's unlock callback. setPrice later swaps
 * that label for a priced one.
 */
package co.dalverix.done.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import co.dalverix.done.R;

public final class PaywallDialog extends android.support.v7.app.AlertDialog {

  public final static PaywallFactory Companion = new PaywallFactory(null);
  /**
   * Null until setPrice is called; null selects the label without a price.
   */
  private String price;

  /**
   * With a price, fills it into the priced label template, so a price "2.99" takes the template's
   * placeholder; without one, returns the plain label.
   */
  private final String buildCtaText() {
    String res;
    if (price != null) {
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      res = getContext().getString(R.string.paywall_priced_cta);
      Intrinsics.checkExpressionValueIsNotNull(res, "context.getString(R.string.paywall_priced_cta)");
      Object[] args = new Object[]{price};
      res = String.format(res, args);
      Intrinsics.checkExpressionValueIsNotNull(res, "java.lang.String.format(format, *args)");
    } else {
      res = getContext().getString(R.string.paywall_cta);
      Intrinsics.checkExpressionValueIsNotNull(res, "context.getString(R.string.paywall_cta)");
    }

    return res;
  }

  public final void setPrice(String price) {
    this.price = price;
    // -1 is the positive button, the same slot the factory fills. getButton gives null before the
    // dialog has built its views; in that case only the field changes and the shown label stays as
    // set before.
    Button positiveButton = this.getButton(-1);
    if (positiveButton != null) {
      positiveButton.setText((CharSequence) this.buildCtaText());
    }

  }

  public PaywallDialog(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
  }

  public static interface UnlockListener {
    void onUnlock();
  }

  /**
   * Creates paywalls and is reached through the static Companion field; the marker-taking
   * constructor only forwards to the private one.
   */
  public static final class PaywallFactory {
    @SuppressLint({"InflateParams"})
    public final PaywallDialog create(Context context, PaywallDialog.UnlockListener unlockable) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(unlockable, "unlockable");
      PaywallDialog paywall = new PaywallDialog(context);
      // A null parent is used because setView takes the inflated view directly.
      View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_theme_paywall, null);
      paywall.setView(contentView);
      paywall.setButton(-1, (CharSequence) context.getString(R.string.paywall_cta),
        (android.content.DialogInterface.OnClickListener) (new UnlockClickListener(context,
          unlockable)));
      return paywall;
    }

    private PaywallFactory() {
    }

    public PaywallFactory(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
