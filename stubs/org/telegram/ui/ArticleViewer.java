// Stand-in for the host messenger app's ArticleViewer (instant view): a dialog with the web page's
// title and URL over the parent Activity.
package org.telegram.ui;

import android.app.Activity;
import android.app.AlertDialog;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public class ArticleViewer {

    private static final ArticleViewer instance = new ArticleViewer();
    private Activity parentActivity;

    public static ArticleViewer getInstance() {
        return instance;
    }

    public void setParentActivity(Activity activity, BaseFragment fragment) {
        parentActivity = activity;
    }

    public void open(MessageObject messageObject) {
        TLRPC.WebPage webPage = messageObject.messageOwner.media.webpage;
        new AlertDialog.Builder(parentActivity).setTitle(webPage.title).setMessage(webPage.url).show();
    }
}
