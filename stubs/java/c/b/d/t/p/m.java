// Stand-in for the remote config's value reader (not served here): c_4 holds the active values,
// d the defaults.
package c.b.d.t.p;

import android.util.Log;

import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

public class m {

    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final Properties c_4 = new Properties();

    public final Properties d = new Properties();

    public static String d(Properties values, String key) {
        return values.getProperty(key);
    }

    public static Properties b(Properties values) {
        return values;
    }

    public static Set<String> c(Properties values) {
        return values.stringPropertyNames();
    }

    public static void e(String key, String type) {
        Log.w("RemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }

    // tells the listeners of reads that key was read from values; none are registered here
    public void a(String key, Properties values) {}
}
