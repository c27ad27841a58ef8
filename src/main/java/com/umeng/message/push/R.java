package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_union_close = 0x7f0700e1;
        public static final int umeng_union_mark = 0x7f0700e2;

        private drawable() {
        }
    }

    public static final class id {
        public static final int notification_bar_image = 0x7f0901f5;
        public static final int u_push_notification_banner_image = 0x7f09034d;
        public static final int u_push_notification_content = 0x7f09034e;
        public static final int u_push_notification_icon = 0x7f09034f;
        public static final int u_push_notification_title = 0x7f090350;
        public static final int u_push_notification_top = 0x7f090351;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 0x7f0c00d9;
        public static final int upush_notification_banner = 0x7f0c00da;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100044;

        private string() {
        }
    }

    public static final class style {
        public static final int UPushNotifyActivity = 0x7f110207;

        private style() {
        }
    }
}
