package app.errorreport;

/**
 * Stateless, so one shared INSTANCE serves every caller.
 */
public final class StackTracePrinter implements d.a.h.b_2<Throwable>{

    public static final StackTracePrinter INSTANCE = new StackTracePrinter();

    @Override
    public final void a(final Throwable throwable){
        // Writes to standard error only; the user sees nothing.
        throwable.printStackTrace();
    }
}
