/*
 * Positive-button handler of the options dialog that starts adding a click by opening a date
 * picker, whose date then goes to a time picker and is finally stored.
 */
package app.ban;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;

import com.taldalix.anti_clickattack.TestActivity;

public final class AddClickDialogListener implements DialogInterface.OnClickListener {
  public final com.taldalix.anti_clickattack.TestActivity activity;

  public AddClickDialogListener(com.taldalix.anti_clickattack.TestActivity activity) {
	 this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
	 // DatePickerDialog(Context) needs API 24
	 if (Build.VERSION.SDK_INT >= 24) {
		DatePickerDialog datePickerDialog = new DatePickerDialog(activity);
		datePickerDialog.setOnDateSetListener(new ClickDateSetListener(activity));
		datePickerDialog.show();
	 }
  }
}
