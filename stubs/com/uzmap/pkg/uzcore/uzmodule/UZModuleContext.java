/*
 * Stand-in for the host app engine's call context: the page's JSON arguments of one call and
 * its reply channel. Replies are kept in order; after a reply with delete true the page's
 * callback is gone, so later replies are dropped, as the engine drops them.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UZModuleContext {

    /** Each reply as {ret, err}; err is null for success. */
    public final List<JSONObject[]> replies = new ArrayList<>();
    private final JSONObject params;
    private boolean deleted;

    public UZModuleContext(JSONObject params) {
        this.params = params;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public int optInt(String name, int defaultValue) {
        return params.optInt(name, defaultValue);
    }

    public boolean optBoolean(String name, boolean defaultValue) {
        return params.optBoolean(name, defaultValue);
    }

    public void success(JSONObject ret, boolean delete) {
        reply(ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        reply(ret, err, delete);
    }

    protected void reply(JSONObject ret, JSONObject err, boolean delete) {
        if (!deleted) {
            deleted = delete;
            replies.add(new JSONObject[]{ret, err});
        }
    }
}
