/*
 * Each click starts a fresh root check on the home view model and increments the fragment's
 * loadState counter.
 */
package app.ui.home.listeners;

import android.view.View;

import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public final class CounterClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public CounterClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        homeFragment.viewModel.checkRoot();
        homeFragment.loadState++;
    }
}
