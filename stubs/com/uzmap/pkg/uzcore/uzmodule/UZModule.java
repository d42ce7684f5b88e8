/*
 * Stand-in for the host app engine's module base: one module object per page, with the page's
 * Activity, the app's feature values and the engine's path scheme.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getActivity();
    }

    public Activity activity() {
        return webView.getActivity();
    }

    public String getFeatureValue(String feature, String key) {
        return webView.getAppInfo().getFeatureValue(feature, key);
    }

    /** widget://x is the app's packaged widget folder, fs://x its files dir; others stay. */
    public String makeRealPath(String path) {
        if (path.startsWith("widget://")) {
            return "file:///android_asset/widget/" + path.substring("widget://".length());
        }
        if (path.startsWith("fs://")) {
            return new File(context().getFilesDir(), path.substring("fs://".length())).getPath();
        }
        return path;
    }
}
