/*
 * Stand-in for the OPPO push channel's register call (the phone maker's push service is not
 * rebuilt here): it keeps what it was given.
 */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static String appKey;
    public static String appSecret;

    /**
     * Context ignored; the SDK registers using it.
     */
    public static void register(Context context, String appKey, String appSecret) {
        OppoRegister.appKey = appKey;
        OppoRegister.appSecret = appSecret;
    }
}
