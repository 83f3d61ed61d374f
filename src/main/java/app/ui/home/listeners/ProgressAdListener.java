/*
 * Callback that finishes the Progress navigation started by ProgressClickListener. Both d() and
 * s(m) dismiss the WaitDialog and open progressFragment, so either path lands on the same screen;
 * x() calls e() on the home fragment's interstitialAd.
 */
package app.ui.home.listeners;

import app.ban.BanUtils;
import app.ui.dialog.WaitDialog;
import c.b.b.a.a.c_2;
import c.b.b.a.a.m;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public class ProgressAdListener extends c_2 {

    public final HomeFragment homeFragment;
    public final WaitDialog dialog;

    public ProgressAdListener(HomeFragment homeFragment, WaitDialog dialog) {
        this.homeFragment = homeFragment;
        this.dialog = dialog;
    }

    @Override
    public void d() {
        dialog.dismiss();
        BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.progressFragment);
    }

    @Override
    public void s(m error) {
        // The m argument is not read; this path matches d().
        dialog.dismiss();
        BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.progressFragment);
    }

    @Override
    public void x() {
        homeFragment.interstitialAd.e();
    }
}
