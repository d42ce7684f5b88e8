/*
 * Replacement for the push SDK's entry point (the push cloud can't be had here): init starts
 * the SDK's service for this process, with the app key and secret given or, for plain
 * init(context), those of the manifest meta-data.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService service = new CloudPushService(null, null, null);

    public static void init(Context context) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (metaData == null) {
            metaData = new Bundle();
        }
        service = new CloudPushService(context.getApplicationContext(),
                metaData.getString("com.alibaba.app.appkey"), metaData.getString("com.alibaba.app.appsecret"));
    }

    public static void init(PushInitConfig config) {
        service = new CloudPushService(config.application, config.appKey, config.appSecret);
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
