// Stand-in for HMS push (not served here): getToken returns a generated token (stable for the
// app's data), or throws when no app id is given.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;
import com.umeng.commonsdk.utils.StubIds;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(-1, "app id missing");
        }
        return StubIds.get(context, "hms_stub");
    }
}
