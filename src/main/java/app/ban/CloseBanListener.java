/*
 * Click handler that closes the ban screen by finishing the BanActivity it was given.
 */
package app.ban;

import android.view.View;

import com.taldalix.anti_clickattack.BanActivity;

public final class CloseBanListener implements View.OnClickListener {
  public final BanActivity activity;

  public CloseBanListener(BanActivity activity) {
	 this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
	 activity.finish();
  }
}
