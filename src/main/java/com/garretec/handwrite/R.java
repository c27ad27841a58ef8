package com.garretec.handwrite;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int paintColor = 0x7f0302a1;
        public static final int paintMaxWidth = 0x7f0302a2;
        public static final int paintMinWidth = 0x7f0302a3;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100044;

        private string() {
        }
    }

    public static final class styleable {
        public static final int HandWriteView_paintColor = 0;
        public static final int HandWriteView_paintMaxWidth = 1;
        public static final int HandWriteView_paintMinWidth = 2;
        public static final int[] HandWriteView = {0x7f0302a1, 0x7f0302a2, 0x7f0302a3};

        private styleable() {
        }
    }
}
