/*
 * Callback that finishes the Camera Info navigation started by CameraInfoClickListener. d() and
 * s(m) both dismiss the WaitDialog and open cameraInfoFragment, so either path reaches the same
 * screen. x() calls e() on the home fragment's interstitialAd.
 */
package app.ui.home.listeners;

import android.util.Log;

import app.ban.BanUtils;
import app.ui.dialog.WaitDialog;
import c.b.b.a.a.c_2;
import c.b.b.a.a.m;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public class CameraInfoAdListener extends c_2 {

    public final HomeFragment homeFragment;
    public final WaitDialog dialog;

    public CameraInfoAdListener(HomeFragment homeFragment, WaitDialog dialog) {
        this.homeFragment = homeFragment;
        this.dialog = dialog;
    }

    @Override
    public void d() {
        // Only d() writes this debug log entry; s(m) takes the same route without logging.
        Log.d("debugxx", "onAdClosed: interstitialAd");
        dialog.dismiss();
        BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.cameraInfoFragment);
    }

    @Override
    public void s(m error) {
        // The m argument is not read.
        dialog.dismiss();
        BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.cameraInfoFragment);
    }

    @Override
    public void x() {
        homeFragment.interstitialAd.e();
    }
}
