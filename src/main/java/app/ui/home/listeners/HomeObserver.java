package app.ui.home.listeners;

import b.o.r;

import com.taldalix.camera2enabler.fragments.home.HomeFragment;

/**
 * Keeps only a reference to the home fragment, and no callback is defined here.
 */
public final class HomeObserver implements r {

    public final HomeFragment homeFragment;

    public HomeObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
