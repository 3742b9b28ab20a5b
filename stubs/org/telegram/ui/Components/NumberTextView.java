// Stand-in for the host messenger app's NumberTextView: a TextView that shows a number.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class NumberTextView extends TextView {

    public NumberTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Animated is ignored here; the app's class animates the change.
     */
    public void setNumber(int number, boolean animated) {
        setText(String.valueOf(number));
    }
}
