/*
 * Replacement for the push SDK's event receiver (the push cloud can't be had here): the cloud's
 * push events reach the app as a broadcast of ACTION with the event's name (a method name
 * below) and its fields as a JSON object; the app's subclass hears each event.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_DATA = "data";

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject data;
        try {
            data = new JSONObject(String.valueOf(intent.getStringExtra(EXTRA_DATA)));
        } catch (JSONException e) {
            return;
        }
        String title = data.optString("title");
        String summary = data.optString("summary");
        switch (String.valueOf(intent.getStringExtra(EXTRA_EVENT))) {
            case "onMessage":
                onMessage(context, new CPushMessage(data.optString("messageId"), title, data.optString("content")));
                break;
            case "onNotification":
                Map<String, String> extraMap = new HashMap<>();
                JSONObject extras = data.optJSONObject("extraMap");
                if (extras != null) {
                    for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        extraMap.put(key, extras.optString(key));
                    }
                }
                onNotification(context, title, summary, extraMap);
                break;
            case "onNotificationOpened":
                onNotificationOpened(context, title, summary, data.optString("extraMap"));
                break;
            case "onNotificationRemoved":
                onNotificationRemoved(context, data.optString("messageId"));
                break;
            // Any other event name is dropped here, so SDK events such as
            // onNotificationClickedWithNoAction never reach the subclass.
            default:
        }
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
