/*
 * Registers the device with the cloud push service, after first registering each vendor channel
 * whose values are all present in the feature config. The single outcome is then passed to every
 * callback that was queued before the call. Callbacks are taken once per registerPush. The last
 * failure is remembered so that isRegister can report it while the service has no device id. A
 * notification channel is made separately from the same config by createNotificationChannel.
 */
package com.dorrobex.alipush;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.GcmRegister;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.meizu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegister;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the push channel and the vendor channels whose settings are in config, and hands
 * the outcome to the callbacks waiting for it.
 */
public class AliPushRegister {

    private static final AliPushRegister INSTANCE = new AliPushRegister();

    private final List<CommonCallback> callbacks = new ArrayList<>();
    /**
     * This is what isRegister reports before any registration has failed. Only a failure
     * overwrites it; a success never does.
     */
    private String errorCode = "-1";
    private String errorMessage = "推送尚未注册";

    public static AliPushRegister getInstance() {
        return INSTANCE;
    }

    /** Android O and later only, and only when config names a channelId. */
    public void createNotificationChannel(Context context, JSONObject config) {
        String id = config.optString(AlipushConstant.channelId);
        // optString gives an empty string for a missing key, so a config with no channelId makes
        // no channel. The version check means NotificationChannel is never built below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || TextUtils.isEmpty(id)) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(id,
                config.optString(AlipushConstant.channelName, id), NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(config.optString(AlipushConstant.channelDes));
        // parseBoolean is true only for "true", in any case. A missing or different value turns
        // the lights or vibration off.
        channel.enableLights(Boolean.parseBoolean(config.optString(AlipushConstant.enableLights)));
        channel.enableVibration(Boolean.parseBoolean(config.optString(AlipushConstant.enableVibration)));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }

    /** Each callback added hears the outcome of the next registration, once. */
    public void addRegisterCallBack(CommonCallback callback) {
        callbacks.add(callback);
    }

    public void registerPushService(Context context, JSONObject config) {
        // Huawei and Honor registration take the Application, so the context is cast once here.
        Application application = (Application) context.getApplicationContext();
        String xmAppId = config.optString(AlipushConstant.XmAppID);
        String xmAppKey = config.optString(AlipushConstant.XmAppKey);
        if (present(xmAppId, xmAppKey)) {
            MiPushRegister.register(context, xmAppId, xmAppKey);
        }
        String fcmSendId = config.optString(AlipushConstant.fcmSendId);
        String fcmAppId = config.optString(AlipushConstant.fcmAppId);
        String fcmProjectId = config.optString(AlipushConstant.fcmProjectId);
        String fcmApiKey = config.optString(AlipushConstant.fcmApiKey);
        String sendId = config.optString(AlipushConstant.sendId);
        String applicationId = config.optString(AlipushConstant.applicationId);
        // The four-value FCM form takes priority. The two-value sendId/applicationId form is used
        // only when one of the four is missing. If neither set is complete, no FCM registration
        // happens.
        if (present(fcmSendId, fcmAppId, fcmProjectId, fcmApiKey)) {
            GcmRegister.register(context, fcmSendId, fcmAppId, fcmProjectId, fcmApiKey);
        } else if (present(sendId, applicationId)) {
            GcmRegister.register(context, sendId, applicationId);
        }
        String oppoAppKey = config.optString(AlipushConstant.OppoAppKey);
        String oppoAppSecret = config.optString(AlipushConstant.OppoAppSecret);
        if (present(oppoAppKey, oppoAppSecret)) {
            OppoRegister.register(context, oppoAppKey, oppoAppSecret);
        }
        String meizuAppId = config.optString(AlipushConstant.MeizuAppId);
        String meizuAppKey = config.optString(AlipushConstant.MeizuAppKey);
        if (present(meizuAppId, meizuAppKey)) {
            MeizuRegister.register(context, meizuAppId, meizuAppKey);
        }
        // For Huawei, Vivo and Honor the config value only decides whether the call happens,
        // because their register methods receive no ids from it.
        if (present(config.optString(AlipushConstant.HuaweiHms))) {
            HuaWeiRegister.register(application);
        }
        if (present(config.optString(AlipushConstant.VivoApiKey), config.optString(AlipushConstant.VivoAppId))) {
            VivoRegister.register(context);
        }
        if (present(config.optString(AlipushConstant.HonorAppId))) {
            HonorRegister.register(application);
        }

        // The list is copied and cleared before the asynchronous register call. Each waiting
        // callback therefore hears this outcome exactly once, and a callback added in the meantime
        // waits for the next registerPush.
        final List<CommonCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                for (CommonCallback callback : waiting) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                // The failure is stored before the callbacks run, so a callback that calls
                // isRegister already sees it.
                errorCode = code;
                errorMessage = message;
                for (CommonCallback callback : waiting) {
                    callback.onFailed(code, message);
                }
            }
        });
    }

    /** Registered when the push channel has given this device an id; else the last failure. */
    public void isRegister(CommonCallback callback) {
        // An empty or null device id counts as not registered, whatever the last outcome was.
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            callback.onFailed(errorCode, errorMessage);
        } else {
            callback.onSuccess(deviceId);
        }
    }

    /**
     * Returns true only if every value is non-empty. With no values at all it returns true.
     */
    private static boolean present(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
