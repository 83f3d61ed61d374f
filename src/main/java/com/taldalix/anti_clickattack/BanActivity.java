/*
 * Shows the ban screen and the latest ban's label. On each resume it wires the close card and
 * starts a background ban status check, whose observer runs a countdown Timer stored in the timer
 * field. Pausing or destroying the activity cancels that timer.
 */
package com.taldalix.anti_clickattack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.ban.CloseBanListener;
import app.ban.BanUtils;
import app.ban.model.BanStatusObservable;

import com.taldalix.camera2enabler.R;

import java.util.Timer;

@SuppressLint("CheckResult")
public class BanActivity extends AppCompatActivity {
    public Context context = this;
    public Timer timer;




    @Override
    public void onResume() {
        super.onResume();

        @SuppressLint("ResourceType") CardView cardView = findViewById(R.id.cv_button);
        @SuppressLint("ResourceType") TextView timerView = findViewById(R.id.textView6);
        @SuppressLint("ResourceType") TextView titleView = findViewById(R.id.text_title);
        @SuppressLint("ResourceType") TextView messageView = findViewById(R.id.textView2);

        cardView.setOnClickListener(new CloseBanListener(this));
        // The check runs on the io scheduler and its result is delivered on the main thread
        // because the observer updates views; running it in onResume starts the countdown again
        // after every pause.
        new BanStatusObservable(this)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BanStatusObserver(this, timerView, titleView, messageView, cardView));
        ((TextView) findViewById(R.id.text_banCause)).setText(BanUtils.getLatestBan(this).label);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set here, since onResume looks its views up by id.
        setContentView(R.layout.activity_ban);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot be rescheduled; a new one is made only when a later check
        // reports a ban.
        if (timer != null){
            timer.cancel();
        }
    }
}
