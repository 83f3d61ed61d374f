// Stand-in for the remote-config service's app object (not served here): one instance per process,
// holding the remote-config component.
package c.b.d;

import c.b.d.t.n;

public class c_2 {

    public static c_2 instance;

    public final Components d = new Components();

    public static synchronized c_2 b() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    // the instance is never deleted here, so there is nothing to check
    public void a() {}

    public static class Components {

        public final n remoteConfig = new n();

        @SuppressWarnings("unchecked")
        public <T> T a(Class<T> type) {
            if (type != n.class) {
                throw new IllegalArgumentException("No component of type " + type.getName());
            }
            return (T) remoteConfig;
        }
    }
}
