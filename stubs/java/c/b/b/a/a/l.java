// Stand-in for the ads library's interstitial ad (not served here): loading reports loaded at
// once, showing reports closed at once; no ad is shown.
package c.b.b.a.a;

import android.content.Context;

public class l {

    public String adUnitId;

    public c_2 listener;

    public l(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        listener.x();
    }

    public void e() {
        listener.d();
    }
}
