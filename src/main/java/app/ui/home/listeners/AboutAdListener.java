/*
 * Callback that finishes the About navigation started by AboutClickListener. Both d() and s(m)
 * dismiss the WaitDialog passed in and open aboutFragment, so either outcome ends on the same
 * screen; x() calls e() on the home fragment's interstitialAd.
 */
package app.ui.home.listeners;

import app.ban.BanUtils;
import app.ui.dialog.WaitDialog;
import c.b.b.a.a.c_2;
import c.b.b.a.a.m;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public class AboutAdListener extends c_2 {

    public final HomeFragment homeFragment;
    public final WaitDialog dialog;

    public AboutAdListener(HomeFragment homeFragment, WaitDialog dialog) {
        this.homeFragment = homeFragment;
        this.dialog = dialog;
    }

    @Override
    public void d() {
        dialog.dismiss();
        BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.aboutFragment);
    }

    @Override
    public void s(m error) {
        // The m argument is ignored; this branch behaves exactly like d().
        dialog.dismiss();
        BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.aboutFragment);
    }

    @Override
    public void x() {
        homeFragment.interstitialAd.e();
    }
}
