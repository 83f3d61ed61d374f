/*
 * Opens the About screen when clicked. If the home fragment has an interstitialAd, a WaitDialog is
 * shown and handed to an AboutAdListener, which dismisses it and navigates later; otherwise
 * navigation happens at once.
 */
package app.ui.home.listeners;

import android.view.View;

import app.ban.BanUtils;
import app.ui.dialog.WaitDialog;
import c.b.b.a.a.e_2;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public final class AboutClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public AboutClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is built on every click but shown only in the interstitialAd branch.
        WaitDialog dialog = new WaitDialog(homeFragment.getActivity());
        if (homeFragment.interstitialAd != null) {
            dialog.show();
            // The listener is registered through b() before a() is called, so it is already in
            // place when a() runs.
            homeFragment.interstitialAd.b(new AboutAdListener(homeFragment, dialog));
            homeFragment.interstitialAd.a(new e_2(new e_2.a_2()));
        } else {
            BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.aboutFragment);
        }
    }

}
