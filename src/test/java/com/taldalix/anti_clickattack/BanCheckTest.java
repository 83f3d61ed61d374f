/*
 * Tests TestActivity's check status button against a click and ban store seeded on Robolectric's
 * storage. Each test starts the activity with or without read permission, seeds clicks and bans
 * with seed, then clicks through check, which waits until either a screen was started or the click
 * rules logged. Seeded data stays in the store for the rest of the test, so later seed calls add
 * to earlier ones. withABanTheTimeServerDecides runs a local chronyd and stops it in finally; the
 * no-answer test runs without one, so the request times out.
 */
package com.taldalix.anti_clickattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import app.ban.BanUtils;
import app.ban.data.DatabaseManager;
import app.ban.model.BanRecord;

import com.taldalix.camera2enabler.Screens;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Check status on TestActivity. */
@RunWith(RobolectricTestRunner.class)
public class BanCheckTest {

    @Test
    public void sixClicksInADayRecordAWeekLongBanAndOpenBanActivity() throws Exception {
        TestActivity a = start(true);
        // Six clicks, one to six hours ago, all inside the last 24 hours.
        seed(null, 1, 2, 3, 4, 5, 6);
        assertEquals(BanActivity.class.getName(), check(a).getComponent().getClassName());
        BanRecord ban = BanUtils.getLatestBan(a);
        assertEquals("More than allowed clicks in 24 hours: 6 clicks", ban.label);
        // Dividing the ban's span in milliseconds by 86,400,000 gives days, so 604,800,000 ms
        // gives 7; rounding keeps a few milliseconds or a clock shift from breaking the equality.
        assertEquals(7, Math.round((ban.end.getTime() - ban.start.getTime()) / 86_400_000.0));
    }

    @Test
    public void aFourthClickedDayInTheWeekBansFewerDaysDoNot() throws Exception {
        TestActivity a = start(true);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        // 7,200,000 ms is two hours, so this is half the hours since midnight: at 10:00 it is 5, a
        // click at 05:00 today, and adding 24 and 48 puts clicks on the two days before.
        double today = (System.currentTimeMillis() - midnight.getTimeInMillis()) / 7_200_000.0; // earlier today
        seed(null, today, today + 24, today + 48); // three clicked days
        assertNull(check(a));
        assertEquals(0, BanUtils.getBanCount(a));
        // This click joins the three already stored, making four clicked days within one week.
        seed(null, today + 144); // six days ago
        assertNotNull(check(a));
        assertEquals("4 clicked days, 4 clicks in a week\nClicked on 4 days this week", BanUtils.getLatestBan(a).label);
    }

    @Test
    public void withoutStoragePermissionNothingHappens() throws Exception {
        TestActivity a = start(false);
        seed(null, 1, 2, 3, 4, 5, 6);
        a.checkStatusButton.performClick();
        // Without the permission nothing is logged or started, so the test can only wait a fixed
        // second and then check that nothing happened.
        settle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, BanUtils.getBanCount(a));
    }

    @Test
    public void withABanTheTimeServerDecides() throws Exception {
        TestActivity a = start(true);
        Process chrony = chrony();
        try {
            // seed puts the ban's start a day back, so this ban began a day ago and ends an hour
            // from now.
            seed(3600L, 1); // still running: straight to the ban screen
            assertNotNull(check(a));
            // The second ban ended an hour ago and is the newest, and the store now holds only the
            // single click seeded above.
            seed(-3600L); // ended: the rules run, and one click bans nothing
            assertNull(check(a));
            assertEquals(2, BanUtils.getBanCount(a));
        } finally {
            stop(chrony);
        }
    }

    @Test
    public void noAnswerFromTheTimeServerReachesTheErrorConsumerAndOpensNothing() throws Exception {
        List<Throwable> undelivered = new ArrayList<>();
        // Errors that no consumer takes go to this handler, so an empty list shows the SNTP
        // failure reached the check's own error path.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            TestActivity a = start(true);
            seed(3600L, 1, 2, 3, 4, 5, 6);
            a.checkStatusButton.performClick();
            Screens.idleUntil(() -> !ShadowLog.getLogsForTag("SntpClient").isEmpty()); // 5 s receive timeout
            settle(300);
            assertNull(shadowOf(a).getNextStartedActivity());
            // Only the seeded ban: the six clicks added no ban while the time server gave no
            // answer.
            assertEquals(1, BanUtils.getBanCount(a));
            assertTrue(undelivered.toString(), undelivered.isEmpty());
        } finally {
            // Resetting keeps the handler from carrying over into later tests in the same JVM.
            RxJavaPlugins.reset();
        }
    }

    /** TestActivity started by an intent, as Android starts it, on a phone whose storage has android/data. */
    static TestActivity start(boolean storagePermission) {
        Context app = storage();
        if (storagePermission) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(TestActivity.class, new Intent(app, TestActivity.class)).setup().get();
    }

    static Context storage() {
        Context app = RuntimeEnvironment.getApplication();
        new File(DatabaseManager.getBaseDir(app), "android/data").mkdirs();
        return app;
    }

    /** Adds to the store clicks the given hours ago and, unless null, a ban "spam" ending banEnd seconds from now. */
    static void seed(Long banEnd, double... hoursAgo) throws Exception {
        DatabaseManager db = new DatabaseManager(storage());
        SimpleDateFormat format = BanUtils.createTimestampFormat();
        long now = new Date().getTime();
        for (double hours : hoursAgo) {
            // Hours become milliseconds before the cast, so a fraction such as 0.001 hours becomes
            // 3,600 ms rather than 0.
            db.clicks.put(new JSONObject().put("clickDate", format.format(new Date(now - (long) (hours * 3_600_000))))
                    .put("activity", "test"));
        }
        if (banEnd != null) {
            db.banHistory.put(BanUtils.createBanJson(format.format(new Date(now - 86_400_000)),
                    format.format(new Date(now + banEnd * 1000)), "spam"));
        }
        db.save();
    }

    /** Clicks "check status"; returns the screen BanLauncher opened, or null once the click rules passed. */
    static Intent check(TestActivity a) {
        // Counting the existing TAG logs first lets the wait tell a new rules run from ones logged
        // by earlier checks.
        int rulesRun = ShadowLog.getLogsForTag("TAG").size(); // logged by the clicked-day count
        a.checkStatusButton.performClick();
        Intent[] opened = {null};
        // The lambda keeps the intent as it polls, because getNextStartedActivity removes it from
        // the queue.
        Screens.idleUntil(() -> (opened[0] = shadowOf(a).getNextStartedActivity()) != null
                || ShadowLog.getLogsForTag("TAG").size() > rulesRun);
        return opened[0];
    }

    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        Screens.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Debian's chrony serving SNTP on 127.0.0.1:123, where stubs/hosts points the time server. */
    static Process chrony() throws Exception {
        File dir = new File("target/chrony").getAbsoluteFile();
        dir.mkdirs();
        // local stratum 8 lets chronyd serve time from its own clock with no upstream source, and
        // cmdport 0 turns off its command port.
        Files.writeString(new File(dir, "conf").toPath(), "local stratum 8\nallow 127.0.0.1\nbindaddress 127.0.0.1\n"
                + "port 123\ncmdport 0\npidfile " + dir + "/chronyd.pid\n");
        // chown gives the working directory to the _chrony user, and exec replaces the shell so
        // the Process is chronyd itself.
        Process chronyd = new ProcessBuilder("sh", "-c", "chown _chrony . && exec chronyd -x -d -f conf")
                .directory(dir).inheritIO().start();
        // ready once its socket is bound: 127.0.0.1:123 in /proc/net/udp
        Screens.idleUntil(() -> {
            try {
                return Files.readString(Path.of("/proc/net/udp")).contains("0100007F:007B");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return chronyd;
    }

    /** Stops chronyd by its PID (the shell exec'd it). */
    static void stop(Process chronyd) throws Exception {
        chronyd.destroy();
        // Waiting for the exit frees port 123 before the next test binds it again.
        chronyd.waitFor();
    }
}
