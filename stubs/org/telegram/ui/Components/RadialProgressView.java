// Stand-in for the host messenger app's RadialProgressView: the platform's spinner.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ProgressBar;

public class RadialProgressView extends ProgressBar {

    public RadialProgressView(Context context) {
        super(context);
    }
}
