/*
 * Click handler that stores -1 as lastRebootTime in the private "Settings" preferences, then
 * dismisses the choice sheet it was given.
 */
package app.camerainfo;

import android.content.Context;
import android.view.View;

import app.ui.sheet.ChoiceSheet;

import com.taldalix.camera2enabler.fragments.camerainfo.CameraInfoFragment;

public final class ResetRebootTimeClickListener implements View.OnClickListener{

    public final CameraInfoFragment cameraInfoFragment;

    public final ChoiceSheet dialog;

    public ResetRebootTimeClickListener(final CameraInfoFragment cameraInfoFragment,
                                        final ChoiceSheet dialog){
        this.cameraInfoFragment = cameraInfoFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view){
        // apply() writes asynchronously and reports no failure. The -1 overwrites any time stored
        // earlier under the same key.
        cameraInfoFragment.getActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putLong("lastRebootTime", -1).apply();
        dialog.dismiss();
    }
}
