/*
 * Replacement for the push SDK's channel logger (the push SDK can't be had here): it keeps the
 * level that the app sets.
 */
package com.taobao.accs.utl;

import com.alibaba.sdk.android.logger.LogLevel;

public class AccsLogger {

    private static LogLevel level;

    public static void setLevel(LogLevel level) {
        AccsLogger.level = level;
    }
}
