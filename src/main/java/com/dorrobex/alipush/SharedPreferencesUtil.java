/*
 * Wraps one private SharedPreferences file named "alipush". Booleans are written as booleans and
 * every other value as its String.valueOf text, so 3 is stored as "3" and null as "null".
 */
package com.dorrobex.alipush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's stored settings. What comes back follows the type of the default: a Boolean
 * default reads a boolean, any other a string.
 */
public class SharedPreferencesUtil {

    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("alipush", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but reads through these preferences see the new
        // value at once.
        editor.apply();
    }

    public Object getSharedPreference(String key, Object defaultValue) {
        // Read a key with the same kind of default it was written with, because SharedPreferences
        // throws ClassCastException on a type mismatch.
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        return preferences.getString(key, String.valueOf(defaultValue));
    }
}
