/*
 * Stand-in for the Honor push channel's register call (the phone maker's push service is not
 * rebuilt here): it keeps what it was given.
 */
package org.android.agoo.honor;

import android.app.Application;

public class HonorRegister {

    public static Application application;

    public static void register(Application application) {
        HonorRegister.application = application;
    }
}
