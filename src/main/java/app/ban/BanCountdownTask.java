/*
 * Timer task that, on each run, reads the expiry of the newest stored ban, splits the time left
 * into units and posts the countdown text to the UI thread. When no unit is positive, it posts the
 * ended-ban view setup and cancels the activity's timer. A negative millisecond remainder also
 * posts a warning that records a new ban. The observer's activity and views are shared by every
 * posted runnable.
 */
package app.ban;

import android.util.Log;

import com.taldalix.anti_clickattack.BanStatusObserver;
import com.taldalix.camera2enabler.R;

import app.ban.data.DatabaseManager;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BanCountdownTask extends TimerTask {
  public final BanStatusObserver banHolder;

  public BanCountdownTask(BanStatusObserver banHolder) {
	 this.banHolder = banHolder;
  }

  @Override
  public void run() {
	 actionTaskLoop(banHolder);
  }

  /**
   * Runs on the timer's thread, so each view change is wrapped in runOnUiThread. The map is
   * computed once per run, so every check and the text use the same remainder.
   */
  private void actionTaskLoop(final BanStatusObserver banHolder) {
	 try {
		final Map<TimeUnit, Long> remaining = getRemaining(banHolder);
		// The warning does not return early, so the countdown text and end check below still run
		// on the same tick.
		if (remaining.get(java.util.concurrent.TimeUnit.MILLISECONDS) < 0) {
		  // negative remainder: the device time was changed
		  banHolder.activity.runOnUiThread(new TimeTamperWarning(this, banHolder.timerView));
		}

		banHolder.activity.runOnUiThread(() -> {
          Log.d("MainActivity", "run: " + remaining);
          // The largest positive unit picks the format, so a zero in a smaller unit still shows.
          // Arguments go seconds first, so the string resources must order their placeholders to
          // match.
          if (remaining.get(java.util.concurrent.TimeUnit.DAYS) > 0) {
            //d h m s
            banHolder.timerView.setText(
                    banHolder.activity.context.getString(R.string.timeLeft_day_hour_min_seconds, remaining.get(java.util.concurrent.TimeUnit.SECONDS), remaining.get(java.util.concurrent.TimeUnit.MINUTES), remaining.get(java.util.concurrent.TimeUnit.HOURS), remaining.get(java.util.concurrent.TimeUnit.DAYS)));
          } else if (remaining.get(java.util.concurrent.TimeUnit.HOURS) > 0) {
            //h m s
            banHolder.timerView.setText(
                    banHolder.activity.context.getString(R.string.timeLeft_hour_min_seconds, remaining.get(java.util.concurrent.TimeUnit.SECONDS), remaining.get(java.util.concurrent.TimeUnit.MINUTES), remaining.get(java.util.concurrent.TimeUnit.HOURS)));
          } else if (remaining.get(java.util.concurrent.TimeUnit.MINUTES) > 0) {
            //m s
            banHolder.timerView.setText(
                    banHolder.activity.context.getString(R.string.timeLeft_min_seconds, remaining.get(java.util.concurrent.TimeUnit.SECONDS), remaining.get(java.util.concurrent.TimeUnit.MINUTES)));
          } else if (remaining.get(java.util.concurrent.TimeUnit.SECONDS) > 0) {
            //s
            banHolder.timerView.setText(
                    banHolder.activity.context.getString(R.string.timeLeft_seconds, remaining.get(java.util.concurrent.TimeUnit.SECONDS)));
          }
        });

		// The ban counts as over only when all four units are zero or less. With one second left
		// (SECONDS 1) the timer keeps going.
		if (remaining.get(java.util.concurrent.TimeUnit.DAYS) <= 0
				&& remaining.get(java.util.concurrent.TimeUnit.HOURS) <= 0
				&& remaining.get(java.util.concurrent.TimeUnit.MINUTES) <= 0
				&& remaining.get(java.util.concurrent.TimeUnit.SECONDS) <= 0) {
		  banHolder.activity.runOnUiThread(new BanViewSetup(this,
				  banHolder.titleView, banHolder.messageView, banHolder.cardView));

		  // Cancelling the activity's timer after posting the end view stops the countdown from
		  // ticking again.
		  banHolder.activity.timer.cancel();
		}
	 } catch (ParseException e) {
		// A parse failure from getRemaining skips the whole tick: no text update and no end check.
		e.printStackTrace();
	 }
  }

  /**
   * Builds a DatabaseManager on every call and takes the last banHistory entry as the newest ban.
   * Parse errors propagate to actionTaskLoop, while JSON and IO errors are only printed here.
   */
  private Map<TimeUnit, Long> getRemaining(BanStatusObserver banHolder) throws ParseException {
	 Date date = new Date();
	 Date expireDate = null;
	 try {
		DatabaseManager databaseManager = new DatabaseManager(banHolder.activity.context);
		SimpleDateFormat dateFormat = BanUtils.createTimestampFormat();
		JSONArray banHistory = databaseManager.banHistory;
		// With three entries the index is 2. With none it falls back to 0, getJSONObject throws
		// JSONException, and the catch below prints it.
		JSONObject latestBan = banHistory.getJSONObject(banHistory.length() > 0 ? banHistory.length() - 1 : 0);

		String expireDateString = latestBan.getString("expireDate");
		expireDate = dateFormat.parse(expireDateString);
	 } catch (JSONException | IOException exception) {
		exception.printStackTrace();
	 }
	 return BanUtils.diffUnits(date, expireDate);
  }
}
