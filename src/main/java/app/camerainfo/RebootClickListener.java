/*
 * Click handler on the camera info screen that closes the given choice sheet, then runs reboot
 * through BanUtils.runRootShell. If the returned result is marked failed, or an exception is
 * thrown, it shows an ErrorSheetFragment on the fragment's parent manager. The result-based sheet
 * lists the command, output and exit code under the message.
 */
package app.camerainfo;

import android.view.View;

import app.ban.BanUtils;
import app.errorreport.ErrorSheetFragment;
import app.root.command.CommandResult;
import app.ui.sheet.ChoiceSheet;

import com.taldalix.camera2enabler.fragments.camerainfo.CameraInfoFragment;

public final class RebootClickListener implements View.OnClickListener{
    
    public final CameraInfoFragment cameraInfoFragment;
    
    public final ChoiceSheet dialog;
    
    public RebootClickListener(final CameraInfoFragment cameraInfoFragment,
                               final ChoiceSheet dialog){
        this.cameraInfoFragment = cameraInfoFragment;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view){
        try{
            // The sheet is dismissed first, so it is already closing by the time any error sheet
            // appears.
            dialog.dismiss();
            final CommandResult res = BanUtils.runRootShell("reboot");
            if(res.failed)
            new ErrorSheetFragment(cameraInfoFragment.getActivity(), "Unable to reboot device", res, null).show(cameraInfoFragment.getParentFragmentManager(), null);
        }catch(Exception ex){
            // Exceptions are logged and shown in the error sheet.
            ex.printStackTrace();
            new ErrorSheetFragment(cameraInfoFragment.getActivity(), ex.getMessage(), null).show(cameraInfoFragment.getParentFragmentManager(), null);
        }
    }
}
