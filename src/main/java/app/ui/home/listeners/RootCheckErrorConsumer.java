package app.ui.home.listeners;

import b.o.q;

public final class RootCheckErrorConsumer implements d.a.h.b_2 {

    public final HomeViewModel homeViewModel;

    public RootCheckErrorConsumer(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final void a(Object value) {
        Throwable e = (Throwable) value;
        q<Boolean> rootAvailable = homeViewModel.rootAvailable;
        Boolean unavailable = Boolean.FALSE;
        rootAvailable.h(unavailable);
        homeViewModel.rootAvailable.i(unavailable);
    }

}
