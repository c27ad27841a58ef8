// Stand-in for Heytap (OPPO) push (not served here): the push manager's result callbacks.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int resultCode, String registerId);

    void onUnRegister(int resultCode);

    void onGetPushStatus(int resultCode, int status);

    void onGetNotificationStatus(int resultCode, int status);

    void onError(int errorCode, String message);

    void onSetPushTime(int resultCode, String pushTime);
}
