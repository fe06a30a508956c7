/*
 * Stand-in for the push SDK's PushService, which no registry serves here. It is a plain service that
 * receives nothing, so ShPushService compiles and can be declared in the manifest.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
