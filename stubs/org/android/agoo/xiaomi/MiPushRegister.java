/*
 * Stand-in for the Xiaomi push channel's register call (the phone maker's push service is not
 * rebuilt here): it keeps what it was given.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegister {

    public static String appId;
    public static String appKey;

    /**
     * Context ignored; the SDK registers using it.
     */
    public static void register(Context context, String appId, String appKey) {
        MiPushRegister.appId = appId;
        MiPushRegister.appKey = appKey;
    }
}
