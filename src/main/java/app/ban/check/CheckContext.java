/*
 * Holds the Context that ban checks read and declares BanCallback, an empty marker interface.
 */
package app.ban.check;

import android.content.Context;

public class CheckContext {

    public Context context;

    public CheckContext(Context context) {
        this.context = context;
    }

    public interface BanCallback {
    }
}
