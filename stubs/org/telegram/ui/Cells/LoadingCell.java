// Stand-in for the host messenger app's LoadingCell: a row with a centred spinner.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.ui.Components.RadialProgressView;

public class LoadingCell extends FrameLayout {

    public LoadingCell(Context context) {
        super(context);
        addView(new RadialProgressView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
