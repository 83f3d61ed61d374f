/*
 * Handles the reboot button on the end fragment. If the fragment holds an interstitialAd, the
 * click only calls e() on it and nothing is rebooted here. Otherwise "reboot" is sent through
 * BanUtils.runRootShell, and a failed result or any thrown exception is shown in an
 * ErrorSheetFragment.
 */
package app.ui.end.listeners;

import android.view.View;

import app.ban.BanUtils;
import app.root.command.CommandResult;
import app.errorreport.ErrorSheetFragment;

import com.taldalix.camera2enabler.fragments.end.EndFragment;

public final class RebootClickListener implements View.OnClickListener {

    public final EndFragment endFragment;

    public RebootClickListener(EndFragment endFragment) {
        this.endFragment = endFragment;
    }

    @Override
    public final void onClick(View v) {
        if (endFragment.interstitialAd != null) {
            endFragment.interstitialAd.e();
        } else {
            try {
                CommandResult result = BanUtils.runRootShell("reboot");
                // A command that ran but reported failure passes its CommandResult to the sheet
                // together with the message.
                if (result.failed) {
                    new ErrorSheetFragment(endFragment.getActivity(), "Unable to reboot device!", result, null).show(endFragment.getParentFragmentManager(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception path has no CommandResult, so the three-argument sheet shows only
                // the exception's message.
                new ErrorSheetFragment(endFragment.getActivity(), e.getMessage(), null).show(endFragment.getParentFragmentManager(), null);
            }
        }
    }

}
