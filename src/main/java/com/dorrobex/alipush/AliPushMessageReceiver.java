/*
 * Turns each push SDK callback into a JSON object of its fields and passes it to
 * PushManagerHolder.handOn under the callback's own name. handOn then either replies to the page's
 * listener or keeps the event. The four names used here must match the names PushManagerHolder
 * listens under.
 */
package com.dorrobex.alipush;

import android.content.Context;

import com.alibaba.sdk.android.push.CPushMessage;
import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Hears the push SDK's events and hands each to the page's listener for it.
 */
public class AliPushMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        PushManagerHolder.handOn("onMessage", json("messageId", message.getMessageId(),
                "title", message.getTitle(), "content", message.getContent()));
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // The extra map is wrapped as a nested JSON object, so the page gets extraMap as an object
        // rather than as text.
        PushManagerHolder.handOn("onNotification", json("title", title, "summary", summary,
                "extraMap", new JSONObject(extraMap)));
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Here the SDK gives the extras as one string, so extraMap reaches the page as that
        // string, not as an object.
        PushManagerHolder.handOn("onNotificationOpened", json("title", title, "summary", summary,
                "extraMap", extraMap));
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        PushManagerHolder.handOn("onNotificationRemoved", json("messageId", messageId));
    }

    /** Pairs of name and value. */
    private static JSONObject json(Object... pairs) {
        JSONObject result = new JSONObject();
        try {
            // Arguments come as name then value, so the count must be even, and each name at an
            // even index is cast to String. org.json does not add a key whose value is null, so a
            // null title leaves no "title" field at all.
            for (int i = 0; i < pairs.length; i += 2) {
                result.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the object built so far is still returned and
            // handed on.
            e.printStackTrace();
        }
        return result;
    }
}
