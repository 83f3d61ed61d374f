package app.ui.home.listeners;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public PermissionRequestClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public final void onClick(View v) {
        b.l.b.e_2 activity = homeFragment.f();
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        int compatFlag = b.i.b.b_2.b;
        // Runtime permissions exist from API 23; older versions only get the result callback posted
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity instanceof b.i.b.b_2.b_3) {
                activity.o(1);
            }
            // Request code 1 has to match the code checked wherever the permission result is
            // handled.
            activity.requestPermissions(permissions, 1);
        } else if (activity instanceof b.i.b.b_2.a_2) {
            // The callback is posted rather than called directly, so it runs after onClick
            // returns.
            new Handler(Looper.getMainLooper()).post(new b.i.b.a_2(permissions, activity, 1));
        }
        // The root check starts straight after the request without waiting for the user's answer,
        // so its result can arrive before anything is granted.
        homeFragment.viewModel.checkRoot();
    }
}
