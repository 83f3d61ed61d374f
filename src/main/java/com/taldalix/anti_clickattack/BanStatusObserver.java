package com.taldalix.anti_clickattack;

import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.features.ban.BanTimerTask;

import d.a.c_2;
import d.a.f.b_2;

import java.util.Timer;

/**
 * Receives the ban status as a Boolean and, while banned, drives a once-per-second task on the
 * owning activity.
 */
public class BanStatusObserver implements c_2 {


    public final TextView secondText;
    public final TextView firstText;
    public final TextView thirdText;

    public final BanActivity activity;
    public final CardView button;


    public BanStatusObserver(BanActivity activity, TextView first, TextView second, TextView third, CardView button){
        this.activity = activity;
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
        this.button = button;

    }

    @Override
    public void b(b_2 disposable) {
        Log.d("MainActivity", "onSubscribe: ");
    }

    @Override
    public void d(Object o) {

        // The value must be a non-null Boolean. A null would throw when it is unboxed in the check
        // below.
        Boolean isBanned = (Boolean) o;

        if (isBanned) {
            // The timer is stored on the activity so that onPause and onDestroy can cancel it. A
            // delay of 0 runs the task at once, then every 1000 ms.
            activity.timer = new Timer();
            activity.timer.schedule(new BanTimerTask(this),0, 1000);
        } else {
            Log.d("MainActivity", "onNext: Its not banned");
        }
    }

    @Override
    public void c(Throwable e) {
        Log.e("MainActivity", "onError: ", e );
    }

    @Override
    public void a() {
        Log.d("MainActivity", "onComplete: ");
    }
}
