/*
 * Opens the privacy policy page when clicked. The address comes from the privacy_policy string
 * resource and goes into an ACTION_VIEW intent. If no installed app can handle the intent,
 * startActivity throws ActivityNotFoundException, and the click shows a long toast instead.
 */
package app.ui.home.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.taldalix.camera2enabler.R;
import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public PrivacyPolicyClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        String url = homeFragment.getString(R.string.privacy_policy);
        Context context = homeFragment.getActivity();
        try {
            Uri webPage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application can handle this request. Please install a web browser.",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
