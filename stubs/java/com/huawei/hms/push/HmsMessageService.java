// Stand-in for HMS push (not served here): a Service started with action
// "com.huawei.push.action.MESSAGING_EVENT"; extra "token" goes to onNewToken, extra "data" to
// onMessageReceived.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.huawei.push.action.MESSAGING_EVENT".equals(intent.getAction())) {
            if (intent.getStringExtra("token") != null) {
                onNewToken(intent.getStringExtra("token"));
            }
            if (intent.getStringExtra("data") != null) {
                onMessageReceived(new RemoteMessage(intent.getStringExtra("data")));
            }
        }
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
