// Stand-in for the remote-config component (not served here): hands out the one remote config.
package c.b.d.t;

public class n {

    public f_2 remoteConfig;

    public synchronized f_2 c() {
        if (remoteConfig == null) {
            remoteConfig = new f_2();
        }
        return remoteConfig;
    }
}
