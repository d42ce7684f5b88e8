/*
 * Collects push settings when the app starts and hands them to the Alibaba push SDK and to
 * AliPushRegister. Only in the main process, onApplicationCreate reads channel and vendor keys
 * from the "aliPush" feature values and from manifest meta-data, and packs them into one
 * JSONObject through setJSONObject. It then initializes PushServiceFactory and passes that same
 * config to AliPushRegister, first to create the notification channel and then, only if the stored
 * isAutoRegister flag is true, to register. The database helper and the SDK log level are set
 * before the process check, so they run in every process that calls this hook.
 */
package com.dorrobex.alipush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.sdk.android.logger.LogLevel;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.taobao.accs.utl.AccsLogger;
import com.taobao.accs.utl.AdapterUtilityImpl;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApplicationDelegate subclass whose only working hook is onApplicationCreate; the activity
 * callbacks do nothing.
 */
public class XhPushDelegate extends ApplicationDelegate {

    @Override
    public void onApplicationCreate(Context context, AppInfo info) {
        // Runs before the main-process check, so the helper is ready in secondary processes too,
        // even though push setup is skipped there.
        DatabaseHelper.initHelper(context);
        AccsLogger.setLevel(LogLevel.DEBUG);
        // 在主进程初始化推送服务
        if (AdapterUtilityImpl.isMainProcess(context)) {
            // Every value here is read from the "aliPush" feature, using the same constant as the
            // key it later gets in config.
            String channelId = info.getFeatureValue("aliPush", AlipushConstant.channelId);
            String channelName = info.getFeatureValue("aliPush", AlipushConstant.channelName);
            String channelDes = info.getFeatureValue("aliPush", AlipushConstant.channelDes);
            String lights = info.getFeatureValue("aliPush", AlipushConstant.enableLights);
            String vibration = info.getFeatureValue("aliPush", AlipushConstant.enableVibration);
            // 阿里推送key
            String appKey = info.getFeatureValue("aliPush", AlipushConstant.AppKey_Android);
            String appSecret = info.getFeatureValue("aliPush", AlipushConstant.AppSecret_Android);
            String xmAppID = info.getFeatureValue("aliPush", AlipushConstant.XmAppID);
            String xmAppKey = info.getFeatureValue("aliPush", AlipushConstant.XmAppKey);
            String sendId = info.getFeatureValue("aliPush", AlipushConstant.sendId);
            String applicationId = info.getFeatureValue("aliPush", AlipushConstant.applicationId);

            String fcmSendId = info.getFeatureValue("aliPush", AlipushConstant.fcmSendId);
            String fcmAppId = info.getFeatureValue("aliPush", AlipushConstant.fcmAppId);
            String fcmProjectId = info.getFeatureValue("aliPush", AlipushConstant.fcmProjectId);
            String fcmApiKey = info.getFeatureValue("aliPush", AlipushConstant.fcmApiKey);

            String oppoAppKey = info.getFeatureValue("aliPush", AlipushConstant.OppoAppKey);
            String oppoAppSecret = info.getFeatureValue("aliPush", AlipushConstant.OppoAppSecret);

            String meizuAppId = info.getFeatureValue("aliPush", AlipushConstant.MeizuAppId);
            String meizuAppKey = info.getFeatureValue("aliPush", AlipushConstant.MeizuAppKey);

            // These four IDs come from manifest meta-data, not feature values; if the package
            // lookup throws, they stay null.
            String huaweiAppID = null;
            String vivoApiKey = null;
            String vivoAppId = null;
            String honorAppId = null;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                huaweiAppID = applicationInfo.metaData.getString(AlipushConstant.HuaweiHms);
                vivoApiKey = applicationInfo.metaData.getString(AlipushConstant.VivoApiKey);
                vivoAppId = applicationInfo.metaData.getString(AlipushConstant.VivoAppId);
                honorAppId = applicationInfo.metaData.getString(AlipushConstant.HonorAppId);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Each key in config is an AlipushConstant name. Because org.json's put removes the
            // key when the value is null, any setting that was not found is missing from config
            // rather than stored as null.
            JSONObject config = new JSONObject();
            setJSONObject(config, AlipushConstant.channelId, channelId);
            setJSONObject(config, AlipushConstant.channelName, channelName);
            setJSONObject(config, AlipushConstant.channelDes, channelDes);
            setJSONObject(config, AlipushConstant.enableLights, lights);
            setJSONObject(config, AlipushConstant.enableVibration, vibration);
            setJSONObject(config, AlipushConstant.XmAppID, xmAppID);
            setJSONObject(config, AlipushConstant.XmAppKey, xmAppKey);
            setJSONObject(config, AlipushConstant.sendId, sendId);
            setJSONObject(config, AlipushConstant.applicationId, applicationId);

            setJSONObject(config, AlipushConstant.fcmSendId, fcmSendId);
            setJSONObject(config, AlipushConstant.fcmAppId, fcmAppId);
            setJSONObject(config, AlipushConstant.fcmProjectId, fcmProjectId);
            setJSONObject(config, AlipushConstant.fcmApiKey, fcmApiKey);

            setJSONObject(config, AlipushConstant.OppoAppKey, oppoAppKey);
            setJSONObject(config, AlipushConstant.OppoAppSecret, oppoAppSecret);

            setJSONObject(config, AlipushConstant.MeizuAppId, meizuAppId);
            setJSONObject(config, AlipushConstant.MeizuAppKey, meizuAppKey);

            setJSONObject(config, AlipushConstant.HuaweiHms, huaweiAppID);
            setJSONObject(config, AlipushConstant.VivoApiKey, vivoApiKey);
            setJSONObject(config, AlipushConstant.VivoAppId, vivoAppId);
            setJSONObject(config, AlipushConstant.HonorAppId, honorAppId);

            // SDK初始化
            if (TextUtils.isEmpty(appKey) && TextUtils.isEmpty(appSecret))
                PushServiceFactory.init(context);
            else {
                // Reached when at least one of appKey and appSecret is non-empty. For example,
                // appKey "k" with an empty appSecret still takes this path and passes the empty
                // secret through unchanged.
                PushInitConfig.Builder builder = new PushInitConfig.Builder();
                // The builder needs an Application, so the application context is cast rather than
                // passing the given context.
                builder.application((Application) context.getApplicationContext());
                builder.appKey(appKey);
                builder.appSecret(appSecret);
                PushServiceFactory.init(builder.build());
            }

            // 创建通知
            AliPushRegister.getInstance().createNotificationChannel(context, config);
            // 自动注册
            Boolean isAutoRegister = (Boolean) new SharedPreferencesUtil(context).getSharedPreference("isAutoRegister", false);
            // The preference defaults to false, so auto-registration happens only after something
            // has stored true under "isAutoRegister". Channel creation above runs either way,
            // before registration, with the same config.
            if (isAutoRegister) {
                AliPushRegister.getInstance().registerPushService(context, config);
            }

        }
    }

    @Override
    public void onActivityFinish(Activity activity, AppInfo info) {
    }

    @Override
    public void onActivityPause(Activity activity, AppInfo info) {
    }

    @Override
    public void onActivityResume(Activity activity, AppInfo info) {
    }

    @Override
    public boolean supportMulti() {
        return true;
    }

    /**
     * Helper that puts one entry into config and skips any empty key. A JSONException is only
     * printed, so one bad entry cannot abort startup. A null value removes the key instead of
     * adding it.
     */
    private void setJSONObject(JSONObject config, String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            try {
                config.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
