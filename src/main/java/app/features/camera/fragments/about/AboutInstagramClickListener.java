/*
 * Handles a tap on the about screen's Instagram button: it builds an ACTION_VIEW intent for the
 * developer's Instagram profile page and starts it from the activity hosting the held fragment, so
 * the system chooses the app that opens the page.
 */
package app.features.camera.fragments.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taldalix.camera2enabler.fragments.about_developer.AboutFragment;

/**
 * Opens the developer's Instagram page from the about screen.
 */
public final class AboutInstagramClickListener implements View.OnClickListener{

    public final AboutFragment aboutFragment;

    public AboutInstagramClickListener(final AboutFragment aboutFragment){
        this.aboutFragment = aboutFragment;
    }

    @Override
    public final void onClick(final View view){
        final Context ctx = aboutFragment.getActivity();

        Intent instagramIntent = new Intent(Intent.ACTION_VIEW);
        instagramIntent.setData(Uri.parse("https://www.instagram.com/developer.example"));

        ctx.startActivity(instagramIntent);
    }
}
