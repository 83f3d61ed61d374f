/*
 * Opens the Camera Info screen on click. With a non-null interstitialAd it shows a WaitDialog,
 * registers a CameraInfoAdListener holding that dialog, then calls a() with a new e_2. Without one
 * it navigates straight to cameraInfoFragment.
 */
package app.ui.home.listeners;

import android.view.View;

import app.ban.BanUtils;
import app.ui.dialog.WaitDialog;
import c.b.b.a.a.e_2;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public final class CameraInfoClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public CameraInfoClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        WaitDialog dialog = new WaitDialog(homeFragment.getActivity());
        if (homeFragment.interstitialAd != null) {
            dialog.show();
            // Registering the listener first means it is already attached when a() is called.
            homeFragment.interstitialAd.b(new CameraInfoAdListener(homeFragment, dialog));
            homeFragment.interstitialAd.a(new e_2(new e_2.a_2()));
        } else {
            BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.cameraInfoFragment);
        }

    }
}
