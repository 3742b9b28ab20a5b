// Stand-in for the host messenger app's Browser: opens a link in whatever app views it.
package org.telegram.messenger.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Browser {

    /**
     * allowCustom is ignored here; the host app can open a custom tab.
     */
    public static void openUrl(Context context, String url, boolean allowCustom) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
