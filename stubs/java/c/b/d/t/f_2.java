// Stand-in for the remote config (not served here). Its fetch reads the published values from
// remote-config.properties (stubs/, on the class path: the server's data) and activates them.
package c.b.d.t;

import c.b.d.t.p.m;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class f_2 {

    public final Executor b = Executors.newSingleThreadExecutor();

    public final m g = new m();

    public k settings;

    // fetch and activate
    public Task<Boolean> a() {
        return Tasks.call(b, () -> {
            Properties fetched = new Properties();
            try (InputStream in = f_2.class.getResourceAsStream("/remote-config.properties")) {
                fetched.load(in);
            }
            // activate: the fetched values replace the active ones, key by key, so a read meanwhile
            // never misses a key that both hold
            g.c_4.keySet().retainAll(fetched.keySet());
            g.c_4.putAll(fetched);
            return true;
        });
    }

    // the string value of a key: the active value, else the default, else ""
    public String b(String key) {
        String value = m.d(g.c_4, key);
        if (value == null) {
            value = m.d(g.d, key);
        }
        return value == null ? "" : value;
    }
}
