/*
 * Click handler that triggers a back press on the activity hosting the about fragment it was built
 * with, as the system back button would.
 */
package app.about;

import android.view.View;

import com.taldalix.camera2enabler.fragments.about_developer.AboutFragment;

public final class AboutBackClickListener implements View.OnClickListener{

    public final AboutFragment aboutFragment;

    public AboutBackClickListener(final AboutFragment aboutFragment){
        this.aboutFragment = aboutFragment;
    }

    @Override
    public final void onClick(final View view){
        aboutFragment.getActivity().onBackPressed();
    }
}
