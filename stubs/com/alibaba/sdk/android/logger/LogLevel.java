/*
 * Replacement for the push SDK's log levels (the push SDK can't be had here).
 */
package com.alibaba.sdk.android.logger;

public enum LogLevel {
    DEBUG
}
