// Stand-in for the ads library's ad listener (not served here): no ads are shown.
package c.b.b.a.a;

public abstract class c_2 {

    // the ad has been closed
    public void d() {}

    // the ad failed to load
    public void s(m error) {}

    // the ad has loaded
    public void x() {}
}
