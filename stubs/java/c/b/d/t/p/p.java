// Stand-in for a remote-config value (not served here): the text and where it came from
// (2 active, 1 default, 0 none).
package c.b.d.t.p;

public class p {

    public final String value;

    public final int source;

    public p(String value, int source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public String toString() {
        return value;
    }
}
