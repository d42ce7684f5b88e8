/*
 * Stand-in for the Meizu push channel's register call (the phone maker's push service is not
 * rebuilt here): it keeps what it was given.
 */
package org.android.agoo.meizu;

import android.content.Context;

public class MeizuRegister {

    public static String appId;
    public static String appKey;

    /**
     * Context ignored; the SDK registers using it.
     */
    public static void register(Context context, String appId, String appKey) {
        MeizuRegister.appId = appId;
        MeizuRegister.appKey = appKey;
    }
}
