package app.ui.home.listeners;

import android.util.Log;

import app.root.command.CommandResult;

public final class RootCheckConsumer implements io.reactivex.functions.Consumer {

    public final HomeViewModel homeViewModel;

    public RootCheckConsumer(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final void accept(Object value) {
        CommandResult result = (CommandResult) value;
        // Root counts as available exactly when the su command did not fail. The same value goes
        // to both postValue and setValue.
        homeViewModel.rootAvailable.postValue(!result.failed);
        homeViewModel.rootAvailable.setValue(!result.failed);
        Log.d("TAG", "getRootAvailable: ");
    }

}
