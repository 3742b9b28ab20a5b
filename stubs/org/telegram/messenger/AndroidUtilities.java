// Stand-in for the host messenger app's AndroidUtilities: only the helpers the news screen calls.
package org.telegram.messenger;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.StateSet;
import android.view.View;

public class AndroidUtilities {

    /** Set by BaseFragment.setParentActivity; the fonts are read from its assets. */
    public static Context applicationContext;
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static int dp(float value) {
        return value == 0 ? 0 : (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }

    public static Typeface getTypeface(String assetPath) {
        // Makes a new Typeface each call; the host app caches them by path.
        return Typeface.createFromAsset(applicationContext.getAssets(), assetPath);
    }

    public static void clearDrawableAnimation(View view) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.setState(StateSet.NOTHING);
            background.jumpToCurrentState();
        }
    }

    public static void runOnUIThread(Runnable runnable) {
        uiHandler.post(runnable);
    }
}
