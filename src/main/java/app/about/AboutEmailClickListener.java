/*
 * Click handler that builds a mailto URI with a fixed recipient, an encoded subject and an empty
 * body, then asks the system to open it from the about fragment's activity.
 */
package app.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taldalix.camera2enabler.fragments.about_developer.AboutFragment;

public final class AboutEmailClickListener implements View.OnClickListener{

    public final AboutFragment aboutFragment;

    public AboutEmailClickListener(final AboutFragment aboutFragment){
        this.aboutFragment = aboutFragment;
    }

    @Override
    public final void onClick(final View view){
        // The context is looked up from the fragment at click time, so a detached fragment gives
        // null here and the startActivity call below would then throw.
        final Context ctx = aboutFragment.getActivity();

        String mailto = "mailto:" + "developer@mail.example" +
                "?" +
                "&subject=" + Uri.encode("About Camera2 API Enabler(F)") +
                "&body=" + Uri.encode("");

        // ACTION_VIEW on a mailto URI lets the system pick the mail app. With none installed it
        // throws, and the click does nothing.
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse(mailto));

        try{
            ctx.startActivity(emailIntent);
        }catch(final ActivityNotFoundException e){
            e.printStackTrace();
        }
    }
}
