/*
 * RxJava consumer for errors: accept casts the incoming value to Throwable and the stored callback
 * to BanLauncher, so a callback of another type throws ClassCastException.
 */
package app.ban.check;

import app.ban.BanLauncher;
import app.ban.check.CheckContext.BanCallback;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ErrorConsumer implements Consumer {

    public final BanCallback callback;

    public ErrorConsumer(BanCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Objects.requireNonNull((BanLauncher) callback);
    }
}
