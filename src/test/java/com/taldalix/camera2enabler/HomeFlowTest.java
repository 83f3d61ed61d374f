/*
 * Drives the app under Robolectric against a folder that plays the phone, laid out by
 * Screens.phone and acted on through su, and checks the user-visible results. These include the
 * home screen's root gate, the build.prop and props files that enable and disable leave behind,
 * the end screen's reboot, and the error sheet with its mail report. Each test calls start first,
 * which rebuilds the folder and sets the shared activity and phone fields. Clicks go through
 * click, which idles the main looper, and work finishing in the background is awaited with
 * Screens.idleUntil.
 */
package com.taldalix.camera2enabler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import app.errorreport.ErrorSheetFragment;

import com.taldalix.camera2enabler.fragments.home.HomeFragment;
import com.taldalix.camera2enabler.fragments.progress.ProgressFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home, the enable / disable tasks on the stand-in phone, the end screen and the error sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    /**
     * Every %1$s takes the one argument, so String.format(BLOCK, 1) gives the three camera props
     * set to 1 between two identical marker lines.
     */
    static final String BLOCK = "##Added by Camera2 API Enabler\npersist.camera.HAL3.enabled=%1$s\n"
            + "persist.camera.eis.enable=%1$s\npersist.vendor.camera.HAL3.enabled=%1$s\n##Added by Camera2 API Enabler\n";

    /** A build.prop line that the root shell must write back as it is. */
    static final String QUOTED = "ro.build.description=\"Phone\" $HOME \\n 'A'\n";

    MainActivity activity;

    /**
     * Set by runTask just before the task button is clicked, as the lower bound for the stored
     * lastRebootTime.
     */
    long clicked;

    File phone;

    /**
     * Returns the shown destination's fragment; callers cast it, so being on the wrong screen
     * fails with a ClassCastException.
     */
    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Looks among the fragments beside the current one and returns null until the sheet has been
     * added, which callers poll for.
     */
    ErrorSheetFragment sheet() {
        for (Fragment f : current().getParentFragmentManager().getFragments()) {
            if (f instanceof ErrorSheetFragment) return (ErrorSheetFragment) f;
        }
        return null;
    }

    /**
     * Idling runs the work the click posted before any assert, but results from background threads
     * still need idleUntil.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Starts the app on the phone and waits for the home screen's root check. */
    HomeFragment start(boolean rooted) throws Exception {
        // The folder is rebuilt before the activity exists, so the root check run by the home
        // screen sees the requested su state.
        phone = Screens.phone(rooted);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) current();
        Screens.idleUntil(() -> home.rootCheckDone);
        return home;
    }

    /** Home > progress card > the task's button on the given build.prop; returns when the end screen shows. */
    void runTask(int button, String buildProp) throws Exception {
        HomeFragment home = start(true);
        // A null build.prop keeps the default one that Screens.phone wrote.
        if (buildProp != null) Files.writeString(new File(phone, "system/build.prop").toPath(), buildProp);
        assertTrue(home.rootResult);
        click(R.id.button_progress);
        ProgressFragment progress = (ProgressFragment) current();
        clicked = SystemClock.elapsedRealtime();
        click(button);
        String done = activity.getString(R.string.cu_27);
        // The three waits follow the task's order: the log message, then the done text in the
        // progress list, then the move to the end screen.
        Screens.idleUntil(() -> progress.messages.contains("-->" + activity.getString(R.string.cu_22)));
        Screens.idleUntil(() -> Screens.texts(progress.progressList).contains(done));
        Screens.idleUntil(() -> Screens.destination(activity) == R.id.endFragment);
        assertTrue(progress.messages.contains("-->Read 2 lines"));
    }

    @Test
    public void rootCheckGatesTheProgressCard() throws Exception {
        HomeFragment home = start(false);
        assertFalse(home.rootResult);
        click(R.id.button_progress);
        // Without root the progress card shows only this toast and the home screen stays.
        assertEquals("Some permissions are not granted!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.homeFragment, Screens.destination(activity));

        // rooted now: the counter card checks again, and the progress card opens through the ad
        new File(phone, "su-granted").createNewFile();
        click(R.id.button_counter);
        Screens.idleUntil(() -> home.rootResult);
        click(R.id.button_progress);
        assertEquals(R.id.progressFragment, Screens.destination(activity));
    }

    @Test
    public void privacyPolicyAndPermissionCards() throws Exception {
        start(true);
        click(R.id.button_privacyPolicy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy)), intent.getData());

        click(R.id.button_permissions);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);
    }

    @Test
    public void enableWritesTheBlockSetsThePropsAndRebootsFromTheEndScreen() throws Exception {
        // The old HAL3 line is dropped, the other lines keep their order with QUOTED byte for
        // byte, and the 1-block is appended followed by one extra newline.
        runTask(R.id.button_enable, "ro.build.id=TEST\npersist.camera.HAL3.enabled=0\n" + QUOTED);
        assertEquals("ro.build.id=TEST\n" + QUOTED + String.format(BLOCK, 1) + "\n",
                Screens.read(new File(phone, "system/build.prop")));
        assertEquals("persist.camera.HAL3.enabled=1\npersist.camera.eis.enable=1\n"
                + "persist.vendor.camera.HAL3.enabled=1\n", Screens.read(new File(phone, "props")));
        // The -1 default would fail the range check, since clicked is never negative, so the key
        // must have been written.
        long stored = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getLong("lastRebootTime", -1);
        assertTrue(stored >= clicked && stored <= SystemClock.elapsedRealtime());

        click(R.id.button_reboot);
        // The reboot is seen only as something written to the reboots file.
        assertFalse(Screens.read(new File(phone, "reboots")).isEmpty());
        click(R.id.button_back);
        assertEquals(R.id.progressFragment, Screens.destination(activity));
    }

    @Test
    public void disableWritesZerosAndAFailedRebootOpensTheSheet() throws Exception {
        // the block of an earlier enable is replaced, not stacked
        runTask(R.id.button_disable, "ro.build.id=TEST\n" + String.format(BLOCK, 1) + QUOTED);
        // The earlier 1-block is taken out of the middle, and a single 0-block ends the file.
        assertEquals("ro.build.id=TEST\n" + QUOTED + String.format(BLOCK, 0) + "\n",
                Screens.read(new File(phone, "system/build.prop")));
        assertTrue(Screens.read(new File(phone, "props")).endsWith("persist.vendor.camera.HAL3.enabled=0\n"));

        // With su-granted gone, the reboot's su call fails, and the sheet shows the command, its
        // output and its exit code.
        new File(phone, "su-granted").delete();
        click(R.id.button_reboot);
        assertEquals("Unable to reboot device!\nInput Command: reboot\nOutput: su: permission denied\n\nExit Code: 1\n",
                sheet().errorText.getText().toString());
        assertTrue(sheet().getDialog().isShowing());
        // Screens.read gives "" for a missing file, so this also holds if reboots was never
        // created.
        assertEquals("", Screens.read(new File(phone, "reboots")));
    }

    @Test
    public void enableWithoutRootOpensTheSheetWhoseReportMailsTheDetails() throws Exception {
        start(true);
        click(R.id.button_progress);
        // Snapshot to prove enable leaves build.prop untouched when root is missing.
        String before = Screens.read(new File(phone, "system/build.prop"));
        new File(phone, "su-granted").delete();
        click(R.id.button_enable);
        Screens.idleUntil(() -> sheet() != null);
        String message = sheet().errorText.getText().toString();
        assertTrue(message, message.startsWith("Unable to get root permissions\nsu: permission denied"));
        assertEquals(before, Screens.read(new File(phone, "system/build.prop")));
        assertEquals(R.id.progressFragment, Screens.destination(activity));

        // report: the sheet goes away (MainActivity starts again), then the mail app opens
        sheet().reportCard.performClick();
        // The report first restarts MainActivity and finishes this one; only after that is the
        // mail intent started, so the two started activities are taken in order.
        ShadowActivity shadow = shadowOf(activity);
        Screens.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Screens.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The mailto data is URL-encoded, so it is decoded before the body's plain lines are
        // matched.
        String body = Uri.decode(mail.getDataString());
        assertTrue(body, body.startsWith("mailto:"));
        // Root Information reads false here because su-granted was deleted before the task ran.
        assertTrue(body, body.contains("Android API: 35\nRoot Information: false\n"));
        assertTrue(body, body.contains("Manufacturer: " + Build.MANUFACTURER + "\nModel: " + Build.MODEL + "\n"));
        assertTrue(body, body.contains("Error Output: \n" + message));
    }
}
