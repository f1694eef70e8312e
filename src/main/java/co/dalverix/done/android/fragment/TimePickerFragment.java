/*
 * Dialog fragment that shows a time picker seeded with the hour and minute passed to newInstance,
 * and forwards the chosen time to a TimePicker change listener. The start time travels in the
 * arguments, so it outlives fragment recreation; the listener field does not.
 */
package co.dalverix.done.android.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

  private static final String KEY_HOUR_OF_DAY = "TimePickerDialogFragment.arg.HOUR_OF_DAY";
  private static final String KEY_MINUTE = "TimePickerDialogFragment.arg.MINUTE";
  private TimePicker.OnTimeChangedListener timeChangedListener;

  public static TimePickerFragment newInstance(int hourOfDay, int minute) {
    TimePickerFragment dialog = new TimePickerFragment();
    Bundle args = new Bundle();
    args.putInt(KEY_HOUR_OF_DAY, hourOfDay);
    args.putInt(KEY_MINUTE, minute);
    dialog.setArguments(args);
    return dialog;
  }

  public void setOnTimeChangedListener(TimePicker.OnTimeChangedListener listener) {
    timeChangedListener = listener;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    int hourOfDay = getArguments().getInt(KEY_HOUR_OF_DAY);
    int minute = getArguments().getInt(KEY_MINUTE);
    // Whether the clock shows 12 or 24 hours follows the device setting; hourOfDay is 0 to 23
    // either way.
    TimePickerDialog dialog = new TimePickerDialog(getContext(), this, hourOfDay, minute,
      DateFormat.is24HourFormat(getContext()));
    // Outside touches do not dismiss the dialog; unlike the date picker, there is no cancel
    // handling, so a cancel reports nothing.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  /**
   * Bridges the dialog's time-set callback to the change-listener interface; nothing is sent while
   * no listener is set.
   */
  @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    if (timeChangedListener != null) timeChangedListener.onTimeChanged(view, hourOfDay, minute);
  }
}
