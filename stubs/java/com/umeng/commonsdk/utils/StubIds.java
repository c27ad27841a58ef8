// Shared by the push-service stand-ins (Umeng, HMS, MiPush, Heytap; none served here): a generated
// id kept in the stand-in's own preferences file, so it stays the same for the app's data.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public final class StubIds {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private StubIds() {
    }

    public static synchronized String get(Context context, String prefsName) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 44; i++) {
                sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            id = sb.toString();
            prefs.edit().putString("id", id).commit();
        }
        return id;
    }
}
