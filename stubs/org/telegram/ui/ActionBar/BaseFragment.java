// Stand-in for the host messenger app's BaseFragment: a screen the host creates from a Bundle, hands
// its Activity and an ActionBar, and shows the view that createView returns.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public abstract class BaseFragment {

    protected ActionBar actionBar;
    protected View fragmentView;
    private final Bundle arguments;
    private Activity parentActivity;

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public abstract View createView(Context context);

    /** Called by the host before createView. */
    public void setParentActivity(Activity activity) {
        parentActivity = activity;
        AndroidUtilities.applicationContext = activity.getApplicationContext();
        actionBar = new ActionBar(activity);
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public void finishFragment() {
        onFragmentDestroy();
        // Finishes the Activity here; the app's class closes only this fragment.
        parentActivity.finish();
    }

    public void onResume() {
    }

    public void onFragmentDestroy() {
    }
}
