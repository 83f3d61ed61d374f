/*
 * Bottom sheet that shows a title, a message and a vertical list of choices. The strings and items
 * given to the constructor are applied when the view is created, and a ChoiceAdapter renders the
 * items.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.taldalix.camera2enabler.R;

import java.util.ArrayList;

public class ChoiceSheet extends BottomSheetDialogFragment {
    public View rootView;
    public TextView titleView, messageView;
    public RecyclerView choiceList;
    public String title, message;
    public ArrayList<ChoiceItem> choices;

    public ChoiceSheet(String title, String message, ArrayList<ChoiceItem> choices) {
        this.title = title;
        this.message = message;
        this.choices = choices;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view for the framework to attach.
        rootView = inflater.inflate(R.layout.mc_dialog_sheet, container, false);

        titleView = (TextView) rootView.findViewById(R.id.text_title);
        messageView = (TextView) rootView.findViewById(R.id.text_message);
        choiceList = (RecyclerView) rootView.findViewById(R.id.list);

        // Text is copied from the fields only when the view is created, so later changes to title
        // or message do not appear until the view is rebuilt.
        titleView.setText(title);
        messageView.setText(message);

        // The adapter is built with the value of getActivity(), which it uses as its Context for inflation.
        ChoiceAdapter adapter = new ChoiceAdapter(getActivity(), choices);
        // false keeps items in normal rather than reversed order.
        choiceList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        choiceList.setAdapter(adapter);
        // The returned view becomes the sheet's content.
        return rootView;
    }

}
