/*
 * Marks the home fragment's root check as finished and stores the delivered value as its result.
 */
package app.ui.home.listeners;

import androidx.lifecycle.Observer;

import com.taldalix.camera2enabler.fragments.home.HomeFragment;

/**
 * Hands each root check result to the home fragment.
 */
public final class HomeObserver implements Observer {

    public final HomeFragment homeFragment;

    public HomeObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onChanged(Object value) {
        // ProgressClickListener navigates only when both rootCheckDone and rootResult are true.
        homeFragment.rootCheckDone = true;
        homeFragment.rootResult = (Boolean) value;
    }
}
