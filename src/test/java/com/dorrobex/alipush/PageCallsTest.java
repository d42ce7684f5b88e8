/*
 * Checks the page calls on a device that setUp has registered, using the one-reply call helper.
 * response requires success and returns the reply's "response" text. refused requires the module's
 * own refusal: status false with errorCode -1. Failures coming back from the push service carry
 * its own codes instead, such as INVALID_ARGUMENT.
 */
package com.dorrobex.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Jobs 7 to 17, on a registered device, and the rules that they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PageCallsTest extends PageTestBase {

    @Before
    public void setUp() throws Exception {
        open("AppKey_Android", "k");
        // Every test starts from a registered device, so the failures below come only from the
        // call's own arguments or state.
        call("registerPush", "{}");
    }

    private String response(String name, String args) throws Exception {
        JSONObject[] reply = call(name, args);
        assertNull(name + " " + args + " failed: " + reply[1], reply[1]);
        return reply[0].getString("response");
    }

    private void refused(String name, String args) throws Exception {
        JSONObject[] reply = call(name, args);
        assertEquals(false, reply[0].getBoolean("status"));
        assertEquals(-1, reply[1].getInt("errorCode"));
    }

    @Test
    public void onAppStartAndSyncBadgeNumReplyStatusTrue() throws Exception {
        assertTrue(call("onAppStart", "{}")[0].getBoolean("status"));
        assertTrue(call("syncBadgeNum", "{\"badgeNum\":3}")[0].getBoolean("status"));
    }

    @Test
    public void tagsPerTargetSplitOnSpaces() throws Exception {
        // Target 1 with "a b" adds two tags, reported comma-joined as "a,b". Removing "a" then
        // leaves "b".
        assertEquals("a,b", response("addTag", "{\"target\":1,\"tag\":\"a b\"}"));
        assertEquals("a,b", response("listTags", "{}"));
        assertEquals("b", response("removeTag", "{\"target\":1,\"tag\":\"a\"}"));
        // Target 3 tags the alias given with the call.
        assertEquals("vip", response("addTag", "{\"target\":3,\"alias\":\"tom\",\"tag\":\"vip\"}"));
        // Target 2 works only once an account has been bound.
        response("bindAccount", "{\"account\":\"tom\"}");
        assertEquals("x", response("addTag", "{\"target\":2,\"tag\":\"x\"}"));
    }

    @Test
    public void tagChecksRefuseWithMinusOne() throws Exception {
        for (String name : new String[]{"addTag", "removeTag"}) {
            // The cases, in order, are: no target, target 3 without an alias, no tag, and target 2
            // with no tag. Each one must get -1.
            refused(name, "{\"tag\":\"a\"}");
            refused(name, "{\"target\":3,\"tag\":\"a\"}");
            refused(name, "{\"target\":1,\"alias\":\"tom\"}");
            refused(name, "{\"target\":2}");
        }
    }

    @Test
    public void aliases() throws Exception {
        assertEquals("tom", response("addAlias", "{\"alias\":\"tom\"}"));
        assertEquals("tom", response("listAliases", "{}"));
        // Removing the only alias leaves an empty list, answered as "".
        assertEquals("", response("removeAlias", "{\"alias\":\"tom\"}"));
        refused("addAlias", "{}");
    }

    @Test
    public void accountAndPhoneNumber() throws Exception {
        assertEquals("tom", response("bindAccount", "{\"account\":\"tom\"}"));
        response("unbindAccount", "{}");
        // An empty account is refused just as a missing one would be.
        refused("bindAccount", "{\"account\":\"\"}");
        // Once unbound there is no account to tag.
        assertEquals(CloudPushService.INVALID_ARGUMENT, call("addTag", "{\"target\":2,\"tag\":\"x\"}")[1].getString("errorCode"));

        response("bindPhoneNumber", "{\"phoneNumber\":\"13800000000\"}");
        response("unbindPhoneNumber", "{}");
        refused("bindPhoneNumber", "{}");
    }

    @Test
    public void doNotDisturb() throws Exception {
        // A missing endMinute counts as 0, giving "22:30-07:00".
        assertEquals("22:30-07:00", response("setDoNotDisturb", "{\"startHour\":22,\"startMinute\":30,\"endHour\":7}"));
        // Hour 24 is out of range. It is answered with the push service's INVALID_ARGUMENT rather
        // than -1.
        assertEquals(CloudPushService.INVALID_ARGUMENT, call("setDoNotDisturb", "{\"startHour\":24}")[1].getString("errorCode"));
        assertTrue(call("closeDoNotDisturbMode", "{}")[0].getBoolean("status"));
    }

    @Test
    public void clearNotificationsRemovesShownOnes() throws Exception {
        NotificationManager manager = (NotificationManager) module.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification posted directly to the manager must also be removed.
        manager.notify(7, new Notification());
        assertTrue(call("clearNotifications", "{}")[0].getBoolean("status"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void pushChannelSwitches() throws Exception {
        assertEquals("off", response("turnOffPushChannel", "{}"));
        assertEquals("off", response("checkPushChannelStatus", "{}"));
        assertEquals("on", response("turnOnPushChannel", "{}"));
    }

    private String soundPath(String filePath) throws Exception {
        assertTrue(call("setNotificationSoundFilePath", new JSONObject().put("filePath", filePath).toString())[0].getBoolean("status"));
        return PushServiceFactory.getCloudPushService().getNotificationSoundFilePath();
    }

    @Test
    public void soundPathResolvedToALocalFile() throws Exception {
        File cached = new File(module.context().getCacheDir(), "ding.mp3");
        assertEquals(cached.getPath(), soundPath("widget://res/Ding.MP3"));
        assertEquals("ding\n", new String(Files.readAllBytes(cached.toPath())));
        File local = new File(module.context().getFilesDir(), "s.mp3");
        Files.write(local.toPath(), "s".getBytes());
        assertEquals(local.getPath(), soundPath("fs://s.mp3"));
        assertEquals(local.getPath(), soundPath("file://" + local.getPath()));
        assertEquals(local.getPath(), soundPath(local.getPath()));
        // A missing filePath is refused with -1.
        refused("setNotificationSoundFilePath", "{}");
        // A file or asset that is not there is refused, and the sound set before stays.
        refused("setNotificationSoundFilePath", "{\"filePath\":\"fs://none.mp3\"}");
        refused("setNotificationSoundFilePath", "{\"filePath\":\"widget://res/none.mp3\"}");
        assertEquals(local.getPath(), PushServiceFactory.getCloudPushService().getNotificationSoundFilePath());
    }

    private int customStyle(String args, int notificationId) throws Exception {
        JSONObject reply = call("setAdvCusNotif", args)[0];
        assertTrue(reply.getBoolean("status"));
        assertEquals(notificationId, reply.getInt("notificationId"));
        // Reads back the remind type the builder now holds for the id named in the reply.
        return CustomNotificationBuilder.getInstance().getCustomNotification(notificationId).getRemindType();
    }

    @Test
    public void customNotificationClamped() throws Exception {
        // Id 100 is kept, while 150 and -1 both become 1, and no id at all gives 2. A remindType
        // of 7 becomes 0, as does a missing one.
        assertEquals(3, customStyle("{\"notificationId\":100,\"remindType\":3}", 100));
        assertEquals(0, customStyle("{\"notificationId\":150,\"remindType\":7}", 1));
        assertEquals(2, customStyle("{\"notificationId\":-1,\"remindType\":2}", 1));
        assertEquals(0, customStyle("{}", 2));
        // A negative remindType leaves the builder's own.
        assertEquals(3, customStyle("{\"notificationId\":5,\"remindType\":-1}", 5));
    }

    @Test
    public void substringAfter() {
        // Splits at the first separator. A missing or null separator gives "", and null text gives
        // null.
        assertEquals("b=c", XhPushModule.substringAfter("a=b=c", "="));
        assertEquals("", XhPushModule.substringAfter("abc", "="));
        assertEquals("", XhPushModule.substringAfter("abc", null));
        assertNull(XhPushModule.substringAfter(null, "="));
    }
}
