package app.ui.end.listeners;

import android.view.View;

import com.taldalix.camera2enabler.fragments.end.EndFragment;

/**
 * Forwards the click to onBackPressed() on whatever getActivity() returns, the same effect as the system
 * back key.
 */
public final class BackClickListener implements View.OnClickListener {

    public final EndFragment endFragment;

    public BackClickListener(EndFragment endFragment) {
        this.endFragment = endFragment;
    }

    @Override
    public final void onClick(View v) {
        endFragment.getActivity().onBackPressed();
    }
}
