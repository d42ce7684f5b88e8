/*
 * Stand-in for the host app engine's web view (the engine is not rebuilt here): a page on an
 * Activity, with the app's feature values that the engine read from its config.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzkit.UZUtility;

public class UZWebView {

    private final Activity activity;
    private final AppInfo appInfo;

    public UZWebView(Activity activity, AppInfo appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
        UZUtility.attach(activity.getApplicationContext());
    }

    public Activity getActivity() {
        return activity;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
