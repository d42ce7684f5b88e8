/*
 * Holds the key strings under which AliPushRegister and the module look up settings in the feature
 * config. Keys are read in groups: channel, app key, and one group per vendor. The four dotted
 * keys are used by AliPushRegister only to decide whether a vendor registers; no ids are passed on
 * from them.
 */
package com.dorrobex.alipush;

/**
 * Names of the "aliPush" feature values, and of the manifest meta-data that the vendor push
 * SDKs read (HuaweiHms, VivoApiKey, VivoAppId, HonorAppId).
 */
public class AlipushConstant {

    public static final String channelId = "channelId";
    public static final String channelName = "channelName";
    public static final String channelDes = "channelDes";
    public static final String enableLights = "enableLights";
    public static final String enableVibration = "enableVibration";

    public static final String AppKey_Android = "AppKey_Android";
    public static final String AppSecret_Android = "AppSecret_Android";

    /**
     * Xiaomi registers only when both of these values are set.
     */
    public static final String XmAppID = "XmAppID";
    public static final String XmAppKey = "XmAppKey";

    /**
     * These form the older two-value FCM setup, used only when one of the four fcm values below is
     * missing.
     */
    public static final String sendId = "sendId";
    public static final String applicationId = "applicationId";

    public static final String fcmSendId = "fcmSendId";
    public static final String fcmAppId = "fcmAppId";
    public static final String fcmProjectId = "fcmProjectId";
    public static final String fcmApiKey = "fcmApiKey";

    public static final String OppoAppKey = "OppoAppKey";
    public static final String OppoAppSecret = "OppoAppSecret";

    public static final String MeizuAppId = "MeizuAppId";
    public static final String MeizuAppKey = "MeizuAppKey";

    public static final String HuaweiHms = "com.huawei.hms.client.appid";
    public static final String VivoApiKey = "com.vivo.push.api_key";
    public static final String VivoAppId = "com.vivo.push.app_id";
    public static final String HonorAppId = "com.hihonor.push.app_id";
}
