/*
 * A checked exception that carries only a message, passed to Exception.
 */
package app.ban.check;

public class CheckException extends Exception {
    public CheckException(String msg) {
        super(msg);
    }
}
