/*
 * Starts MainActivity and checks that it lands on home showing the Camera info text. It then waits
 * for the remote config fetch to log and checks what was read: the banner key, the 24-hour limit
 * of 6 in the log, and that g.c_4 is not empty.
 */
package com.taldalix.camera2enabler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsHomeAndReadsTheRemoteConfig() throws Exception {
        Screens.phone(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(R.id.homeFragment, Screens.destination(activity));
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Camera info"));

        // RemoteConfigHandler logs every value it read once the fetch has completed
        Screens.idleUntil(() -> !ShadowLog.getLogsForTag("SUCCESS!").isEmpty());
        assertEquals("banner-ad-unit-placeholder", MainActivity.sharedInstance.b("reklam_banner"));
        // Only the first SUCCESS! entry is read, and the limit is checked as text inside it.
        String logged = ShadowLog.getLogsForTag("SUCCESS!").get(0).msg;
        assertTrue(logged, logged.contains("OVERFLOW_LIMIT_FOR_24_HR=6"));
        assertFalse(MainActivity.sharedInstance.g.c_4.isEmpty());
    }
}
