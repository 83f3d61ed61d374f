package com.taldalix.anti_clickattack;

import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ban.BanCountdownTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Timer;

/**
 * Receives the ban status as a Boolean and, while banned, drives a once-per-second task on the
 * owning activity.
 */
public class BanStatusObserver implements Observer {


    public final TextView titleView;
    public final TextView timerView;
    public final TextView messageView;

    public final BanActivity activity;
    public final CardView cardView;


    public BanStatusObserver(BanActivity activity, TextView timerView, TextView titleView, TextView messageView, CardView cardView){
        this.activity = activity;
        this.timerView = timerView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.cardView = cardView;

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Log.d("MainActivity", "onSubscribe: ");
    }

    @Override
    public void onNext(Object o) {

        // The value must be a non-null Boolean. A null would throw when it is unboxed in the check
        // below.
        Boolean isBanned = (Boolean) o;

        if (isBanned) {
            // The timer is stored on the activity so that onPause and onDestroy can cancel it. A
            // delay of 0 runs the task at once, then every 1000 ms. A timer of an earlier check is
            // cancelled first, so only one runs.
            if (activity.timer != null) activity.timer.cancel();
            activity.timer = new Timer();
            activity.timer.schedule(new BanCountdownTask(this),0, 1000);
        } else {
            Log.d("MainActivity", "onNext: Its not banned");
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError: ", e );
    }

    @Override
    public void onComplete() {
        Log.d("MainActivity", "onComplete: ");
    }
}
