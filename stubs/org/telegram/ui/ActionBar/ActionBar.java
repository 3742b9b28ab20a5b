// Stand-in for the host messenger app's ActionBar: a back button, a title and a menu, or in action
// mode the action-mode menu in place of the title and menu.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class ActionBar extends LinearLayout {

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    private final ImageView backButton;
    private final TextView titleTextView;
    private ActionBarMenu menu;
    private ActionBarMenu actionMode;
    ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.chatHeaderColor);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(v -> onItemClick(-1));
        addView(backButton, new LayoutParams(AndroidUtilities.dp(54), LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Theme.chatHeaderIconsColor);
        titleTextView.setTextSize(18);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    void onItemClick(int id) {
        if (actionBarMenuOnItemClick != null) {
            actionBarMenuOnItemClick.onItemClick(id);
        }
    }

    public void setBackButtonDrawable(Drawable drawable) {
        backButton.setImageDrawable(drawable);
        backButton.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setAllowOverlayTitle(boolean allow) {
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public ActionBarMenu createMenu() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        return menu;
    }

    public ActionBarMenu createActionMode() {
        if (actionMode == null) {
            actionMode = new ActionBarMenu(getContext(), this);
            actionMode.setVisibility(GONE);
            addView(actionMode, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        return actionMode;
    }

    public void showActionMode() {
        setActionMode(true);
    }

    public void hideActionMode() {
        setActionMode(false);
    }

    /**
     * Switches at once; the host app's action bar animates action mode in and out.
     */
    private void setActionMode(boolean show) {
        actionMode.setVisibility(show ? VISIBLE : GONE);
        titleTextView.setVisibility(show ? GONE : VISIBLE);
        if (menu != null) {
            menu.setVisibility(show ? GONE : VISIBLE);
        }
    }

    public boolean isActionModeShowed() {
        return actionMode != null && actionMode.getVisibility() == VISIBLE;
    }
}
