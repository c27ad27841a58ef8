package com.calvelio.caishui.utils.log;

import android.util.Log;

import com.calvelio.caishui.TrialApp;

public class LogUtil {
    private static final String TAG = "caishui";

    /**
     * Logs while TrialApp.isDebug() is true, and before the app is created.
     */
    public static void e(String msg) {
        if (TrialApp.getContext() == null || TrialApp.getContext().isDebug()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
