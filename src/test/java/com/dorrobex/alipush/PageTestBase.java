/*
 * Shared base for the page tests. features accumulates across open calls within one test, and
 * module is the page opened last. call and sync reach jsmethod_ methods through
 * HostExample.invoke.
 */
package com.dorrobex.alipush;

import static org.junit.Assert.assertEquals;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

import java.util.Properties;

/** Starts the app and opens a page as HostExample does; calls return their one reply. */
abstract class PageTestBase {

    Properties features = new Properties();
    XhPushModule module;

    /** Starts the app with the given feature values, name and value in turn, and opens a page. */
    void open(String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            // Names and values alternate, so an odd count throws ArrayIndexOutOfBoundsException.
            features.setProperty(pairs[i], pairs[i + 1]);
        }
        module = HostExample.page(HostExample.startApp(features));
    }

    /** The reply {ret, err} of one call; err is null for success. */
    JSONObject[] call(String name, String args) throws Exception {
        UZModuleContext context = new UZModuleContext(new JSONObject(args));
        HostExample.invoke(module, name, context);
        // Exactly one reply is required, so a call that replies twice or never fails here.
        assertEquals(name + " " + args, 1, context.replies.size());
        return context.replies.get(0);
    }

    JSONObject sync(String name, String args) throws Exception {
        // The _sync return value is turned into JSON through its toString.
        return new JSONObject(HostExample.invoke(module, name, new UZModuleContext(new JSONObject(args))).toString());
    }
}
