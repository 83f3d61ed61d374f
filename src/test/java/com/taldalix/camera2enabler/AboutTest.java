/*
 * Walks the about screen from home. It presses the mail button first on a phone where no activity
 * can take the intent, then again normally, then presses the Instagram button, and finally goes
 * back to home. Each check reads the next started intent, so one click maps to one queued intent.
 */
package com.taldalix.camera2enabler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutOpensMailAndInstagramAndGoesBack() throws Exception {
        Screens.phone(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.button_about).performClick();
        Screens.idleUntil(() -> Screens.destination(activity) == R.id.aboutFragment);

        shadowOf(activity.getApplication()).checkActivities(true); // a phone with no mail app
        activity.findViewById(R.id.button_email).performClick();
        // With checking on, startActivity throws when nothing resolves, so reaching this line with
        // null shows the click coped with the missing mail app.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).checkActivities(false);

        activity.findViewById(R.id.button_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:developer@mail.example?"));

        activity.findViewById(R.id.button_dev_instagram).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the host is checked, so the page path can change without breaking the test.
        assertEquals("www.instagram.com", page.getData().getHost());

        activity.findViewById(R.id.button_back).performClick();
        Screens.idleUntil(() -> Screens.destination(activity) == R.id.homeFragment);
    }
}

