/*
 * Handles completion of a remote config task. On success it reads several config values through
 * MainActivity.sharedInstance and evaluates the ANTI_CLICK_ATTACK_SERVICE_ENABLED flag. It then
 * logs every known key with its value and source. Most results are discarded, so the visible
 * effects are the log lines, the calls into the m handler, and any exception that a lookup or
 * parse throws.
 */
package app.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import c.b.d.t.p.m;
import c.b.d.t.p.p;

import com.taldalix.camera2enabler.MainActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class RemoteConfigHandler implements OnCompleteListener<Boolean> {

    public final MainActivity activity;

    public RemoteConfigHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void onComplete(Task<Boolean> task) {
        Objects.requireNonNull(activity);
        // Everything below runs only when task.isSuccessful() returns true.
        if (task.isSuccessful()) {
            // Return values are discarded; these calls only perform the lookups.
            MainActivity.sharedInstance.b("reklam_banner");
            MainActivity.sharedInstance.b("reklam_tam_ekran");
            MainActivity.sharedInstance.b("reklam_tam_ekran_2");

            Log.d("Ban", "onCreate: ");
            Log.d("SUCCESS", "onCreatex: " + MainActivity.sharedInstance.b("ANTI_CLICK_ATTACK_SERVICE_ENABLED"));
            // read the flag as a boolean: active value first, then default value
            m flagHandler = MainActivity.sharedInstance.g;
            String flagValue = m.d(flagHandler.c_4, "ANTI_CLICK_ATTACK_SERVICE_ENABLED");
            // A value that matches either pattern m.e or m.f counts as usable; only then is
            // flagHandler.a called with the key and m.b(c_4).
            if (flagValue != null && (m.e.matcher(flagValue).matches() || m.f.matcher(flagValue).matches())) {
                flagHandler.a("ANTI_CLICK_ATTACK_SERVICE_ENABLED", m.b(flagHandler.c_4));
            } else {
                String flagDefault = m.d(flagHandler.d, "ANTI_CLICK_ATTACK_SERVICE_ENABLED");
                // If neither source holds a matching value, m.e is called with the key and the
                // type name Boolean.
                if (flagDefault == null || !m.e.matcher(flagDefault).matches() && !m.f.matcher(flagDefault).matches()) {
                    m.e("ANTI_CLICK_ATTACK_SERVICE_ENABLED", "Boolean");
                }
            }
            // Each parse throws NumberFormatException when its value is not an integer, which ends
            // onComplete before the key dump below.
            Integer.parseInt(MainActivity.sharedInstance.b("BAN_DAYS_FOR_24HR_OVERFLOW"));
            Integer.parseInt(MainActivity.sharedInstance.b("BAN_MONTHS_FOR_ONE_WEEK_OVERFLOW"));
            Integer.parseInt(MainActivity.sharedInstance.b("OVERFLOW_LIMIT_FOR_24_HR"));//günlük tıklamadan
            Integer.parseInt(MainActivity.sharedInstance.b("OVERFLOW_LIMIT_FOR_ONE_WEEK"));//haftalık tıklamadan
            Integer.parseInt(MainActivity.sharedInstance.b("OVERFLOW_LIMIT_FOR_CLICKED_DAY_COUNT"));//tıklama yapılan gün sayısı

            // collect every known key with its value and source
            StringBuilder builder = new StringBuilder().append("onCreate: ");
            m allHandler = MainActivity.sharedInstance.g;
            Objects.requireNonNull(allHandler);
            // The HashSet merges keys from both sources, so a key present in both c_4 and d is
            // handled once and takes the c_4 value.
            HashSet<String> keys = new HashSet<>();
            keys.addAll(m.c(allHandler.c_4));
            keys.addAll(m.c(allHandler.d));
            HashMap<String, p> values = new HashMap<>();
            for (String key : keys) {
                String activeValue = m.d(allHandler.c_4, key);
                p value;
                // The second argument of p marks the source: 2 for a c_4 value, 1 for a d value,
                // and 0 with an empty string when neither has one.
                if (activeValue != null) {
                    allHandler.a(key, m.b(allHandler.c_4));
                    value = new p(activeValue, 2);
                } else {
                    String defaultValue = m.d(allHandler.d, key);
                    if (defaultValue != null) {
                        value = new p(defaultValue, 1);
                    } else {
                        m.e(key, "FirebaseRemoteConfigValue");
                        value = new p("", 0);
                    }
                }
                values.put(key, value);
            }
            // HashMap order is unspecified, so keys appear in the log in no fixed order.
            Log.d("SUCCESS!", builder.append(values).toString());
        }
    }
}
