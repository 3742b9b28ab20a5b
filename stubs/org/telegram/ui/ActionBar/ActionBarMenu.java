// Stand-in for the host messenger app's ActionBarMenu: a row of icon items; a click on one hands
// its id to the action bar's listener.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public class ActionBarMenu extends LinearLayout {

    private final ActionBar parentActionBar;

    ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        parentActionBar = actionBar;
    }

    public ImageView addItem(int id, int icon) {
        return addItem(id, icon, 0, null, AndroidUtilities.dp(48));
    }

    public ImageView addItem(int id, int icon, int backgroundColor, Drawable drawable, int width) {
        ImageView item = new ImageView(getContext());
        item.setScaleType(ImageView.ScaleType.CENTER);
        item.setBackgroundColor(backgroundColor);
        if (drawable != null) {
            item.setImageDrawable(drawable);
        } else {
            item.setImageResource(icon);
        }
        item.setOnClickListener(v -> parentActionBar.onItemClick(id));
        addView(item, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        return item;
    }
}
