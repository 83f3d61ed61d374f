/*
 * Adapter that shows a list of strings, one row per item. Rows are inflated from
 * text_progress_list_item, and each new holder fades its text in. The adapter keeps the list it
 * receives and does not copy it, so later changes to items need RecyclerView's notify calls before
 * they are shown.
 */
package app.ui.progress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.camera2enabler.R;

import java.util.ArrayList;

public class TextProgressAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * getItemCount() and onBindViewHolder() read this list directly by index.
     */
    public ArrayList<String> items;
    public LayoutInflater inflater;

    public TextProgressAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder() creates only TextViewHolder instances.
        TextViewHolder textHolder = (TextViewHolder) holder;

        String item = items.get(position);

        textHolder.text.setText(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new inflater is fetched on each call; the field keeps only the latest one.
        inflater = LayoutInflater.from(context);
        // Passing parent supplies the layout params, and false leaves attaching to RecyclerView.
        View itemView = inflater.inflate(R.layout.text_progress_list_item, parent, false);

        return new TextViewHolder(itemView);
    }


    public class TextViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text_progress_info);

            // The fade from alpha 0 to 1 over 250 ms starts in the constructor. It plays only when
            // a holder is created, not when a recycled holder is bound to another item.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(250);
            text.startAnimation(anim);
        }
    }
}
