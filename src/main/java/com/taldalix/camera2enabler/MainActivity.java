/*
 * Entry activity: it sets its layout, gets a shared instance held in a static field, and attaches
 * a RemoteConfigHandler to the task returned by that instance's a() call. Back navigation goes
 * through only while backAllowed is true.
 */
package com.taldalix.camera2enabler;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.remoteconfig.RemoteConfigHandler;

import c.b.d.c_2;
import c.b.d.t.e_2;
import c.b.d.t.f_2;
import c.b.d.t.k;
import c.b.d.t.n;

public class MainActivity extends AppCompatActivity {
    public static f_2 sharedInstance;

    public static boolean backAllowed;

    public static f_2 getSharedInstance() {

        // A cached instance is reused, but a() is still called on it each time before it is
        // returned.
        if (sharedInstance != null) {

            sharedInstance.a();

            return sharedInstance;
        }

        c_2 app = c_2.b();

        app.a();

        f_2 firebaseRemoteConfig = app.d.a(n.class).c();

        k.b_2 configSettings = new k.b_2();


        k configBuilder = new k(configSettings,null);

        // Tasks.call runs the e_2 callable on the instance's b executor; the returned task is not
        // kept, so this method returns before that work finishes.
        com.google.android.gms.tasks.Tasks.call(firebaseRemoteConfig.b, new e_2(firebaseRemoteConfig, configBuilder));

        return firebaseRemoteConfig;
    }

    @Override
    public void onBackPressed() {
        if (backAllowed){
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        backAllowed = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        sharedInstance = getSharedInstance();

        sharedInstance.a().addOnCompleteListener(new RemoteConfigHandler(this));


    }


}
