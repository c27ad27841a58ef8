/*
 * Handles MiPush broadcasts. When a notification is clicked, its content is parsed as JSON into
 * PushBean.ExtraBean. A non-zero company pid becomes the selected company in both
 * Constants.selectPid and the default_company preference. The approval form pid is then passed as
 * a string extra to PeddingDetailActivity, started from the application context. A register
 * command result stores its first argument as deviceToken. Pass-through and arrival messages are
 * only logged.
 */
package com.calvelio.caishui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvelio.caishui.activity.PeddingDetailActivity;
import com.calvelio.caishui.bean.PushBean;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.alibaba.fastjson.JSON;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public  class XiaoMiMessageReceiver extends PushMessageReceiver {

    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.i("xxx","小米推送消息1"+miPushMessage.toString());

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.i("xxx","小米推送消息2"+miPushMessage.getContent());
        // The content has to be JSON that maps onto ExtraBean. getCompanyPid is compared with 0
        // below, so it yields a number.
        PushBean.ExtraBean bean = JSON.parseObject(miPushMessage.getContent().toString(), PushBean.ExtraBean.class);
        LogUtil.e("================"+bean.getCompanyPid());
        LogUtil.e("================"+bean.getApprovalFormPid());

        // A pid of 0 leaves the current selection as it is. For example, content with companyPid
        // 12 sets selectPid to 12 and default_company to "12".
        if (bean.getCompanyPid() != 0) {
            Constants.selectPid = bean.getCompanyPid();
            SharedPreferencesUtil.setString("default_company", bean.getCompanyPid() + "");
        }
        Intent intent = new Intent(TrialApp.getContext(), PeddingDetailActivity.class);
        // The pid is concatenated with an empty string, so the activity receives a String extra,
        // such as "34" for approvalFormPid 34.
        intent.putExtra("pid", bean.getApprovalFormPid() + "");
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity. CLEAR_TOP removes activities above an existing PeddingDetailActivity in its
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        TrialApp.getContext().startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.i("xxx","小米推送消息3"+miPushMessage.getExtra()+"_");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        List<String> arg = message.getCommandArguments();
        // This runs for every command result; only a register result's first argument is the
        // device token, and other results leave deviceToken as it is.
        if ("register".equals(message.getCommand()) && arg != null && arg.size() > 0) {
            SharedPreferencesUtil.setString("deviceToken", arg.get(0));
        }
    }
    private static String getSimpleDate() {
        // hh is the 12-hour hour with no AM/PM field, so a morning time and an afternoon time
        // print the same way.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
}
