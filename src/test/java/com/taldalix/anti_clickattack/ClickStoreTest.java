/*
 * Tests TestActivity's click store: that the file on disk is encrypted, that the Add Click dialog
 * chain saves a click at the picked date and time, and that List Clicks prints the stored clicks
 * grouped by period, the clicked-day count and the ban history. press clicks a dialog button and
 * idles the main looper, so the next dialog is showing before the test reads it.
 */
package com.taldalix.anti_clickattack;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import app.ban.BanUtils;
import app.ban.data.DatabaseManager;
import app.ban.model.BanRecord;
import app.core.ban.store.click.ClickRecord;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** TestActivity's encrypted click store, add click and list clicks. */
@RunWith(RobolectricTestRunner.class)
public class ClickStoreTest {

    @Test
    public void opensTheEncryptedStoreAndAddClickStoresThePickedTime() throws Exception {
        TestActivity a = BanCheckTest.start(false);
        String stored = Files.readString(DatabaseManager.getConfigFile(a).toPath());
        assertFalse(stored, stored.contains("{")); // salt]iv]ciphertext, no plain JSON
        assertEquals(3, stored.split("]").length);

        a.addClickButton.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE); // "Add Click"
        press((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE); // the date picker: today
        press((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE); // the time picker: 12:00
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        List<ClickRecord> clicks = BanUtils.getClickHistory(a);
        assertEquals(1, clicks.size());
        // Only the date, hours and minutes are compared, since the picked time carries no seconds
        // to match.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 12:00",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(clicks.get(0).date));
    }

    @Test
    public void listClicksShowsTheClicksOfEachPeriodTheClickedDaysAndTheBans() throws Exception {
        TestActivity a = BanCheckTest.start(false);
        // Clicks 47 hours, 0.001 hours (3.6 s) and 240 hours ago, plus a ban ending in an hour:
        // the just-now click falls in every period, the 47-hour one only in the last seven days,
        // and the 240-hour one in none of them, giving two clicks and two clicked days.
        BanCheckTest.seed(3600L, 47, 0.001, 240);
        a.addClickButton.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE); // "List Clicks"

        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        SimpleDateFormat format = BanUtils.createTimestampFormat();
        List<ClickRecord> clicks = BanUtils.getClickHistory(a);
        // The test relies on index 0 being the 47-hour click and index 1 the one just now, the
        // order in which they were seeded.
        String justNow = "-->" + format.format(clicks.get(1).date) + "\n";
        BanRecord ban = BanUtils.getLatestBan(a);
        // startsWith ignores whatever the message shows after the first ban's cause.
        assertTrue(text, text.startsWith("Three hours ago\n" + justNow + "----\nThis Days Clicks\n" + justNow
                + "----\nLast 7 Days Clicks\n-->" + format.format(clicks.get(0).date) + "\n" + justNow
                + "Last 7 Days Clicks SIZE: 2\n----\nClicked dayCount\n2\n----\ngetBanHistory: \nBan Date: "
                + format.format(ban.start) + "\nBan Expire Date: " + format.format(ban.end) + "\ncause: spam"));
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click posted, which opens the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
