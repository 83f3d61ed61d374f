package com.taldalix.anti_clickattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.ban.BanUtils;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BanActivity; the time server says the seeded ban still holds. */
@RunWith(RobolectricTestRunner.class)
public class BanScreenTest {
    private Process chrony;
    private BanActivity a;

    @Before
    public void startTimeServer() throws Exception {
        chrony = BanCheckTest.chrony();
    }

    @After
    public void stopTimeServer() throws Exception {
        if (a.timer != null) a.timer.cancel();
        BanCheckTest.stop(chrony);
    }

    @Test
    public void showsTheCauseAndCountsDownTheDaysLeft() throws Exception {
        open(3 * 86_400 + 30); // zero hours and minutes still show with the days
        assertEquals("spam", text(R.id.text_banCause));
        Screens.idleUntil(() -> text(R.id.textView6).matches("3 d 0 h 0 m \\d+ s left"));
    }

    @Test
    public void aBanEndingShowsTheFinishedTextsAndItsCardCloses() throws Exception {
        open(3);
        Screens.idleUntil(() -> text(R.id.text_title).equals(a.getString(R.string.ban_)));
        assertEquals(a.getString(R.string.ban__), text(R.id.textView2));
        a.findViewById(R.id.cv_button).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNegativeRemainderShowsTheTamperWarningAndBansAgain() throws Exception {
        open(3600);
        Screens.idleUntil(() -> text(R.id.textView6).endsWith("s left"));
        // the phone's clock runs past the ban's end while the time server said it still holds
        BanCheckTest.seed(-60L);
        Screens.idleUntil(() -> text(R.id.textView6).startsWith("Changing your device's time is not gonna work"));
        assertEquals("Being a stupid dumbass", BanUtils.getLatestBan(a).label);
    }

    /** Seeds a ban ending in the given seconds and opens BanActivity as BanLauncher does. */
    private void open(long banEnd) throws Exception {
        BanCheckTest.seed(banEnd);
        a = Robolectric.buildActivity(BanActivity.class, new Intent(BanCheckTest.storage(), BanActivity.class)).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
