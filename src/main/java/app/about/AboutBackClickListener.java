package app.about;

import android.view.View;

import com.taldalix.camera2enabler.fragments.about_developer.AboutFragment;

public final class AboutBackClickListener implements View.OnClickListener{

    public final AboutFragment $;

    public AboutBackClickListener(final AboutFragment $){
        this.$ = $;
    }

    @Override
    public final void onClick(final View view){
        // Goes through the same path as the system back key.
        $.getActivity().onBackPressed();
    }
}
