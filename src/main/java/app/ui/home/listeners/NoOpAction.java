package app.ui.home.listeners;

/**
 * Stateless shared Action; run() does nothing. HomeViewModel passes it to doFinally.
 */
public final class NoOpAction implements io.reactivex.functions.Action {

    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {}

}
