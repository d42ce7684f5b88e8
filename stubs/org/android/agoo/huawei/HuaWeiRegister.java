/*
 * Stand-in for the Huawei push channel's register call (the phone maker's push service is not
 * rebuilt here): it keeps what it was given.
 */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static Application application;

    public static void register(Application application) {
        HuaWeiRegister.application = application;
    }
}
