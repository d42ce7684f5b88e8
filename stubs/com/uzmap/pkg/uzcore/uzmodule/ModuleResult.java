/*
 * Stand-in for the host app engine's reply of a _sync module method, handed back to the page
 * as it returns.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleResult {

    private final JSONObject result;

    public ModuleResult(JSONObject result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return result.toString();
    }
}
