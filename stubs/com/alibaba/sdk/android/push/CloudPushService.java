/*
 * Replacement for the push SDK's service (the push cloud can't be had here): it does the
 * cloud's part in memory on this device. register gives the device an id, kept across starts;
 * the calls that need a registered device fail before it; tags are kept per target (1 the
 * device, 2 the bound account, 3 the given alias), and aliases, account and phone number are
 * kept; the list calls give back what is kept.
 */
package com.alibaba.sdk.android.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Here CloudPushService is a class built directly from a context, key and secret, while in the SDK
 * it is an interface whose instance comes from PushServiceFactory.getCloudPushService.
 */
public class CloudPushService {

    public static final String NOT_INITIALIZED = "1001";
    public static final String NO_APP_KEY = "1002";
    public static final String NOT_REGISTERED = "1003";
    public static final String INVALID_ARGUMENT = "1004";

    private final Context context;
    private final String appKey;
    private final String appSecret;
    private String deviceId = "";
    private final Map<String, Set<String>> tags = new HashMap<>();
    private final Set<String> aliases = new LinkedHashSet<>();
    private String account;
    private String phoneNumber;
    private String doNotDisturb;
    private boolean pushChannelOn = true;
    private String notificationSoundFilePath;
    private int appStarts;

    /** A null context stands for an SDK that was not initialised. */
    public CloudPushService(Context context, String appKey, String appSecret) {
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void register(Context context, CommonCallback callback) {
        if (this.context == null) {
            callback.onFailed(NOT_INITIALIZED, "push service is not initialized");
        } else if (TextUtils.isEmpty(appKey)) {
            callback.onFailed(NO_APP_KEY, "appKey is empty");
        } else {
            SharedPreferences device = this.context.getSharedPreferences("push_device", Context.MODE_PRIVATE);
            deviceId = device.getString("deviceId", UUID.randomUUID().toString().replace("-", ""));
            device.edit().putString("deviceId", deviceId).apply();
            callback.onSuccess(deviceId);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void onAppStart() {
        appStarts++;
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        Set<String> kept = tagsOf(target, alias, callback);
        if (kept != null) {
            kept.addAll(Arrays.asList(tags));
            callback.onSuccess(TextUtils.join(",", kept));
        }
    }

    public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        Set<String> kept = tagsOf(target, alias, callback);
        if (kept != null) {
            kept.removeAll(Arrays.asList(tags));
            callback.onSuccess(TextUtils.join(",", kept));
        }
    }

    public void listTags(int target, CommonCallback callback) {
        Set<String> kept = tagsOf(target, null, callback);
        if (kept != null) {
            callback.onSuccess(TextUtils.join(",", kept));
        }
    }

    public void addAlias(String alias, CommonCallback callback) {
        if (registered(callback)) {
            aliases.add(alias);
            callback.onSuccess(TextUtils.join(",", aliases));
        }
    }

    public void removeAlias(String alias, CommonCallback callback) {
        if (registered(callback)) {
            aliases.remove(alias);
            callback.onSuccess(TextUtils.join(",", aliases));
        }
    }

    public void listAliases(CommonCallback callback) {
        if (registered(callback)) {
            callback.onSuccess(TextUtils.join(",", aliases));
        }
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (registered(callback)) {
            this.account = account;
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        if (registered(callback)) {
            account = null;
            callback.onSuccess("");
        }
    }

    public void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
        if (registered(callback)) {
            this.phoneNumber = phoneNumber;
            callback.onSuccess(phoneNumber);
        }
    }

    public void unbindPhoneNumber(CommonCallback callback) {
        if (registered(callback)) {
            phoneNumber = null;
            callback.onSuccess("");
        }
    }

    public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
        if (!registered(callback)) {
            return;
        }
        if (startHour < 0 || startHour > 23 || endHour < 0 || endHour > 23
                || startMinute < 0 || startMinute > 59 || endMinute < 0 || endMinute > 59) {
            callback.onFailed(INVALID_ARGUMENT, "hours are 0-23 and minutes 0-59");
            return;
        }
        doNotDisturb = String.format("%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute);
        callback.onSuccess(doNotDisturb);
    }

    public void closeDoNotDisturbMode() {
        doNotDisturb = null;
    }

    public void clearNotifications() {
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    public void turnOnPushChannel(CommonCallback callback) {
        switchPushChannel(true, callback);
    }

    public void turnOffPushChannel(CommonCallback callback) {
        switchPushChannel(false, callback);
    }

    public void checkPushChannelStatus(CommonCallback callback) {
        if (registered(callback)) {
            callback.onSuccess(pushChannelOn ? "on" : "off");
        }
    }

    public void setNotificationSoundFilePath(String path) {
        notificationSoundFilePath = path;
    }

    public String getNotificationSoundFilePath() {
        return notificationSoundFilePath;
    }

    private void switchPushChannel(boolean on, CommonCallback callback) {
        if (registered(callback)) {
            pushChannelOn = on;
            checkPushChannelStatus(callback);
        }
    }

    private boolean registered(CommonCallback callback) {
        if (deviceId.isEmpty()) {
            callback.onFailed(NOT_REGISTERED, "device is not registered");
        }
        return !deviceId.isEmpty();
    }

    /** The kept tags of a target, or null after telling the callback why there are none. */
    private Set<String> tagsOf(int target, String alias, CommonCallback callback) {
        if (!registered(callback)) {
            return null;
        }
        String owner;
        if (target == 1) {
            owner = "device:" + deviceId;
        } else if (target == 2 && account != null) {
            owner = "account:" + account;
        } else if (target == 3 && !TextUtils.isEmpty(alias)) {
            owner = "alias:" + alias;
        } else {
            callback.onFailed(INVALID_ARGUMENT, "no device, bound account or alias for target " + target);
            return null;
        }
        Set<String> kept = tags.get(owner);
        if (kept == null) {
            kept = new LinkedHashSet<>();
            tags.put(owner, kept);
        }
        return kept;
    }
}
