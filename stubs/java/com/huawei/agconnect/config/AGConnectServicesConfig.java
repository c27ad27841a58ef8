// Stand-in for AppGallery Connect (not served here): reads assets/agconnect-services.json and
// returns the value at a '/'-separated path such as "client/app_id" (null if absent).
package com.huawei.agconnect.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AGConnectServicesConfig {
    private final JSONObject json;

    private AGConnectServicesConfig(JSONObject json) {
        this.json = json;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new AGConnectServicesConfig(JSON.parseObject(out.toString("UTF-8")));
        } catch (IOException e) {
            return new AGConnectServicesConfig(null);
        }
    }

    public String getString(String path) {
        Object node = json;
        for (String key : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).get(key) : null;
        }
        return node == null ? null : node.toString();
    }
}
