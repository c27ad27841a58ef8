// Stand-in for MiPush (not served here): a notification or pass-through message.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {
    private final String content;
    private final Map<String, String> extra;

    public MiPushMessage(String content, Map<String, String> extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        // The SDK's toString also lists the message id, topic and other fields.
        return "MiPushMessage{content=" + content + ", extra=" + extra + "}";
    }
}
