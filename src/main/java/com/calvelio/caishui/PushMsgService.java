/*
 * Handles HMS push callbacks. A new non-empty device token is saved under the deviceToken
 * preference key and then passed to PushHelper.refToken, whose listener ignores every outcome. An
 * incoming message has its data map logged and a toast shown.
 */
package com.calvelio.caishui;

import android.text.TextUtils;
import android.util.Log;

import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.utils.PushHelper;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class PushMsgService extends HmsMessageService {
    private static final String TAG = "PushService";

    // 获取到的token将被保存并发送给APP服务器
    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "received refresh------ token:" + token);
        // An empty token is dropped here, so the stored deviceToken keeps its previous value.
        if (!TextUtils.isEmpty(token)) {
            refreshedTokenToServer(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        LogUtil.e("收到的推送消息==============" + message.getData().toString());
        ToastUtils.showToast("gietsdf");
    }


    private void refreshedTokenToServer(String token) {
        // The token is saved before the upload, so the local copy is updated even when refToken
        // fails. All three listener callbacks are empty.
        SharedPreferencesUtil.setString("deviceToken", token);
        PushHelper.refToken(token, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {

            }

            @Override
            public void loadFailure(Object object) {

            }

            @Override
            public void loginOut() {

            }
        });
    }
}
