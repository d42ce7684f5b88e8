/*
 * Stand-in for the host app engine's app description: the values of one feature of the app's
 * config (here "aliPush"), as the engine hands them to an ApplicationDelegate.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.Properties;

public class AppInfo {

    private final String feature;
    private final Properties values;

    public AppInfo(String feature, Properties values) {
        this.feature = feature;
        this.values = values;
    }

    /** Null when the feature or the key is not set. */
    public String getFeatureValue(String feature, String key) {
        return this.feature.equals(feature) ? values.getProperty(key) : null;
    }
}
