/*
 * Stateless RxJava error consumer that prints a throwable's stack trace. INSTANCE lets callers
 * share one object.
 */
package app.errorreport;

public final class StackTracePrinter implements io.reactivex.functions.Consumer<Throwable>{

    public static final StackTracePrinter INSTANCE = new StackTracePrinter();

    @Override
    public final void accept(final Throwable throwable){
        throwable.printStackTrace();
    }
}
