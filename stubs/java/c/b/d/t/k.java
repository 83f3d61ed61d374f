// Stand-in for the remote-config settings and their builder (not served here).
package c.b.d.t;

public class k {

    public k(b_2 builder, Object unused) {}

    public static class b_2 {
    }
}
