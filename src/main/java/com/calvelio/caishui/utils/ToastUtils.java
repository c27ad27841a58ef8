package com.calvelio.caishui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calvelio.caishui.TrialApp;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast through the application context. Calls from other threads (push
     * services, request callbacks) are posted to the main thread.
     */
    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(TrialApp.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(TrialApp.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
