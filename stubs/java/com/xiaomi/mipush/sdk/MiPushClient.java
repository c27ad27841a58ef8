// Stand-in for MiPush (not served here): registerPush generates a register id (stable for the
// app's data) and reports it to the app's PushMessageReceiver as a "register" command result.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import com.umeng.commonsdk.utils.StubIds;

import java.util.ArrayList;
import java.util.Collections;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Intent intent = new Intent(PushMessageReceiver.RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("message_type", "command")
                .putExtra("command", "register")
                .putStringArrayListExtra("command_arguments",
                        new ArrayList<>(Collections.singletonList(StubIds.get(context, "mipush_stub"))));
        context.sendBroadcast(intent);
    }
}
