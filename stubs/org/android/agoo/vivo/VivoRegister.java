/*
 * Stand-in for the vivo push channel's register call (the phone maker's push service is not
 * rebuilt here): it keeps what it was given.
 */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static Context context;

    public static void register(Context context) {
        VivoRegister.context = context;
    }
}
