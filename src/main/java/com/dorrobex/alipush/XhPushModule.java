/*
 * Exposes a push-notification SDK to JavaScript pages hosted in a UZ web view. Each jsmethod_
 * entry reads its arguments from the UZModuleContext, calls either AliPushRegister,
 * PushManagerHolder or the shared CloudPushService from PushServiceFactory, and answers with a
 * JSONObject whose "status" is true or false. Failures carry a second object with errorCode and
 * errorMessage. registerPushService is fed by jsmethod_registerPush, which gathers vendor channel
 * keys from feature settings and manifest meta-data into one config object. The last few helpers
 * resolve a sound-file path, copying packaged assets into the cache directory when needed.
 */
package com.dorrobex.alipush;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods ending in _sync hand their reply back directly as a ModuleResult. Every other jsmethod_
 * replies through moduleContext.success or moduleContext.error, sometimes later from an SDK
 * callback. Each reply object is built with setJSONObject.
 */
public class XhPushModule extends UZModule {

    public XhPushModule(UZWebView webView) {
        super(webView);
    }


    /**
     * Routes the page's JS callback to PushManagerHolder by event name. Only the four names
     * onMessage, onNotification, onNotificationOpened and onNotificationRemoved are matched. Any
     * other name is ignored without a reply, so a typo in the event name fails silently.
     */
    public void jsmethod_addEventListener(UZModuleContext moduleContext){
        String name = moduleContext.optString("name");
        if(name.equals("onMessage")){
            PushManagerHolder.setOnMessageJsCallback(moduleContext);
        }else if(name.equals("onNotification")){
            PushManagerHolder.setOnNotificationJsCallback(moduleContext);
        }else if(name.equals("onNotificationOpened")){
            PushManagerHolder.setOnNotificationOpenedJsCallback(moduleContext);
        }else if(name.equals("onNotificationRemoved")){
            PushManagerHolder.setOnNotificationRemovedJsCallback(moduleContext);
        }
    }

    public void jsmethod_registerPush(final UZModuleContext moduleContext){

        // These settings come from the "aliPush" feature group, and each is looked up under the
        // same AlipushConstant key that it is later stored under in config.
        final String channelId      = getFeatureValue("aliPush", AlipushConstant.channelId);
        final String channelName    = getFeatureValue("aliPush", AlipushConstant.channelName);
        final String channelDes     = getFeatureValue("aliPush", AlipushConstant.channelDes);
        final String enableLights   = getFeatureValue("aliPush", AlipushConstant.enableLights);
        final String enableVibration= getFeatureValue("aliPush", AlipushConstant.enableVibration);

        final String XmAppID        = getFeatureValue("aliPush", AlipushConstant.XmAppID);
        final String XmAppKey       = getFeatureValue("aliPush", AlipushConstant.XmAppKey);


        final String sendId             = getFeatureValue("aliPush", AlipushConstant.sendId);
        final String applicationId      = getFeatureValue("aliPush", AlipushConstant.applicationId);

        final String fcmSendId          = getFeatureValue("aliPush", AlipushConstant.fcmSendId);
        final String fcmAppId          = getFeatureValue("aliPush", AlipushConstant.fcmAppId);
        final String fcmProjectId          = getFeatureValue("aliPush", AlipushConstant.fcmProjectId);
        final String fcmApiKey          = getFeatureValue("aliPush", AlipushConstant.fcmApiKey);

        final String OppoAppKey          = getFeatureValue("aliPush", AlipushConstant.OppoAppKey);
        final String OppoAppSecret          = getFeatureValue("aliPush", AlipushConstant.OppoAppSecret);

        final String MeizuAppId          = getFeatureValue("aliPush", AlipushConstant.MeizuAppId);
        final String MeizuAppKey          = getFeatureValue("aliPush", AlipushConstant.MeizuAppKey);

        // Unlike the values above, the Huawei, Vivo and Honor IDs come from the app manifest's
        // meta-data. They start as null so that a failed lookup leaves them out of config instead
        // of stopping registration.
        String huaweiHmsAppId = null;
        String VivoApiKey = null;
        String VivoAppId = null;
        String HonorAppId = null;

        try {
            // GET_META_DATA is needed for the returned ApplicationInfo to carry the manifest
            // meta-data bundle that the next four lines read from.
            ApplicationInfo appInfo = context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            huaweiHmsAppId = appInfo.metaData.getString(AlipushConstant.HuaweiHms);
            VivoApiKey = appInfo.metaData.getString(AlipushConstant.VivoApiKey);
            VivoAppId = appInfo.metaData.getString(AlipushConstant.VivoAppId);
            HonorAppId = appInfo.metaData.getString(AlipushConstant.HonorAppId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // setJSONObject hands each pair to JSONObject.put. A null value removes the key there, so
        // any setting that was not found is simply missing from config rather than stored as null.
        JSONObject config = new JSONObject();
        setJSONObject(config, AlipushConstant.channelId, channelId);
        setJSONObject(config, AlipushConstant.channelName, channelName);
        setJSONObject(config, AlipushConstant.channelDes, channelDes);
        setJSONObject(config, AlipushConstant.enableLights, enableLights);
        setJSONObject(config, AlipushConstant.enableVibration, enableVibration);
        setJSONObject(config, AlipushConstant.XmAppID, XmAppID);
        setJSONObject(config, AlipushConstant.XmAppKey, XmAppKey);
        setJSONObject(config, AlipushConstant.sendId, sendId);
        setJSONObject(config, AlipushConstant.applicationId, applicationId);
        setJSONObject(config, AlipushConstant.fcmSendId, fcmSendId);
        setJSONObject(config, AlipushConstant.fcmAppId, fcmAppId);
        setJSONObject(config, AlipushConstant.fcmProjectId, fcmProjectId);
        setJSONObject(config, AlipushConstant.fcmApiKey, fcmApiKey);
        setJSONObject(config, AlipushConstant.OppoAppKey, OppoAppKey);
        setJSONObject(config, AlipushConstant.OppoAppSecret, OppoAppSecret);
        setJSONObject(config, AlipushConstant.MeizuAppId, MeizuAppId);
        setJSONObject(config, AlipushConstant.MeizuAppKey, MeizuAppKey);
        setJSONObject(config, AlipushConstant.HuaweiHms, huaweiHmsAppId);
        setJSONObject(config, AlipushConstant.VivoApiKey, VivoApiKey);
        setJSONObject(config, AlipushConstant.VivoAppId, VivoAppId);
        setJSONObject(config, AlipushConstant.HonorAppId, HonorAppId);

        // The callback is attached before registerPushService is called, so the page is answered
        // through it. Success yields {status:true}. Failure yields {status:false} plus the SDK's
        // errorCode and errorMessage.
        AliPushRegister.getInstance().addRegisterCallBack(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                JSONObject errorResult = new JSONObject();
                setJSONObject(result, "status", false);
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
        AliPushRegister.getInstance().registerPushService(activity(), config);
    }


    /**
     * Stores the flag under the preference key "isAutoRegister" and always reports status true. A
     * missing argument stores false.
     */
    public ModuleResult jsmethod_setAutoRegister_sync(final UZModuleContext moduleContext){
        boolean isAutoRegister = moduleContext.optBoolean("isAutoRegister", false);
        SharedPreferencesUtil sharedPreferences = new SharedPreferencesUtil(context());
        sharedPreferences.put("isAutoRegister", isAutoRegister);
        JSONObject result = new JSONObject();
        setJSONObject(result, "status", true);
        return new ModuleResult(result);
    }

    /**
     * Reads the same "isAutoRegister" key written by setAutoRegister_sync, falling back to false
     * when it has never been set. The stored object is cast to Boolean before it is unboxed.
     */
    public ModuleResult jsmethod_getAutoRegister_sync(final UZModuleContext moduleContext){
        SharedPreferencesUtil sharedPreferences = new SharedPreferencesUtil(context());
        boolean isAutoRegister = (Boolean)sharedPreferences.getSharedPreference("isAutoRegister", false);
        JSONObject result = new JSONObject();
        setJSONObject(result, "status", true);
        setJSONObject(result, "isAutoRegister", isAutoRegister);
        return new ModuleResult(result);
    }


    /**
     * Asks AliPushRegister for the registration state and passes the answer on in the same success
     * and error shapes used by jsmethod_registerPush.
     */
    public void jsmethod_isRegister(final UZModuleContext moduleContext){
        AliPushRegister.getInstance().isRegister(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                JSONObject errorResult = new JSONObject();
                setJSONObject(result, "status", false);
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * Reports through success in both cases; an empty or null device ID gives {status:false}
     * rather than an error callback. Note the reply key is "DeviceId" with a capital D.
     */
    public void jsmethod_getDeviceId(final UZModuleContext moduleContext){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String deviceId = pushService.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            JSONObject result = new JSONObject();
            setJSONObject(result, "status", false);
            moduleContext.success(result, true);
        }else {
            JSONObject result = new JSONObject();
            setJSONObject(result, "status", true);
            setJSONObject(result, "DeviceId", deviceId);
            moduleContext.success(result, true);
        }
    }


    /**
     * Replies with status true right after onAppStart returns, without waiting on any callback.
     */
    public void jsmethod_onAppStart(final UZModuleContext moduleContext){
        PushServiceFactory.getCloudPushService().onAppStart();
        JSONObject result = new JSONObject();
        setJSONObject(result, "status", true);
        moduleContext.success(result, true);
    }


    /**
     * target defaults to 3. When target is 3 only the alias must be non-empty; for any other
     * target only the tag must be. Validation errors use the numeric code -1, while SDK failures
     * pass the SDK's own string code.
     */
    public void jsmethod_addTag(final UZModuleContext moduleContext) {
        int target = moduleContext.optInt("target", 3);
        String tag = moduleContext.optString("tag");
        String alias = moduleContext.optString("alias");

        if (target == 3) {
            if (TextUtils.isEmpty(alias)) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", -1);
                setJSONObject(errorResult, "errorMessage", "别名不能为空");
                moduleContext.error(result, errorResult, true);
                return;
            }
        }else {
            if (TextUtils.isEmpty(tag)) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", -1);
                setJSONObject(errorResult, "errorMessage", "标签不能为空");
                moduleContext.error(result, errorResult, true);
                return;
            }
        }

        // Tags are split on single spaces. For example, "vip beta" becomes ["vip","beta"], and "a
        // b" with two spaces becomes ["a","","b"]. With target 3 and no tag, "" splits into [""],
        // a one-element array holding an empty string.
        String[] tags = tag.split(" ");

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // alias is passed even for other targets, where it may be an empty string.
        pushService.bindTag(target, tags, alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }


    /**
     * Mirrors jsmethod_addTag: the same default target of 3, the same alias-or-tag check and error
     * code -1, and the same space splitting. The only difference is that the tags go to unbindTag.
     */
    public void jsmethod_removeTag(final UZModuleContext moduleContext){
        int target = moduleContext.optInt("target", 3);
        String tag = moduleContext.optString("tag");
        String alias = moduleContext.optString("alias");

        if (target == 3) {
            if (TextUtils.isEmpty(alias)) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", -1);
                setJSONObject(errorResult, "errorMessage", "别名不能为空");
                moduleContext.error(result, errorResult, true);
                return;
            }
        }else {
            if (TextUtils.isEmpty(tag)) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", -1);
                setJSONObject(errorResult, "errorMessage", "标签不能为空");
                moduleContext.error(result, errorResult, true);
                return;
            }
        }
        String[] tags = tag.split(" ");
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.unbindTag(target, tags, alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * The target is fixed at 1 here, unlike addTag and removeTag, which take it from the caller.
     * The SDK's response string is forwarded unchanged as "response".
     */
    public void jsmethod_listTags(final UZModuleContext moduleContext){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.listTags(1, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * An empty or missing alias is rejected with errorCode -1 before the SDK is called.
     */
    public void jsmethod_addAlias(final UZModuleContext moduleContext) {
        String alias = moduleContext.optString("alias");
        if (TextUtils.isEmpty(alias)) {
            JSONObject result = new JSONObject();
            setJSONObject(result, "status", false);
            JSONObject errorResult = new JSONObject();
            setJSONObject(errorResult, "errorCode", -1);
            setJSONObject(errorResult, "errorMessage", "别名不能为空");
            moduleContext.error(result, errorResult, true);
            return;
        }
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.addAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * This method has no empty check, unlike jsmethod_addAlias, so whatever optString returns is
     * handed to removeAlias as is.
     */
    public void jsmethod_removeAlias(final UZModuleContext moduleContext){
        String alias = moduleContext.optString("alias");
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        pushService.removeAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * Lists aliases for this device; the SDK response string is forwarded under "response".
     */
    public void jsmethod_listAliases(final UZModuleContext moduleContext){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.listAliases(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * The path is first passed through makeRealPath, then through getRealPath. A null from
     * getRealPath, meaning an unreadable asset or a file that is not there, is reported as a
     * separate -1 error from the empty-path case.
     */
    public void jsmethod_setNotificationSoundFilePath(final UZModuleContext moduleContext) {
        String  filePath= moduleContext.optString("filePath");
        if (TextUtils.isEmpty(filePath)) {
            JSONObject result = new JSONObject();
            setJSONObject(result, "status", false);
            JSONObject errorResult = new JSONObject();
            setJSONObject(errorResult, "errorCode", -1);
            setJSONObject(errorResult, "errorMessage", "声音文件不能为空");
            moduleContext.error(result, errorResult, true);
            return;
        }
        File soundFile = getRealPath(makeRealPath(filePath));
        if (null == soundFile) {
            JSONObject results = new JSONObject();
            setJSONObject(results, "status", false);
            JSONObject errorResult = new JSONObject();
            setJSONObject(errorResult, "errorCode", -1);
            setJSONObject(errorResult, "errorMessage", "声音文件不存在");
            moduleContext.error(results, errorResult, true);
            return;
        }
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The SDK receives the resolved local path; for an asset URL that is the lowercased copy
        // in the cache directory.
        pushService.setNotificationSoundFilePath(soundFile.getPath());
        JSONObject results = new JSONObject();
        setJSONObject(results, "status", true);
        moduleContext.success(results, true);
    }

    /**
     * Rejects an empty account name with errorCode -1; otherwise the SDK result is forwarded with
     * its response string.
     */
    public void jsmethod_bindAccount(final UZModuleContext moduleContext){
        String account = moduleContext.optString("account");
        if (TextUtils.isEmpty(account)) {
            JSONObject result = new JSONObject();
            setJSONObject(result, "status", false);
            JSONObject errorResult = new JSONObject();
            setJSONObject(errorResult, "errorCode", -1);
            setJSONObject(errorResult, "errorMessage", "账号名称不能为空");
            moduleContext.error(result, errorResult, true);
            return;
        }
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.bindAccount(account, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * Takes no arguments; the SDK result is forwarded with its response string.
     */
    public void jsmethod_unbindAccount(final UZModuleContext moduleContext){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * Each of the four values defaults to 0 and is passed to the SDK without any range check. With
     * nothing supplied, the window is 0:00 to 0:00.
     */
    public void jsmethod_setDoNotDisturb(final UZModuleContext moduleContext){
        int startHour = moduleContext.optInt("startHour",0);
        int startMinute = moduleContext.optInt("startMinute",0);
        int endHour = moduleContext.optInt("endHour",0);
        int endMinute = moduleContext.optInt("endMinute",0);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setDoNotDisturb(startHour,startMinute, endHour, endMinute, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * Rejects an empty number with errorCode -1 before calling the SDK.
     */
    public void jsmethod_bindPhoneNumber(final UZModuleContext moduleContext){
        String phoneNumber = moduleContext.optString("phoneNumber");
        if (TextUtils.isEmpty(phoneNumber)) {
            JSONObject result = new JSONObject();
            setJSONObject(result, "status", false);
            JSONObject errorResult = new JSONObject();
            setJSONObject(errorResult, "errorCode", -1);
            setJSONObject(errorResult, "errorMessage", "电话号码不能为空");
            moduleContext.error(result, errorResult, true);
            return;
        }
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.bindPhoneNumber(phoneNumber, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                // On success the SDK's response string is discarded and a fixed message is
                // returned in its place.
                setJSONObject(result, "response", "绑定电话号码成功");
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * As with bindPhoneNumber, success replaces the SDK response with a fixed message, and
     * failures carry the SDK's code and message.
     */
    public void jsmethod_unbindPhoneNumber(final UZModuleContext moduleContext){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.unbindPhoneNumber(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", "解绑电话号码成功");
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * Reports success immediately; closeDoNotDisturbMode takes no callback, so there is no failure
     * path here.
     */
    public void jsmethod_closeDoNotDisturbMode(final UZModuleContext moduleContext){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.closeDoNotDisturbMode();
        JSONObject result = new JSONObject();
        setJSONObject(result, "status", true);
        moduleContext.success(result, true);
    }

    /**
     * Reports success immediately after clearNotifications returns, with no callback from the SDK.
     */
    public void jsmethod_clearNotifications(final UZModuleContext moduleContext){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.clearNotifications();
        JSONObject result = new JSONObject();
        setJSONObject(result, "status", true);
        moduleContext.success(result, true);
    }


    /**
     * Forwards the SDK callback result unchanged; turnOffPushChannel and checkPushChannelStatus
     * below follow the same shape.
     */
    public void jsmethod_turnOnPushChannel(final UZModuleContext moduleContext){
        PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    public void jsmethod_turnOffPushChannel(final UZModuleContext moduleContext){
        PushServiceFactory.getCloudPushService().turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    public void jsmethod_checkPushChannelStatus(final UZModuleContext moduleContext){
        PushServiceFactory.getCloudPushService().checkPushChannelStatus( new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", true);
                setJSONObject(result, "response", response);
                moduleContext.success(result, true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JSONObject result = new JSONObject();
                setJSONObject(result, "status", false);
                JSONObject errorResult = new JSONObject();
                setJSONObject(errorResult, "errorCode", errorCode);
                setJSONObject(errorResult, "errorMessage", errorMessage);
                moduleContext.error(result, errorResult, true);
            }
        });
    }

    /**
     * Builds a BasicCustomPushNotification and registers it under notificationId. The reply's
     * status is the boolean returned by setCustomNotification, sent through success even when it
     * is false, along with the notificationId actually used.
     */
    public void jsmethod_setAdvCusNotif(final UZModuleContext moduleContext) {

        int notificationId = moduleContext.optInt("notificationId", 2);

        int type = moduleContext.optInt("remindType", 0);
        boolean useServer = moduleContext.optBoolean("serverOptionFirst", true);
        boolean force = moduleContext.optBoolean("appInForeground", false);

        // IDs outside 0..100 fall back to 1. For example, 150 or -5 become 1, while 0 and 100 are
        // kept.
        if (notificationId < 0 || notificationId > 100) {
            notificationId = 1;
        }

        // Only 1, 2 and 3 pass through; every other value becomes 0. For example, remindType 7
        // maps to 0.
        int remindType = 0;
        if (type == 1) {
            remindType = 1;
        } else if (type == 2) {
            remindType = 2;
        } else if (type == 3) {
            remindType = 3;
        }

        BasicCustomPushNotification notification = new BasicCustomPushNotification();
        notification.setServerOptionFirst(useServer);
        notification.setBuildWhenAppInForeground(force);
        // A negative type skips setRemindType entirely, so the notification keeps its own default.
        // By contrast, 0 or any value above 3 explicitly sets 0.
        if (type > -1) {
            notification.setRemindType(remindType);
        }

        boolean result = CustomNotificationBuilder.getInstance().setCustomNotification(notificationId, notification);
        JSONObject success = new JSONObject();
        setJSONObject(success, "status", result);
        setJSONObject(success, "notificationId", notificationId);
        moduleContext.success(success, true);
    }

    /**
     * Does no badge work; it always answers status true.
     */
    public void jsmethod_syncBadgeNum(final UZModuleContext moduleContext){
        JSONObject result = new JSONObject();
        setJSONObject(result, "status", true);
        moduleContext.success(result, true);
    }

    /**
     * A null or empty name is skipped. A JSONException from put is printed and swallowed, so a
     * failed entry only leaves its key out of the reply.
     */
    private void setJSONObject(JSONObject result, String name,Object value){
        if(!TextUtils.isEmpty(name)){
            try {
                result.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves a sound path to a File. Asset URLs are copied once into the cache directory and
     * that copy is reused on later calls; for example, ".../android_asset/widget/res/Ding.MP3"
     * becomes cacheDir/"ding.mp3". The result is null when reading or copying an asset throws,
     * or when the resolved file does not exist.
     */
    public File getRealPath(String url) {
        File file;
        if (url.contains("android_asset")) {
            // Only the last path segment, lowercased, names the cache copy. Assets with the same
            // name in different folders, or names differing only by case, share one cache file.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            fileName = fileName.toLowerCase();
            file = new File(context().getCacheDir(), fileName);
            // An existing cache file is reused without checking it against the asset, so the copy
            // is made only on the first call.
            if (!file.exists()) {
                try {
                    InputStream is = UZUtility.guessInputStream(url);
                    // If no stream is found, nothing is copied, and null is returned below.
                    if (is != null) {
                        copy(is, file);
                    }
                } catch (Exception e) {
                    return null;
                }
            }

        } else if (url.contains("file://")) {
            file = new File(substringAfter(url, "file://"));
        } else {
            file = new File(url);
        }
        // Every branch ends here, so a path that names no existing file yields null. The same
        // happens to an asset URL whose stream was null.
        return file.exists() ? file : null;
    }

    /**
     * Copies the stream into file in 1024-byte chunks and closes both streams. Any read or write
     * exception goes to the caller; getRealPath turns it into a null result.
     */
    private void copy(InputStream ins, File file) throws Exception {
        FileOutputStream fos = null;
        try {
            // Opening the FileOutputStream already creates or truncates the file, so the
            // createNewFile call below runs only if the file is still missing afterwards.
            fos = new FileOutputStream(file);
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = ins.read(buffer)) != -1) {
                // Only len bytes are written from each read, so a short final chunk does not write
                // stale buffer bytes.
                fos.write(buffer, 0, len);
            }
        } finally {
            // The nested finally closes the output stream even if closing the input stream throws.
            try {
                if (ins != null) {
                    ins.close();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
    }

    /**
     * Returns the text after the first occurrence of separator. For example, ("a=b=c","=") gives
     * "b=c". A null or empty str is returned unchanged. A null or absent separator gives "". An
     * empty separator matches at index 0 and returns the whole string.
     */
    public static String substringAfter(String str, String separator) {
        if (isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return "";
        }
        int pos = str.indexOf(separator);
        if (pos == -1) {
            return "";
        }
        return str.substring(pos + separator.length());
    }

    /**
     * True for null or zero length; whitespace-only text counts as non-empty.
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

}
