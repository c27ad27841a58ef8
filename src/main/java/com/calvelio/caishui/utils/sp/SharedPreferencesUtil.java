package com.calvelio.caishui.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.mvp.base.CompanyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and session fields, in one preferences file.
 */
public class SharedPreferencesUtil {
    private static final String FILE = "caishui";

    private static SharedPreferences sp() {
        return TrialApp.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Never null: an unset key reads as "".
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void setDataList(String key, List<CompanyBean.DataBean> list) {
        sp().edit().putString(key, JSON.toJSONString(list == null ? new ArrayList<>() : list)).apply();
    }

    /**
     * Reads back a list stored by setDataList as company entries.
     */
    public static List<CompanyBean.DataBean> getDataList(String key) {
        String json = getString(key);
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, CompanyBean.DataBean.class);
    }
}
