/*
 * Routes push events by name. handOn delivers an event to the listener set for that name, or
 * stores it through DatabaseHelper if there is none. Setting a listener replays and removes the
 * stored events of that name. Only one listener is held per event name, so setting another
 * replaces the first.
 */
package com.dorrobex.alipush;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's listeners for push events, by event name. An event with no listener in this
 * process is kept by DatabaseHelper until its listener is added.
 */
public class PushManagerHolder {

    private static final Map<String, UZModuleContext> listeners = new HashMap<>();

    public static void setOnMessageJsCallback(UZModuleContext moduleContext) {
        listen("onMessage", moduleContext);
    }

    public static void setOnNotificationJsCallback(UZModuleContext moduleContext) {
        listen("onNotification", moduleContext);
    }

    public static void setOnNotificationOpenedJsCallback(UZModuleContext moduleContext) {
        listen("onNotificationOpened", moduleContext);
    }

    public static void setOnNotificationRemovedJsCallback(UZModuleContext moduleContext) {
        listen("onNotificationRemoved", moduleContext);
    }

    /** The listener keeps hearing: every reply leaves its callback in place. */
    public static void handOn(String event, JSONObject data) {
        UZModuleContext listener = listeners.get(event);
        if (listener == null) {
            DatabaseHelper.keepEvent(event, data);
        } else {
            listener.success(data, false);
        }
    }

    private static void listen(String event, UZModuleContext moduleContext) {
        // The listener is stored before the replay, so events handed on after this line go
        // straight to it instead of being kept.
        listeners.put(event, moduleContext);
        for (JSONObject kept : DatabaseHelper.takeEvents(event)) {
            moduleContext.success(kept, false);
        }
    }
}
