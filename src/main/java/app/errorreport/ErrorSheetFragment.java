/*
 * Bottom sheet that shows an error message and a report card, and restarts the main activity when
 * it is destroyed. The message comes from one of two constructors: a plain one, or one that
 * appends a CommandResult's command, output and exit code on separate lines. onCreateView puts the
 * text into the sheet and gives the sheet to a ReportClickListener, which reads errorMessage and
 * context from it.
 */
package app.errorreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.root.command.CommandResult;

import c.b.b.a.a.l;

import com.taldalix.camera2enabler.MainActivity;
import com.taldalix.camera2enabler.R;

public class ErrorSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment{
   
	public String errorMessage;
    
    public TextView errorText;
    
    public CardView reportCard;
    
    public View rootView;
    
    public Context context;
    
    public ErrorSheetFragment(final Context context,
			                  final String errorMessage,
                              final l e){
		this.errorMessage = errorMessage;
		this.context = context;
	}
	
	/**
	 * Example: message "Unable to reboot device", command "reboot", empty output and exit code 1
	 * become the message, then "Input Command: reboot", "Output: " and "Exit Code: 1", each on its
	 * own line. A null result throws NullPointerException.
	 */
	public ErrorSheetFragment(final Context context, String errorMessage, final CommandResult result, final l e){
		errorMessage += "\n";
		errorMessage += "Input Command: "+ result.command +"\n";
		errorMessage += "Output: "+ result.output +"\n";
		errorMessage += "Exit Code: "+ result.exitCode +"\n";
		
		this.errorMessage = errorMessage;
		this.context = context;
	}
	
	
	
	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.bottom_error_sheet, container, false);
		final TextView text = rootView.findViewById(R.id.text_message);
		reportCard = rootView.findViewById(R.id.report);
		errorText = rootView.findViewById(R.id.errorText);
		
		errorText.setText(errorMessage);
		
		reportCard.setOnClickListener(new ReportClickListener(this));
		
		return rootView;
	}
	
	// Restarts the main activity once the sheet goes away
	@Override
	public void onDestroy(){
		super.onDestroy();
		Toast.makeText(getActivity(), "onDestroy!", Toast.LENGTH_SHORT).show();
		// The isErrorOccured extra marks the new MainActivity as started after an error. finish is
		// called before startActivity, and both calls go to the same activity.
		Bundle b = new Bundle();
		b.putBoolean("isErrorOccured", true);
		Intent mainIntent = new Intent(getActivity(), MainActivity.class);
		mainIntent.putExtras(b);
		getActivity().finish();
		getActivity().startActivity(mainIntent);
	}
	
}
