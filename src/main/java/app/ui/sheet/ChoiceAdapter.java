/*
 * RecyclerView adapter that shows each ChoiceItem as a card with an icon, title and message, and
 * sets the card's click listener. Holders are inflated from mc_list_item and filled by position
 * from the choices list.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.camera2enabler.R;

import java.util.ArrayList;

public class ChoiceAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<ChoiceItem> choices;

    public ChoiceAdapter(Context context, ArrayList<ChoiceItem> choices) {
        this.context = context;
        this.choices = choices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is rebuilt from the stored context on every call; the field holds only the
        // latest one.
        inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout params come from it.
        View view = inflater.inflate(R.layout.mc_list_item, parent, false);
        return new ChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
        // position indexes choices directly, so the list must not change without notifying the
        // adapter.
        ChoiceItem choice = choices.get(position);
        choiceViewHolder.cardBackground.setOnClickListener(choice.clickListener);
        // The drawable becomes the FrameLayout's background and is stretched to its bounds.
        choiceViewHolder.iconView.setBackground(choice.icon);
        choiceViewHolder.titleView.setText(choice.title);
        choiceViewHolder.messageView.setText(choice.message);
    }

    @Override
    public int getItemCount() {
        // The item count follows the list size; an empty list shows no rows.
        return choices.size();
    }

    /**
     * Looks up the four child views once per holder, so binding only sets values.
     */
    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout iconView;
        public TextView titleView, messageView;
        public CardView cardBackground;

        public ChoiceViewHolder(View view) {
            super(view);
            this.cardBackground = (CardView) view.findViewById(R.id.cv_background);
            this.iconView = (FrameLayout) view.findViewById(R.id.image_choiceIcon);
            this.titleView = (TextView) view.findViewById(R.id.text_choiceTitle);
            this.messageView = (TextView) view.findViewById(R.id.text_choiceMessage);
        }
    }
}
