// Stand-in for the host messenger app's Activity that opens the news screen: its Intent extras
// ("islocal", "sourceName", "sourceReqestLink", "link") become the screen's arguments.
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import org.telegram.TelegramNews.TelegramNewsListActivity;
import org.telegram.messenger.AndroidUtilities;

public class LaunchActivity extends Activity {

    public TelegramNewsListActivity fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        if (getIntent().getExtras() != null) {
            args.putAll(getIntent().getExtras());
        }
        fragment = new TelegramNewsListActivity(args);
        // Its result is ignored here, unlike the host app, which does not show a fragment whose
        // onFragmentCreate returns false.
        fragment.onFragmentCreate();
        fragment.setParentActivity(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(fragment.getActionBar(), new LinearLayout.LayoutParams(-1, AndroidUtilities.dp(56)));
        layout.addView(fragment.createView(this), new LinearLayout.LayoutParams(-1, 0, 1.0f));
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.onResume();
    }
}
