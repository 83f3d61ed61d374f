package app.ui.home.listeners;

/**
 * One shared stateless instance is passed wherever an action is required but nothing should run.
 */
public final class NoOpAction implements d.a.h.a_2 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {}

}
