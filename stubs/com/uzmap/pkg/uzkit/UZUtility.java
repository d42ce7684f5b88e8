/*
 * Stand-in for the host app engine's utility kit: opens a resource the engine can name, from
 * the app's assets (android_asset URLs) or from the file system.
 */
package com.uzmap.pkg.uzkit;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UZUtility {

    private static final String ASSET = "android_asset/";
    private static Context appContext;

    /** The engine's page hands the app's context over as it is made. */
    public static void attach(Context context) {
        appContext = context;
    }

    /** Null when there is no such asset or file. */
    public static InputStream guessInputStream(String url) {
        try {
            int asset = url.indexOf(ASSET);
            if (asset >= 0) {
                return appContext.getAssets().open(url.substring(asset + ASSET.length()));
            }
            return new FileInputStream(url.startsWith("file://") ? url.substring("file://".length()) : url);
        } catch (IOException e) {
            return null;
        }
    }
}
