// Stand-in for the host messenger app's BackDrawable: a plain left-pointing arrowhead.
package org.telegram.ui.ActionBar;

import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

import org.telegram.messenger.AndroidUtilities;

public class BackDrawable extends ShapeDrawable {

    /**
     * The close argument is ignored in this stub, unlike the host app's BackDrawable, which can
     * draw a close cross.
     */
    public BackDrawable(boolean close) {
        super(new PathShape(arrow(), 24, 24));
        getPaint().setColor(Theme.chatHeaderIconsColor);
        setIntrinsicWidth(AndroidUtilities.dp(24));
        setIntrinsicHeight(AndroidUtilities.dp(24));
    }

    private static Path arrow() {
        Path path = new Path();
        path.moveTo(4, 12);
        path.lineTo(18, 4);
        path.lineTo(18, 20);
        path.close();
        return path;
    }
}
