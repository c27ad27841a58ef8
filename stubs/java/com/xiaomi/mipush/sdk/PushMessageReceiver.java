// Stand-in for MiPush (not served here): turns the broadcasts the push service sends into callbacks.
// Action RECEIVE_MESSAGE with extra "message_type" = "command" (extras "command",
// "command_arguments"), "clicked" or "passthrough" (extras "content", "extra"); action
// MESSAGE_ARRIVED for an arrived notification.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message(intent));
        } else if (RECEIVE_MESSAGE.equals(intent.getAction())) {
            String type = intent.getStringExtra("message_type");
            if ("command".equals(type)) {
                MiPushCommandMessage cmd = new MiPushCommandMessage(intent.getStringExtra("command"),
                        intent.getStringArrayListExtra("command_arguments"));
                if ("register".equals(cmd.getCommand())) {
                    onReceiveRegisterResult(context, cmd);
                }
                onCommandResult(context, cmd);
            } else if ("clicked".equals(type)) {
                onNotificationMessageClicked(context, message(intent));
            } else if ("passthrough".equals(type)) {
                onReceivePassThroughMessage(context, message(intent));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static MiPushMessage message(Intent intent) {
        Map<String, String> extra = (Map<String, String>) intent.getSerializableExtra("extra");
        return new MiPushMessage(intent.getStringExtra("content"), extra != null ? extra : new HashMap<String, String>());
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
