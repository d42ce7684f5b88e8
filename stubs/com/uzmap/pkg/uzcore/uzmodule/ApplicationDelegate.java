/*
 * Stand-in for the host app engine's application hook: the engine calls onApplicationCreate
 * once per process at app start, and the activity hooks as its pages come and go.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

public abstract class ApplicationDelegate {

    public abstract void onApplicationCreate(Context context, AppInfo info);

    public abstract void onActivityFinish(Activity activity, AppInfo info);

    public abstract void onActivityPause(Activity activity, AppInfo info);

    public abstract void onActivityResume(Activity activity, AppInfo info);

    public abstract boolean supportMulti();
}
