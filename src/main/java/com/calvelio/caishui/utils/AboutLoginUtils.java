package com.calvelio.caishui.utils;

import android.content.Context;
import android.content.Intent;

import com.calvelio.caishui.activity.LoginActivity;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;

public class AboutLoginUtils {
    private static final String[] SESSION_KEYS = {"token", "bind_phone", "bind_wx", "face_img", "real_name",
            "default_company", "select_company", "company_list", "msgPid"};

    /**
     * Ends the session in the app and opens the login screen in a fresh task. Callers may pass the
     * application context (the models do), hence NEW_TASK.
     */
    public static void logout(Context context) {
        for (String key : SESSION_KEYS) {
            SharedPreferencesUtil.setString(key, "");
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
