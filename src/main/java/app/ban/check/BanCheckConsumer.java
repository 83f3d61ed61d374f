/*
 * Decides, for each Boolean from an RxJava stream, whether to record a new ban from the click
 * history and then open the ban screen. A false value runs the click checks through BanUtils. A
 * true value skips them and opens the screen directly. Each ban length doubles with every earlier
 * ban counted by BanUtils.getBanCount, so repeat offenders wait longer.
 */
package app.ban.check;

import app.ban.BanLauncher;
import app.ban.BanUtils;
import app.ban.check.CheckContext.BanCallback;
import app.core.ban.store.click.ClickRecord;

import com.taldalix.camera2enabler.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class BanCheckConsumer implements Consumer {

    public final CheckContext checker;
    public final BanCallback callback;

    public BanCheckConsumer(
            CheckContext checker, BanCallback callback) {

        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        Boolean aBoolean = (Boolean) value;
        Objects.requireNonNull(checker);
        // The checks run in order. At least 6 clicks in the past 24 hours gives the long ban.
        // Otherwise, more than 3 clicked days this week plus at least 3 weekly clicks gives the
        // short ban. Anything else returns without a ban or a screen.
        if (!aBoolean) {
            ArrayList<ClickRecord> result;
            result = BanUtils.getClicksInPeriod(checker.context, Calendar.HOUR_OF_DAY, 24);
            // The long ban uses field Calendar.DAY_OF_WEEK with amount 2^banCount * 7; with 2
            // earlier bans that is 4 * 7 = 28.
            if (result.size() < 6) {
                int clickedDayCount = BanUtils.countClickedDaysInWeek(checker.context);
                if (clickedDayCount > 3) {
                    ArrayList<ClickRecord> weeklyClickRes = BanUtils.getClicksInPeriod(checker.context, Calendar.DAY_OF_WEEK, 7);
                    // The short ban uses field Calendar.MINUTE with amount 2^banCount; with 3
                    // earlier bans that is 8.
                    if (weeklyClickRes.size() >= 3) {
                        //ban at
                        BanUtils.recordBan(checker.context, new Date(), Calendar.MINUTE,
                                (int) (Math.pow(2d, BanUtils.getBanCount(checker.context)) * 1),
                                checker.context.getString(R.string.clickRateInWeek, clickedDayCount, weeklyClickRes.size()) + "\n" +
                                        checker.context.getString(R.string.clickedDayCountInAWeek, clickedDayCount));
                    } else {
                        // The cast throws ClassCastException if the callback is not a BanLauncher.
                        Objects.requireNonNull((BanLauncher) callback);
                        return;
                    }
                } else {
                    Objects.requireNonNull((BanLauncher) callback);
                    return;
                }
            } else {
                //ban at
                BanUtils.recordBan(checker.context, new Date(), Calendar.DAY_OF_WEEK,
                        (int) (Math.pow(2d, BanUtils.getBanCount(checker.context)) * 7),
                        checker.context.getString(R.string.clickRateInHour, 24, result.size()));
            }
        }
        ((BanLauncher) callback).launchBanScreen();
    }
}
