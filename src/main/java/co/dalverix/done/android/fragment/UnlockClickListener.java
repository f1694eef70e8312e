/*
 * Dialog button handler that calls the unlock callback it was built with; onClick ignores which
 * button and which dialog fired it.
 */
package co.dalverix.done.android.fragment;

import android.content.Context;
import android.content.DialogInterface;

final class UnlockClickListener implements DialogInterface.OnClickListener {


  final Context context;
  final PaywallDialog.UnlockListener unlockable;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.unlockable.onUnlock();
  }

  UnlockClickListener(Context context, PaywallDialog.UnlockListener unlockable) {
    this.context = context;
    this.unlockable = unlockable;
  }
}
