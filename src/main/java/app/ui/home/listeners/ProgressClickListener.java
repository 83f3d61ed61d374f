/*
 * Opens the Progress screen only after a successful root check. If both flags are set, it shows a
 * WaitDialog and registers a ProgressAdListener before calling a() on the interstitialAd, or
 * navigates directly when there is none. Otherwise a short toast is shown.
 */
package app.ui.home.listeners;

import android.view.View;
import android.widget.Toast;

import app.ban.BanUtils;
import app.ui.dialog.WaitDialog;
import c.b.b.a.a.e_2;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public final class ProgressClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public ProgressClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        // The non-short-circuit & always evaluates both operands. For example, rootCheckDone true
        // with rootResult false goes to the toast branch.
        if (homeFragment.rootCheckDone & homeFragment.rootResult) {
            WaitDialog dialog = new WaitDialog(homeFragment.getActivity());
            if (homeFragment.interstitialAd != null) {
                dialog.show();
                homeFragment.interstitialAd.b(new ProgressAdListener(homeFragment, dialog));
                homeFragment.interstitialAd.a(new e_2(new e_2.a_2()));
            } else {
                BanUtils.navigateToFragment(homeFragment.getActivity(), R.id.progressFragment);
            }
        } else {
            // Reached whenever either flag is false, including a failed su check, even though the
            // text mentions permissions.
            Toast.makeText(homeFragment.getActivity(), "Some permissions are not granted!", Toast.LENGTH_SHORT).show();
        }
    }

}
