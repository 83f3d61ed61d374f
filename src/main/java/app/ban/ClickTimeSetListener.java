/*
 * Last step of adding a click. It combines the picked date and time, formats the result with the
 * shared timestamp format, and appends it with an activity tag to the stored clicks array before
 * saving. The toast confirms only a save that threw no error.
 */
package app.ban;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;
import android.widget.Toast;

import app.ban.data.DatabaseManager;

import com.taldalix.anti_clickattack.TestActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClickTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  public final com.taldalix.anti_clickattack.TestActivity activity;
  public final int year;
  public final int month;
  public final int day;

  public ClickTimeSetListener(com.taldalix.anti_clickattack.TestActivity activity, int year, int month, int day) {
	 this.activity = activity;
	 this.year = year;
	 this.month = month;
	 this.day = day;
  }

  @Override
  public final void onTimeSet(TimePicker view, int pickedHour, int pickedMinute) {
	 Calendar calendar = Calendar.getInstance();
	 // The month is zero-based as the DatePicker passes it, which matches Calendar.set. Seconds
	 // and milliseconds keep the values from the current time, because this set call does not
	 // touch them.
	 calendar.set(year, month, day, pickedHour, pickedMinute);
	 Context context = activity.context;
	 Date time = calendar.getTime();
	 try {
		DatabaseManager databaseManager = new DatabaseManager(context);
		JSONArray clickHistory = databaseManager.clicks;
		String clickDate = BanUtils.createTimestampFormat().format(time);
		JSONObject click;
		try {
		  click = new JSONObject();
		  click.put("clickDate", clickDate);
		  click.put("activity", "TestActivity!");
		} catch (Exception e) {
		  e.printStackTrace();
		  click = null;
		}
		// The entry is appended at the end, so the array follows order of entry, not click date.
		clickHistory.put(click);
		databaseManager.save();
	 } catch (IOException | JSONException e) {
		e.printStackTrace();
		return;
	 }
	 // The toast shows only once the click is saved.
	 Toast.makeText(activity.context, "Saved!", Toast.LENGTH_SHORT).show();
  }
}
