package io.openim.android.ouiapplet;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820693;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Demo = 2131886641;

        private style() {
        }
    }

    public static final class id {
        public static final int recyclerView = 2131232079;
        public static final int title = 2131232437;
        public static final int webView = 2131232583;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_applet = 2131427363;
        public static final int fragment_applet = 2131427545;

        private layout() {
        }
    }

    public static final class color {
        public static final int black = 2131034147;
        public static final int purple_200 = 2131034949;
        public static final int purple_500 = 2131034950;
        public static final int purple_700 = 2131034951;
        public static final int teal_200 = 2131034976;
        public static final int teal_700 = 2131034977;
        public static final int white = 2131035025;

        private color() {
        }
    }
}
