package com.taldalix.camera2enabler;

import android.app.Activity;


import app.ban.data.DatabaseManager;

import com.taldalix.anti_clickattack.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start commands. Starts an activity as Android does, on the stand-in
 * phone, and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void main() throws Exception {
        Screens.phone(true);
        print(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void test() throws Exception {
        // the phone's storage holds android/data, where the click store lives
        new java.io.File(DatabaseManager.getBaseDir(RuntimeEnvironment.getApplication()), "android/data").mkdirs();
        print(Robolectric.buildActivity(TestActivity.class).setup().get());
    }

    private static void print(Activity activity) {
        Screens.idleUntil(() -> true);
        System.out.println("---- " + activity.getClass().getSimpleName() + " shows:\n"
                + Screens.texts(activity.getWindow().getDecorView()) + "----");
    }
}
