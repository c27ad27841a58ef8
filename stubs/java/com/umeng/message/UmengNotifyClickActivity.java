// Stand-in for Umeng push (not served here): the activity a notification click opens. An Intent
// carrying the "body" extra is handed to onMessage after the subclass's own onCreate has finished.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    public void onMessage(Intent intent) {
    }

    private void deliver(final Intent intent) {
        if (intent != null && intent.getStringExtra("body") != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onMessage(intent);
                }
            });
        }
    }
}
