// Stand-in for Heytap (OPPO) push (not served here): stands for a phone with the push service
// present; register answers onRegister(0, id) with a generated id stable for the app's data.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.umeng.commonsdk.utils.StubIds;

public class HeytapPushManager {
    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        callback.onRegister(0, StubIds.get(context, "heytap_stub"));
    }

    public static void requestNotificationPermission() {
    }
}
