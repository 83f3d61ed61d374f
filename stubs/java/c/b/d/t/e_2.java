// Stand-in for the remote-config task that applies the settings (not served here).
package c.b.d.t;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {

    public final f_2 remoteConfig;

    public final k settings;

    public e_2(f_2 remoteConfig, k settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
