/*
 * Reports the ban state to each subscriber by loading the ban store on subscription. With no ban
 * history it emits false at once on the calling thread. Otherwise it starts TimeCheckTask on a new
 * thread, with the GMT zone and a BanChecker.BanCallback that holds the observer and the latest
 * ban's end.
 */
package app.ban.model;

import android.content.Context;
import android.util.Log;

import app.ban.BanUtils;
import app.ban.SntpClient;
import app.ban.TimeCheckTask;
import app.ban.data.DatabaseManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;

public final class BanStatusObservable extends Observable<Boolean> {

    public final Context context;

    public BanStatusObservable(Context context) {
        this.context = context;
    }

    @Override
    protected void subscribeActual(Observer<? super Boolean> o) {

        DatabaseManager manager;
        // A DatabaseManager failure reaches the subscriber as onError, and nothing else is
        // emitted.
        try {
            manager = new DatabaseManager(context);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            o.onError(e);
            return;
        }

        // Read through BanUtils separately from manager; its end date is used only when the
        // history is non-empty.
        BanRecord br = BanUtils.getLatestBan(context);

        if (manager.banHistory.length() > 0) {
            Log.d("BanUtils", "subscribeActual: ");
            Date banEnd = br.end;
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            SntpClient.TimeCallback timeCallback = new BanChecker.BanCallback(o, banEnd);
            new Thread(new TimeCheckTask(timeCallback, timeZone)).start();
        } else {
            o.onNext(false);
        }

    }

}
