// Stand-in for the host messenger app's LinearLayoutManager: the stand-in RecyclerView is always a vertical list.
package org.telegram.messenger.support.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int VERTICAL = 1;

    /**
     * Orientation and reverseLayout are ignored, unlike the real manager.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
