/*
 * Drives app start and registration through a page under Robolectric. Each test opens with its own
 * feature values, then checks the notification channel, the module's registration replies, the
 * auto-register flag across a restart, and which vendor channel gets registered.
 */
package com.dorrobex.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegister;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 3, 4 and 5: app start, registration, the auto-register flag and its state. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends PageTestBase {

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void startWithKeyMakesTheChannelAndRegistersWithTheKey() throws Exception {
        // enableLights "true" and enableVibration "false" go through parseBoolean, which gives the
        // lights-on, vibration-off assertions below.
        open("AppKey_Android", "k", "AppSecret_Android", "s", "channelId", "news", "channelName", "News",
                "channelDes", "Offers", "enableLights", "true", "enableVibration", "false");
        NotificationChannel channel = notifications().getNotificationChannel("news");
        assertEquals("News", channel.getName());
        assertEquals("Offers", channel.getDescription());
        assertTrue(channel.shouldShowLights());
        assertFalse(channel.shouldVibrate());

        // Before registerPush there is no device id, so isRegister fails with an error code and
        // getDeviceId reports status false.
        JSONObject[] isRegister = call("isRegister", "{}");
        assertFalse(isRegister[0].getBoolean("status"));
        assertNotNull(isRegister[1].getString("errorCode"));
        assertFalse(call("getDeviceId", "{}")[0].getBoolean("status"));

        assertTrue(call("registerPush", "{}")[0].getBoolean("status"));
        // After a successful registerPush, isRegister's reply has no error part.
        assertNull(call("isRegister", "{}")[1]);
        JSONObject deviceId = call("getDeviceId", "{}")[0];
        assertTrue(deviceId.getBoolean("status"));
        assertFalse(deviceId.getString("DeviceId").isEmpty());
    }

    @Test
    public void startWithoutKeyUsesPlainInitAndRegistrationFails() throws Exception {
        // With no values there is no channelId, and so no channel.
        open();
        assertTrue(notifications().getNotificationChannels().isEmpty());

        JSONObject[] reply = call("registerPush", "{}");
        assertFalse(reply[0].getBoolean("status"));
        // The same failure code reaches isRegister, because the failure is remembered after
        // registration.
        assertEquals(CloudPushService.NO_APP_KEY, reply[1].getString("errorCode"));
        assertEquals(CloudPushService.NO_APP_KEY, call("isRegister", "{}")[1].getString("errorCode"));
    }

    @Test
    public void restartRegistersByItselfOnceTheFlagIsSet() throws Exception {
        open("AppKey_Android", "k");
        assertFalse(sync("getAutoRegister_sync", "{}").getBoolean("isAutoRegister"));
        sync("setAutoRegister_sync", "{\"isAutoRegister\":true}");
        assertTrue(sync("getAutoRegister_sync", "{}").getBoolean("isAutoRegister"));
        assertFalse(call("getDeviceId", "{}")[0].getBoolean("status"));

        // Starting the app again with the flag set must register without any registerPush call
        // from the page.
        HostExample.startApp(features);
        assertTrue(call("getDeviceId", "{}")[0].getBoolean("status"));
        assertNull(call("isRegister", "{}")[1]);
    }

    @Test
    public void vendorChannelRegisteredOnlyWithItsSettings() throws Exception {
        // These static fields record the last register call. They are cleared so that an earlier
        // test cannot satisfy this one.
        MiPushRegister.appId = null;
        HuaWeiRegister.application = null;
        // XmAppID alone is not enough, because both Xiaomi values must be present.
        open("AppKey_Android", "k", "XmAppID", "xm-id");
        call("registerPush", "{}");
        assertNull(MiPushRegister.appId);

        // This value is set after the page was opened, so the test relies on registerPush reading
        // the current feature values.
        features.setProperty("XmAppKey", "xm-key");
        call("registerPush", "{}");
        assertEquals("xm-id", MiPushRegister.appId);
        assertEquals("xm-key", MiPushRegister.appKey);
        // The manifest's Huawei id is empty.
        assertNull(HuaWeiRegister.application);
    }
}
