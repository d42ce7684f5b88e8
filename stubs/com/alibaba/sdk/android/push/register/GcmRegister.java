/*
 * Stand-in for the FCM push channel's register call (Google's push service is not rebuilt
 * here): it keeps what it was given.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class GcmRegister {

    public static String sendId;
    public static String applicationId;
    public static String projectId;
    public static String apiKey;

    public static void register(Context context, String sendId, String applicationId) {
        register(context, sendId, applicationId, null, null);
    }

    /**
     * The context is ignored; the SDK registers through FCM with it.
     */
    public static void register(Context context, String sendId, String applicationId, String projectId, String apiKey) {
        GcmRegister.sendId = sendId;
        GcmRegister.applicationId = applicationId;
        GcmRegister.projectId = projectId;
        GcmRegister.apiKey = apiKey;
    }
}
