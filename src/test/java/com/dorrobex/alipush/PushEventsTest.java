/*
 * Sends push events as broadcasts and checks the replies recorded on listeners added with
 * addEventListener. setUp opens a page with no feature values, since delivering events needs no
 * registration.
 */
package com.dorrobex.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: push events reach the page's listeners. Each test listens for another event. */
@RunWith(RobolectricTestRunner.class)
public class PushEventsTest extends PageTestBase {

    @Before
    public void setUp() {
        open();
    }

    private UZModuleContext listen(String name) throws Exception {
        // The event to listen for is given as the call's name argument.
        UZModuleContext listener = new UZModuleContext(new JSONObject().put("name", name));
        HostExample.invoke(module, "addEventListener", listener);
        return listener;
    }

    @Test
    public void eventReachesTheListenerAddedBeforeIt() throws Exception {
        UZModuleContext listener = listen("onNotification");
        HostExample.push("onNotification", "{\"title\":\"Sale\",\"summary\":\"Half\",\"extraMap\":{\"page\":\"sale\"}}");
        HostExample.push("onNotification", "{\"title\":\"Again\"}");

        // Both events arrive on the same listener, because each reply leaves the callback in
        // place.
        assertEquals(2, listener.replies.size());
        JSONObject event = listener.replies.get(0)[0];
        assertEquals("Sale", event.getString("title"));
        assertEquals("Half", event.getString("summary"));
        // The nested extras come back as an object, not as text.
        assertEquals("sale", event.getJSONObject("extraMap").getString("page"));
        assertEquals("Again", listener.replies.get(1)[0].getString("title"));
    }

    @Test
    public void keptEventReachesTheListenerAddedAfterItOnce() throws Exception {
        // This event is pushed before any listener exists, so it is kept and replayed once the
        // listener is added.
        HostExample.push("onNotificationRemoved", "{\"messageId\":\"m1\"}");
        UZModuleContext listener = listen("onNotificationRemoved");
        assertEquals(1, listener.replies.size());
        assertEquals("m1", listener.replies.get(0)[0].getString("messageId"));

        // The kept event was removed by the first take, so a second listener gets nothing.
        assertTrue(listen("onNotificationRemoved").replies.isEmpty());
    }

    @Test
    public void otherNamesGetNoReply() throws Exception {
        UZModuleContext listener = listen("onOther");
        // onMessage goes only to a listener of exactly that name, so the onOther listener hears
        // nothing.
        HostExample.push("onMessage", "{\"messageId\":\"m2\",\"title\":\"Hi\",\"content\":\"news\"}");
        assertTrue(listener.replies.isEmpty());
    }
}
