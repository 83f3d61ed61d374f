/*
 * Tests the camera info screen reached from home: the camera list with each camera's facing,
 * hardware level, icon and color, the supported-cameras text, the banner, and the reboot sheet.
 * The sheet appears depending on the stored lastRebootTime, and the tests check what each of its
 * three choices does. Cameras must be added with camera before start, which builds MainActivity on
 * the phone from Screens.phone and keeps activity and phone in fields for the helpers. reopen goes
 * home, rewrites the setting and opens the screen again, so each reopen runs the sheet decision
 * anew.
 */
package com.taldalix.camera2enabler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.errorreport.ErrorSheetFragment;
import app.ui.sheet.ChoiceSheet;
import c.b.b.a.a.h;

import com.taldalix.camera2enabler.fragments.camerainfo.CameraInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraInfoTest {

    private MainActivity activity;

    private File phone;

    @Test
    @Config(qualifiers = "h1000dp") // room for every row
    public void listsCamerasByIdWithFacingLevelAndBanner() throws Exception {
        // The cameras are added as 2, 0, 3, 1 while the rows below come out as 0, 1, 2, 3, so the
        // screen orders them by id.
        camera("2", CameraCharacteristics.LENS_FACING_EXTERNAL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL);
        camera("0", CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        // A level of 9 gets N/A and its own color in the fourth row.
        camera("3", CameraCharacteristics.LENS_FACING_BACK, 9);
        camera("1", CameraCharacteristics.LENS_FACING_FRONT, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        CameraInfoFragment screen = start();

        RecyclerView list = screen.recyclerView;
        // getChildCount counts only rows that were laid out, so all four must fit on screen.
        assertEquals(4, list.getChildCount());
        row(list, 0, "0", "BACK", R.drawable.ic_baseline_camera_rear, "FULL", "#2980b9");
        row(list, 1, "1", "FRONT", R.drawable.ic_round_camera_front, "LIMITED", "#f1c40f");
        // An icon of 0 means the row's facing image has no background, as for the external camera.
        row(list, 2, "2", "EXTERNAL", 0, "EXTERNAL", "#8e44ad");
        row(list, 3, "3", "BACK", R.drawable.ic_baseline_camera_rear, "N/A", "#c0392b");
        assertEquals(activity.getString(R.string.cif_8), screen.supportedCamerasText.getText().toString());
        // The banner's ad unit comes from the config that was fetched before the screen opened.
        assertEquals("banner-ad-unit-placeholder", ((h) screen.adContainer.getChildAt(0)).adUnitId);

        screen.backButton.performClick();
        Screens.idleUntil(() -> Screens.destination(activity) == R.id.homeFragment);
    }

    @Test
    public void phoneWithOnlyLegacyCamerasIsNotSupported() throws Exception {
        camera("0", CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        camera("1", CameraCharacteristics.LENS_FACING_FRONT, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        CameraInfoFragment screen = start();
        // With only LEGACY cameras the supported text switches from cif_8 to cif_9.
        assertEquals(activity.getString(R.string.cif_9), screen.supportedCamerasText.getText().toString());
        row(screen.recyclerView, 0, "0", "BACK", R.drawable.ic_baseline_camera_rear, "LEGACY", "#1abc9c");
    }

    @Test
    public void rebootSheetOnlyWhileNoRebootSinceTheChange() throws Exception {
        camera("0", CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        start();
        assertNull(sheet()); // lastRebootTime unset

        reopen(SystemClock.elapsedRealtime() + 60_000); // stored before a reboot: above the uptime
        assertNull(sheet());

        // A time equal to the current uptime means no reboot since the change, so the sheet
        // appears, starting with the cif_0 text and offering three choices.
        reopen(SystemClock.elapsedRealtime());
        ChoiceSheet sheet = sheet();
        assertTrue(Screens.texts(sheet.rootView).startsWith(activity.getString(R.string.cif_0)));
        assertEquals(3, sheet.choiceList.getChildCount());
    }

    @Test
    public void rebootSheetChoices() throws Exception {
        camera("0", CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        start();

        // A stored 0 is not above the uptime, so the sheet opens for each choice tested below.
        reopen(0);
        choose(0); // reset
        assertNull(sheet());
        // Reset writes -1; the read's default of 0 could not produce -1, so this shows a write
        // happened.
        assertEquals(-1, settings().getLong("lastRebootTime", 0));

        reopen(0);
        choose(2); // dismiss
        assertNull(sheet());
        // Dismiss leaves the 0 that reopen wrote, which the -1 default makes visible, and the
        // empty reboots file shows no reboot ran.
        assertEquals(0, settings().getLong("lastRebootTime", -1));
        assertEquals("", Screens.read(new File(phone, "reboots")));

        reopen(0);
        choose(1); // reboot
        assertNull(sheet());
        // The reboot choice adds exactly one line to the reboots file under the phone directory.
        assertEquals(1, Screens.read(new File(phone, "reboots")).lines().count());

        // Screens.phone(false) makes the next reboot fail, which closes the sheet and adds an
        // ErrorSheetFragment.
        Screens.phone(false);
        reopen(0);
        choose(1); // reboot fails
        assertNull(sheet());
        assertTrue(fragments().stream().anyMatch(f -> f instanceof ErrorSheetFragment));
    }

    private static void camera(String id, int facing, int level) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, level);
        Context context = RuntimeEnvironment.getApplication();
        // The shadow CameraManager lists the camera under this id for every later query.
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera(id, characteristics);
    }

    /** Starts the app on the rooted stand-in phone, waits for the remote config and opens camera info. */
    private CameraInfoFragment start() throws Exception {
        phone = Screens.phone(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the SUCCESS! log puts config values, such as the banner id checked in the
        // list test, in place before the screen is built.
        Screens.idleUntil(() -> !ShadowLog.getLogsForTag("SUCCESS!").isEmpty());
        return openFromHome();
    }

    private CameraInfoFragment openFromHome() {
        activity.findViewById(R.id.button_cameraInfo).performClick();
        Screens.idleUntil(() -> Screens.destination(activity) == R.id.cameraInfoFragment);
        // The screen is found among the nav host's child fragments, not the activity's own.
        CameraInfoFragment screen = (CameraInfoFragment) fragments().stream()
                .filter(f -> f instanceof CameraInfoFragment).findFirst().get();
        // Rows exist only after layout, so the wait comes before any child is read.
        Screens.idleUntil(() -> screen.recyclerView.isLaidOut());
        return screen;
    }

    /** Back to home, store lastRebootTime, open camera info again. */
    private void reopen(long lastRebootTime) {
        activity.onBackPressed();
        Screens.idleUntil(() -> Screens.destination(activity) == R.id.homeFragment);
        // commit writes synchronously, so the value is in place when camera info opens and decides
        // on the sheet.
        settings().edit().putLong("lastRebootTime", lastRebootTime).commit();
        openFromHome();
    }

    private void choose(int index) {
        sheet().choiceList.getChildAt(index).findViewById(R.id.cv_background).performClick();
        Screens.idleUntil(() -> true);
    }

    private ChoiceSheet sheet() {
        // Only a ChoiceSheet that is still added counts, so a dismissed sheet left in the list is
        // not returned, and null means no sheet is open.
        Screens.idleUntil(() -> true);
        ChoiceSheet sheet = (ChoiceSheet) fragments().stream()
                .filter(f -> f instanceof ChoiceSheet && f.isAdded()).findFirst().orElse(null);
        if (sheet != null) Screens.idleUntil(() -> sheet.choiceList.isLaidOut());
        return sheet;
    }

    private List<Fragment> fragments() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
    }

    private SharedPreferences settings() {
        return activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    private static void row(RecyclerView list, int index, String id, String facing, int icon, String level, String color) {
        View row = list.getChildAt(index);
        assertEquals("Camera " + id, text(row, R.id.text_CameraName));
        assertEquals(facing, text(row, R.id.text_cameraFacing));
        View iconView = row.findViewById(R.id.image_cameraFacing);
        if (icon == 0) assertNull(iconView.getBackground());
        else assertEquals(icon, shadowOf(iconView.getBackground()).getCreatedFromResId());
        TextView levelView = row.findViewById(R.id.text_cameraLevel);
        assertEquals(level, levelView.getText().toString());
        // The level text and the color square beside it must carry the same color.
        assertEquals(Color.parseColor(color), levelView.getCurrentTextColor());
        assertEquals(Color.parseColor(color),
                ((ColorDrawable) row.findViewById(R.id.image_cameraLevelColor).getBackground()).getColor());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
