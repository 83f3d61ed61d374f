/*
 * Acts as the ban callback by opening BanActivity: launchBanScreen builds an explicit intent from
 * the held TestActivity's context field and starts it from that activity.
 */
package app.ban;

import android.content.Intent;

import app.ban.check.CheckContext;

import com.taldalix.anti_clickattack.BanActivity;
import com.taldalix.anti_clickattack.TestActivity;

public class BanLauncher implements CheckContext.BanCallback {

    public final TestActivity activity;

    public BanLauncher(TestActivity activity) {
        this.activity = activity;
    }

    public void launchBanScreen() {
        Intent intent = new Intent(activity.context, BanActivity.class);
        activity.startActivity(intent);
    }
}
