/*
 * Second step of adding a click: once a date is picked, it opens a 24-hour time picker preset to
 * 12:00 and hands the chosen date to the listener that saves the click.
 */
package app.ban;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.taldalix.anti_clickattack.TestActivity;

public final class ClickDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final com.taldalix.anti_clickattack.TestActivity activity;

  public ClickDateSetListener(com.taldalix.anti_clickattack.TestActivity activity) {
	 this.activity = activity;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day) {
	 new TimePickerDialog(activity, new ClickTimeSetListener(activity, year, month, day), 12, 0, true).show();
  }
}
