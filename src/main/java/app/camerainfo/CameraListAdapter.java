/*
 * RecyclerView adapter that shows one row per PropLine from a list it holds by reference. Each row
 * shows the entry's key after a fixed label, its extra as facing text with a matching icon, and
 * its value as a level whose text and side bar share one color. Rows are inflated from one layout,
 * and the holder looks up their views once so every rebind reuses them.
 */
package app.camerainfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.enabler.PropLine;

import com.taldalix.camera2enabler.R;

import java.util.ArrayList;

public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.CameraViewHolder>{
    
    public Context context;
    
    /**
     * Read by position in onBindViewHolder and sized in getItemCount. Each entry's extra and value
     * must be non-null, because both are used in string switches.
     */
    public ArrayList<PropLine> cameras;
    
    /**
     * Reassigned from the stored context on every onCreateViewHolder call; nothing else in the
     * adapter reads it.
     */
    public LayoutInflater inflater;
    
    public CameraListAdapter(final ArrayList<PropLine> cameras,
                             final Context context){
        this.cameras = cameras;
        this.context = context;
    }
    
    @Override
    public void onBindViewHolder(CameraViewHolder viewHolder, int position){
        // Example: key "0", extra "BACK" and value "FULL" give the label string followed by " 0",
        // the rear camera icon, and "FULL" drawn in #2980b9 with the bar in the same color.
        PropLine camera = cameras.get(position);
        viewHolder.nameView.setText(context.getString(R.string.cla_0) +" "+ camera.key);
        viewHolder.facingView.setText(camera.extra);
        viewHolder.levelView.setText(camera.value);
        
        // Only exact "FRONT" and "BACK" set an icon; any other facing clears the icon a recycled
        // row may still show. A null extra throws NullPointerException here.
        switch(camera.extra){
            
            case "FRONT":
                viewHolder.facingIcon.setBackground(context.getDrawable(R.drawable.ic_round_camera_front));
                break;
            case "BACK":
                viewHolder.facingIcon.setBackground(context.getDrawable(R.drawable.ic_baseline_camera_rear));
                break;
            default:
                viewHolder.facingIcon.setBackground(null);
                break;
                
                
        }
        String color;
        // Only these five exact values keep their text. Any other value, including a lowercase
        // one, is replaced by "N/A" and gets the last color. A null value throws
        // NullPointerException.
        switch(camera.value){
            case "LEGACY":
                color = "#1abc9c";
                break;
            case "EXTERNAL":
                color = "#8e44ad";
                break;
            case "FULL":
                color = "#2980b9";
                break;
            case "LIMITED":
                color = "#f1c40f";
                break;
            case "LEVEL_3":
                color = "#27ae60";
                break;
            default:
                viewHolder.levelView.setText("N/A");
                
                color = "#c0392b";
                break;
        }
        // One parsed color goes to both the text and the bar, so they always match. Every branch
        // assigns color, so it is always set by this point.
        viewHolder.levelView.setTextColor(Color.parseColor(color));
        viewHolder.levelColorView.setBackgroundColor(Color.parseColor(color));
    }
    
    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.camera_list_item, parent, false);
        return new CameraViewHolder(view);
    }
    
    @Override
    public int getItemCount(){
        return cameras.size();
    }
    
    
    /**
     * Non-static, so each holder keeps a reference to its adapter. Its fields are found once per
     * inflated row and reused on every bind.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder{
        
        public TextView nameView;
        public TextView facingView;
        public TextView levelView;
        
        public FrameLayout facingIcon;
        public View levelColorView;

        public CameraViewHolder(final View view){
            super(view);
            
            nameView = view.findViewById(R.id.text_CameraName);
            facingView = view.findViewById(R.id.text_cameraFacing);
            levelView = view.findViewById(R.id.text_cameraLevel);
            
            facingIcon = view.findViewById(R.id.image_cameraFacing);
            levelColorView = view.findViewById(R.id.image_cameraLevelColor);
        }
        
    }
}
