/*
 * Runnable posted when the remaining ban time comes out negative. It writes a warning into the
 * countdown view and records a new ban starting now through BanUtils.recordBan.
 */
package app.ban;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public final class TimeTamperWarning implements Runnable {
  public final BanCountdownTask countdownTask;
  public final TextView textView;

  public TimeTamperWarning(BanCountdownTask countdownTask, TextView textView) {
	 this.countdownTask = countdownTask;
	 this.textView = textView;
  }

  @Override
  public final void run() {
	 textView.setText("Changing your device's time is not gonna work, you dumbass!\nSTOP ATTACKING MY APPS!");
	 BanUtils.recordBan(countdownTask.banHolder.activity.context, new Date(), Calendar.YEAR, 24, "Being a stupid dumbass");
  }
}
