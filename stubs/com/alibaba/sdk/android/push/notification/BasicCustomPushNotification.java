/*
 * Replacement for the push SDK's custom notification style (the push cloud can't be had here).
 */
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {

    private boolean serverOptionFirst;
    private boolean buildWhenAppInForeground;
    /** Kept when setRemindType is not called. */
    private int remindType = 3;

    public void setServerOptionFirst(boolean serverOptionFirst) {
        this.serverOptionFirst = serverOptionFirst;
    }

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getRemindType() {
        return remindType;
    }
}
