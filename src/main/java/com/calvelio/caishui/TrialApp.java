/*
 * At start-up this Application picks one push channel from Build.MANUFACTURER: HMS on Huawei,
 * MiPush on Xiaomi, Heytap on OPPO when that device supports it, and Umeng otherwise. The HMS and
 * OPPO paths store their token under the deviceToken preference key, which PushMsgService and
 * XiaoMiMessageReceiver also write. Only the HMS path also sends the token through
 * PushHelper.refToken. The instance is exposed statically so that receivers can start activities
 * from it.
 */
package com.calvelio.caishui;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.utils.PushHelper;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class TrialApp extends Application {
    /**
     * This is assigned in onCreate, so getContext returns null before that runs.
     */
    private static TrialApp mContext;
    private boolean isDebug = true;

    public static TrialApp getContext() {
        return mContext;
    }

    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        MultiDex.install(mContext);

        // The match is exact but ignores case: "HUAWEI" or "Huawei" both select HMS, while any
        // other brand string falls through to Umeng.
        String manufacturer = Build.MANUFACTURER;
        //按手机厂商选择推送通道，其余机型使用友盟推送
        if ("huawei".equalsIgnoreCase(manufacturer)) {
            HWinit();

        }else if("xiaomi".equalsIgnoreCase(manufacturer)){
            XMinit();

        }else if("oppo".equalsIgnoreCase(manufacturer)){
            OPPOinit();

        }else{
            UMSDKinit();
        }
    }

    private void OPPOinit() {
        // 检测是否支持Push服务，不支持时改用友盟推送
        if (!HeytapPushManager.isSupportPush(mContext)) {
            UMSDKinit();
            return;
        }
        // init has to run before register. The callback below acts only on onRegister.
        HeytapPushManager.init(mContext, true);

        HeytapPushManager.register(mContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new ICallBackResultService() {
            @Override
            public void onRegister(int resultCode, String s) {
                // Only resultCode 0 stores s as deviceToken. Any other code leaves the stored
                // value unchanged.
                if (resultCode == 0){
                    //注册接口调用成功
                    SharedPreferencesUtil.setString("deviceToken",s);
                }
            }

            @Override
            public void onUnRegister(int resultCode) {

            }

            @Override
            public void onGetPushStatus(int resultCode, int status) {

            }

            @Override
            public void onGetNotificationStatus(int resultCode, int status) {

            }

            @Override
            public void onError(int resultCode, String s) {

            }

            @Override
            public void onSetPushTime(int resultCode, String s) {

            }
        });

        HeytapPushManager.requestNotificationPermission();


    }

    private void XMinit() {
        MiPushClient.registerPush(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");

    }

    private void HWinit() {
        //在子线程中获取华为token
        new Thread() {
            @Override
            public void run() {
                try {
                    // 从agconnect-services.json文件中读取appId
                    String appId = AGConnectServicesConfig.fromContext(getApplicationContext()).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(getApplicationContext()).getToken(appId, "HCM");
                    LogUtil.e("huawei+++++=======get token:" + token);
                    // An empty token is neither saved nor sent, so deviceToken keeps its previous
                    // value.
                    if(!TextUtils.isEmpty(token)) {
                        // 将token保存并发送给自己的app服务端
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    // A failure is only logged. There is no retry and no switch to Umeng.
                    LogUtil.e("get token failed, " + e);
                }
            }
        }.start();

    }

    private void sendRegTokenToServer(String token) {
        LogUtil.e("刷新华为token"+token);
        // The token is saved before the upload, and the listener ignores all results, so a failed
        // refToken still leaves the local copy in place.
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

    private void UMSDKinit() {
        UMConfigure.setLogEnabled(true);
        //预初始化
        PushHelper.preInit(this);
        // preInit always runs first on the calling thread. In the main process, init then runs on
        // a worker thread so that onCreate is not delayed. Other processes call init directly.
        if (UMUtils.isMainProgress(this)) {
            //主进程中在子线程里初始化
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        } else {
            PushHelper.init(getApplicationContext());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is in place before classes from
        // secondary dex files are loaded.
        MultiDex.install(this);
    }

}
