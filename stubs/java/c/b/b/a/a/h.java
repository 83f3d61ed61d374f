// Stand-in for the ads library's banner view (not served here): an empty view that shows no ad.
package c.b.b.a.a;

import android.content.Context;
import android.view.View;

public class h extends View {

    public String adUnitId;

    public f_2 adSize;

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    // it shows no ad, so it takes no height (a plain View would fill its card and push the views below it off)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    // load
    public void a(e_2 request) {}

    // pause
    public void b() {}

    // resume
    public void c() {}
}
