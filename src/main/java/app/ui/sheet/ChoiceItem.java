/*
 * Holds the data for one choice row: title, message, icon drawable, and the listener that
 * ChoiceAdapter attaches to the row's card.
 */
package app.ui.sheet;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ChoiceItem {
    public String title, message;
    public Drawable icon;
    public View.OnClickListener clickListener;

    public ChoiceItem(
            String title, String message, Drawable icon,
            View.OnClickListener clickListener) {

        this.title = title;
        this.message = message;
        this.icon = icon;
        this.clickListener = clickListener;
    }
}
