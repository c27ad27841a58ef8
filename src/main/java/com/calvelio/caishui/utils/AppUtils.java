/*
 * Queries the ActivityManager about running processes and about this app's own tasks. Both checks
 * return false when the system service is unavailable.
 */
package com.calvelio.caishui.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class AppUtils {

    /**
     * Whether a process of that name is running.
     */
    public static boolean isProessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null manager and a null process list both fall through to false.
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // The comparison is exact, so "com.example" does not match "com.example:push".
                if (processName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether an activity of that class stands in one of the app's tasks.
     */
    public static boolean isExsitMianActivity(Context context, Class<?> activity) {
        // Building an Intent yields the package-plus-class ComponentName that is compared against
        // task records.
        ComponentName component = new Intent(context, activity).getComponent();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // getAppTasks lists only the calling app's own tasks. Only each task's base or top
        // activity is checked, so an activity in the middle of a stack is not found.
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (component.equals(info.baseActivity) || component.equals(info.topActivity)) {
                return true;
            }
        }
        return false;
    }
}
