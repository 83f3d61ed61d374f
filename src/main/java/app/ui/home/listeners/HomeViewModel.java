/*
 * Holds the root availability flag for the home screen. Each checkRoot() call starts a new
 * asynchronous "su -c ls" run; RootCheckConsumer or RootCheckErrorConsumer writes true/false into
 * rootAvailable. The constructor starts one check at once, and click listeners start later ones.
 */
package app.ui.home.listeners;

import android.app.Application;

import app.ban.BanUtils;
import androidx.lifecycle.MutableLiveData;

public class HomeViewModel extends androidx.lifecycle.AndroidViewModel {

    public MutableLiveData<Boolean> rootAvailable = new MutableLiveData<>();

    public void checkRoot() {
        // Root is available when "su" can run a command; the result lands in rootAvailable
        io.reactivex.Observable observable = BanUtils.runCommandAsync("su -c ls").doOnNext(new RootCheckConsumer(this))
                .doOnError(new RootCheckErrorConsumer(this));
        // All work is done in the doOnNext/doOnError side effects, so the subscribe callbacks do
        // nothing with values. The returned Disposable is not kept.
        observable.doFinally(NoOpAction.INSTANCE).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    public HomeViewModel(Application application) {
        super(application);
        checkRoot();
    }

}
