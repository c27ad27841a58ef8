package com.calvelio.caishui.utils.log;

import android.util.Log;

import com.calvelio.caishui.TrialApp;

public class LogUtil {
    private static final String TAG = "caishui";

    /**
     * Logs only in a debug build of the app.
     */
    public static void e(String msg) {
        if (TrialApp.getContext() == null || TrialApp.getContext().isDebug()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
