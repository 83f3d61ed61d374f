/*
 * Asks for storage read and write permissions on click, then starts a new root check straight
 * away.
 */
package app.ui.home.listeners;

import android.Manifest;
import android.view.View;

import com.taldalix.camera2enabler.fragments.home.HomeFragment;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public PermissionRequestClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public final void onClick(View v) {
        androidx.fragment.app.FragmentActivity activity = homeFragment.getActivity();
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Request code 1 identifies this request in the activity's permission result callback. The
        // call returns without waiting for the user.
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 1);
        // This runs before the user has answered the permission prompt.
        homeFragment.viewModel.checkRoot();
    }
}
