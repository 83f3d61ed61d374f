/*
 * Records false in the view model's rootAvailable whenever the su check stream reports an error.
 */
package app.ui.home.listeners;

import androidx.lifecycle.MutableLiveData;

public final class RootCheckErrorConsumer implements io.reactivex.functions.Consumer {

    public final HomeViewModel homeViewModel;

    public RootCheckErrorConsumer(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final void accept(Object value) {
        // The Throwable is cast but not otherwise used.
        Throwable e = (Throwable) value;
        MutableLiveData<Boolean> rootAvailable = homeViewModel.rootAvailable;
        Boolean unavailable = Boolean.FALSE;
        rootAvailable.postValue(unavailable);
        // LiveData.setValue throws IllegalStateException off the main thread.
        homeViewModel.rootAvailable.setValue(unavailable);
    }

}
