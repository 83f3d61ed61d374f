package app.camerainfo;

import android.view.View;

import app.ui.sheet.ChoiceSheet;

public final class DismissClickListener implements View.OnClickListener{

    public final ChoiceSheet dialog;

    public DismissClickListener(final ChoiceSheet dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view){
        // Does nothing but call dismiss on the sheet it was given.
        dialog.dismiss();
    }
}
