/*
 * A full-screen wait dialog that shows the fullscreen_ad_wait_dialog layout over a transparent
 * window background.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.taldalix.camera2enabler.R;

public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        setContentView(R.layout.fullscreen_ad_wait_dialog);
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The back key and outside taps cannot dismiss it; the code that shows it must call
        // dismiss.
        setCancelable(false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
