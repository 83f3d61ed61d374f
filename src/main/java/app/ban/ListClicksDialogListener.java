/*
 * Negative-button handler of the options dialog that builds a plain-text report. The report covers
 * clicks in the last three hours, today and the last seven days, the number of days with clicks
 * this week, and each stored ban with its start, end and cause. It is logged and then shown in an
 * alert dialog.
 */
package app.ban;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import app.core.ban.store.click.ClickRecord;
import app.ban.model.BanRecord;

import com.taldalix.anti_clickattack.TestActivity;

import java.util.Calendar;

public final class ListClicksDialogListener implements DialogInterface.OnClickListener {
  public final com.taldalix.anti_clickattack.TestActivity activity;

  public ListClicksDialogListener(com.taldalix.anti_clickattack.TestActivity activity) {
	 this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
	 StringBuilder builder = new StringBuilder();
	 builder.append("Three hours ago\n");
	 try {
		// Each period is queried separately by a Calendar field and an amount, here HOUR_OF_DAY
		// with 3.
		for (ClickRecord click : BanUtils.getClicksInPeriod(activity.context, Calendar.HOUR_OF_DAY, 3)) {
		  builder.append("-->" + BanUtils.createTimestampFormat().format(click.date) + "\n");
		}
		builder.append("----\n");
		builder.append("This Days Clicks\n");
		for (ClickRecord click : BanUtils.getClicksToday(activity.context)) {
		  builder.append("-->" + BanUtils.createTimestampFormat().format(click.date) + "\n");
		}
		builder.append("----\n");
		builder.append("Last 7 Days Clicks\n");
		for (ClickRecord click : BanUtils.getClicksInPeriod(activity.context, Calendar.DAY_OF_WEEK, 7)) {
		  builder.append("-->" + BanUtils.createTimestampFormat().format(click.date) + "\n");
		}
		// The seven-day query runs a second time only to get its size.
		builder.append("Last 7 Days Clicks SIZE: " + BanUtils.getClicksInPeriod(activity.context, Calendar.DAY_OF_WEEK, 7).size() + "\n");
		builder.append("----\n");
		builder.append("Clicked dayCount\n");
		builder.append(BanUtils.countClickedDaysInWeek(activity.context) + "\n");
		builder.append("----\n");
		builder.append("getBanHistory: \n");
		for (BanRecord ban : BanUtils.getBanHistory(activity.context)) {
		  builder.append("Ban Date: " + BanUtils.createTimestampFormat().format(ban.start) + "\nBan Expire Date: "
				  + BanUtils.createTimestampFormat().format(ban.end) + "\ncause: " + ban.label);
		}
		builder.append("----\n");
	 } catch (Exception e) {
		e.printStackTrace();
		builder.append(e.getMessage());
	 }
	 builder.append("----\n");
	 Log.d("MainActivity", "onCreate: Output:\n" + builder.toString());
	 AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
	 alertDialog.setMessage(builder.toString());
	 alertDialog.show();
  }
}
