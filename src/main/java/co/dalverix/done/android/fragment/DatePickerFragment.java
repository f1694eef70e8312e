/*
 * Dialog fragment that shows a date picker and forwards the result to a single listener set by the
 * caller. newInstance stores a fallback time in the arguments. A picked date passes straight
 * through, while cancelling turns the stored time back into year, month and day and reports it as
 * if chosen, with a null picker view. The listener is a plain field, so this code does not keep it
 * when the fragment is recreated.
 */
package co.dalverix.done.android.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
  implements DatePickerDialog.OnDateSetListener,
  DialogInterface.OnCancelListener {

  public static final String TAG = DatePickerFragment.class.getName();
  private static final String KEY_LAST_TIME = "DatePickerDialogFragment.arg.LAST_TIME";
  private DatePickerDialog.OnDateSetListener dateSetListener;

  public static DatePickerFragment newInstance(long lastTime) {
    DatePickerFragment dialog = new DatePickerFragment();
    Bundle args = new Bundle();
    args.putLong(KEY_LAST_TIME, lastTime);
    dialog.setArguments(args);
    return dialog;
  }

  public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
    dateSetListener = listener;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The picker opens on the current date from the device clock.
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog dialog = new DatePickerDialog(getContext(), this, year, month, day);
    dialog.setOnCancelListener(this);
    // Touching outside does not dismiss the dialog; a back press still cancels it and goes through
    // onCancel.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override public void onCancel(DialogInterface dialog) {
    Calendar calendar = Calendar.getInstance();
    long lastTime = getArguments().getLong(KEY_LAST_TIME);
    // For example, a stored time in mid-March gives month 2, because Calendar months start at 0,
    // which is also what the date dialog uses.
    calendar.setTimeInMillis(lastTime);
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    if (dateSetListener != null) dateSetListener.onDateSet(null, year, month, day);
  }

  @Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    if (dateSetListener != null) dateSetListener.onDateSet(view, year, month, dayOfMonth);
  }
}
