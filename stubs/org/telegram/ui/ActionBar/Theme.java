// Stand-in for the host messenger app's Theme: fixed colours for the keys the news screen uses.
package org.telegram.ui.ActionBar;

public class Theme {

    public static int chatHeaderColor = 0xff527da3;
    public static int chatHeaderIconsColor = 0xffffffff;

    public static int getColor(String key) {
        switch (key) {
            case "actionBarActionModeDefaultIcon":
                return chatHeaderIconsColor;
            case "windowBackgroundGray":
                return 0xfff0f0f0;
            default:
                return 0xff000000;
        }
    }
}
