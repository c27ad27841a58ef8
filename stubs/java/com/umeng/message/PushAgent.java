// Stand-in for Umeng push (not served here): register answers with a generated device token
// (stable for the app's data) once UMConfigure.init has run.
package com.umeng.message;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.StubIds;
import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(UPushRegisterCallback callback) {
        if (UMConfigure.getInitStatus()) {
            callback.onSuccess(StubIds.get(context, "umeng_stub"));
        } else {
            callback.onFailure("-1", "not initialised");
        }
    }
}
