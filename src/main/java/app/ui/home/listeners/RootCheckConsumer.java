package app.ui.home.listeners;

import android.util.Log;

import app.root.command.CommandResult;

public final class RootCheckConsumer implements d.a.h.b_2 {

    public final HomeViewModel homeViewModel;

    public RootCheckConsumer(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final void a(Object value) {
        CommandResult result = (CommandResult) value;
        // Root counts as available exactly when the su command did not fail. The same value goes
        // to both h and i.
        homeViewModel.rootAvailable.h(!result.failed);
        homeViewModel.rootAvailable.i(!result.failed);
        Log.d("TAG", "getRootAvailable: ");
    }

}
