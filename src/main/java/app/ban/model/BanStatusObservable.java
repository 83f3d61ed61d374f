package app.ban.model;

import android.content.Context;
import android.util.Log;

import app.ban.BanUtils;
import app.ban.SntpClient;
import app.ban.TimeCheckTask;
import app.ban.data.DatabaseManager;

import d.a.b_2;
import d.a.c_2;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;

public final class BanStatusObservable extends b_2<Boolean> {

    public final Context context;

    public BanStatusObservable(Context context) {
        this.context = context;
    }

    /**
     * Emits false when the ban history is empty; a database load failure is passed on as an error.
     */
    @Override
    public void e(c_2<? super Boolean> o) {

        DatabaseManager manager;
        try {
            manager = new DatabaseManager(context);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            o.c(e);
            return;
        }

        BanRecord br = BanUtils.getLatestBan(context);

        if (manager.banHistory.length() > 0) {
            Log.d("BanUtils", "subscribeActual: ");
            Date banEnd = br.end;
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            SntpClient.Callback timeCallback = new SntpClient.Callback() {};
            // The time check runs on a new thread, so the SNTP network request stays off the
            // calling thread.
            new Thread(new TimeCheckTask(timeCallback, timeZone)).start();
        } else {
            o.d(false);
        }

    }

}
