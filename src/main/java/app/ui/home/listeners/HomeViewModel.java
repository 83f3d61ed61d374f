package app.ui.home.listeners;

import android.app.Application;

import app.ban.BanUtils;
import b.o.q;

public class HomeViewModel extends b.o.a_2 {

    public q<Boolean> rootAvailable = new q<>();

    /**
     * The counter and permission buttons call this again, and each call issues another su command.
     */
    public void checkRoot() {
        // Root is available when "su" can run a command; the result lands in rootAvailable
        d.a.b_2 observable = BanUtils.runCommandAsync("su -c ls").a(new RootCheckConsumer(this), d.a.i.b.a_2.c_4, d.a.i.b.a_2.b, d.a.i.b.a_2.b)
                .a(d.a.i.b.a_2.c_4, new RootCheckErrorConsumer(this), d.a.i.b.a_2.b, d.a.i.b.a_2.b);
        new d.a.i.e.a.b_2<>(observable, NoOpAction.INSTANCE).c(d.a.i.b.a_2.c_4, d.a.i.b.a_2.d, d.a.i.b.a_2.b, d.a.i.b.a_2.c_4);
    }

    public HomeViewModel(Application application) {
        super(application);
        // The check starts as soon as the model is built, so rootAvailable gets a value without
        // any click.
        checkRoot();
    }

}
