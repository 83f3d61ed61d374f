/*
 * Click handler for the camera info screen that performs a back press on the activity hosting the
 * given fragment, as the system back button would.
 */
package app.camerainfo;

import android.view.View;

import com.taldalix.camera2enabler.fragments.camerainfo.CameraInfoFragment;

public final class BackPressClickListener implements View.OnClickListener{

    public final CameraInfoFragment cameraInfoFragment;

    public BackPressClickListener(final CameraInfoFragment cameraInfoFragment){
        this.cameraInfoFragment = cameraInfoFragment;
    }

    @Override
    public void onClick(final View view){
        cameraInfoFragment.getActivity().onBackPressed();
    }
}
