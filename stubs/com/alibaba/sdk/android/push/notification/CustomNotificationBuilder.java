/*
 * Replacement for the push SDK's store of custom notification styles (the push cloud can't be
 * had here): pushes name a style by its id.
 */
package com.alibaba.sdk.android.push.notification;

import java.util.HashMap;
import java.util.Map;

public class CustomNotificationBuilder {

    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();
    private final Map<Integer, BasicCustomPushNotification> styles = new HashMap<>();

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    /** False when there is no style to keep. */
    public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
        if (notification == null) {
            return false;
        }
        styles.put(id, notification);
        return true;
    }

    public BasicCustomPushNotification getCustomNotification(int id) {
        return styles.get(id);
    }
}
