package com.calvelio.caishui.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Umeng push set-up for the makers without their own channel, and the upload of the device token.
 */
public class PushHelper {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String CHANNEL = "Umeng";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    /**
     * Initialises Umeng and registers for push; the device token the service hands back is stored
     * as "deviceToken", which the login screen uploads.
     */
    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.e("umeng device token: " + deviceToken);
                SharedPreferencesUtil.setString("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtil.e("umeng register failed: " + errCode + " " + errDesc);
            }
        });
    }

    /**
     * Uploads the push device token for the signed-in user. The reply goes to the listener as it
     * came (loadSuccess on "10000", else loadFailure); it may run before login, so a session code
     * doesn't log out here.
     */
    public static void refToken(String deviceToken, final IDataRequestListener listener) {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("deviceToken", deviceToken);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.DEVICE_TOKEN)
                .upRequestBody(body)
                .headers(httpHeaders)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        JSONObject reply = JSON.parseObject(response.body());
                        if (reply != null && "10000".equals(reply.getString("code"))) {
                            listener.loadSuccess(reply);
                        } else {
                            listener.loadFailure(reply);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailure(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
