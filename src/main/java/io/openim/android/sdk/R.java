package io.openim.android.sdk;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int androidx_startup = 2131820692;
    }

    public static final class id {

        private id() {
        }

        public static final int view_tree_lifecycle_owner = 2131232551;
    }
}
