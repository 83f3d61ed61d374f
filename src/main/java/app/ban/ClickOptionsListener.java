/*
 * Click handler that shows a two-button dialog. The positive button starts the date-then-time flow
 * for recording a click, and the negative one shows the click and ban report.
 */
package app.ban;

import android.app.AlertDialog;
import android.view.View;

import com.taldalix.anti_clickattack.TestActivity;

public final class ClickOptionsListener implements View.OnClickListener {
  public final com.taldalix.anti_clickattack.TestActivity activity;

  public ClickOptionsListener(com.taldalix.anti_clickattack.TestActivity activity) {
	 this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
	 AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
	 builder.setTitle("Select one");
	 builder.setMessage("Add Click or List Clicks");
	 builder.setPositiveButton("Add Click", new AddClickDialogListener(activity));
	 builder.setNegativeButton("List Clicks", new ListClicksDialogListener(activity));
	 builder.show();
  }
}
