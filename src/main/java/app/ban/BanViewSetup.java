/*
 * Runnable posted to the UI thread when the countdown ends. It swaps the title and message to the
 * ended-ban strings and makes the card finish the activity when clicked.
 */
package app.ban;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldalix.camera2enabler.R;

public final class BanViewSetup implements Runnable {
  public final BanCountdownTask countdownTask;
  public final TextView titleView;
  public final TextView messageView;
  public final CardView cardView;

  public BanViewSetup(BanCountdownTask countdownTask, TextView titleView, TextView messageView, CardView cardView) {
	 this.countdownTask = countdownTask;
	 this.titleView = titleView;
	 this.messageView = messageView;
	 this.cardView = cardView;
  }

  @Override
  public final void run() {
	 titleView.setText(R.string.ban_);
	 messageView.setText(R.string.ban__);
	 // The listener reaches the activity through the task's ban holder.
	 cardView.setOnClickListener(new FinishOnClickListener(countdownTask));
  }
}
