/*
 * Click handler that finishes the activity held by the countdown task's ban observer. It is set on
 * the card once a ban has ended.
 */
package app.ban;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {
  public final BanCountdownTask countdownTask;

  public FinishOnClickListener(BanCountdownTask countdownTask) {
	 this.countdownTask = countdownTask;
  }

  @Override
  public final void onClick(View v) {
	 countdownTask.banHolder.activity.finish();
  }
}
