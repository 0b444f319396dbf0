/*
 * Deferred task that refreshes a bottom sheet's text view from a collection, for either the
 * group-send confirm sheet or the import-group sheet. The constructor used fixes the type code, so
 * the constructor's parameter types guarantee the casts performed in run.
 */
package io.openim.android.ouicontact.ui;

public final class DeferredUiRunnable implements Runnable {
    public final int type;
    public final android.app.Activity activity;
    public final java.util.Collection collection;
    public final Object extra;
    public final android.widget.TextView textView;

    /**
     * Type 0 form: a list plus two text views. The second text view is kept in the untyped extra
     * field and cast back in run.
     */
    public DeferredUiRunnable(java.util.List collection, android.widget.TextView textView, android.app.Activity activity, android.widget.TextView extra) {
        this.type = 0;
        this.collection = collection;
        this.textView = textView;
        this.activity = activity;
        this.extra = extra;
    }

    /**
     * Type 1 form: a set plus a map held in extra, used to update the import count label on an
     * AllFriendActivity.
     */
    public DeferredUiRunnable(java.util.HashSet collection, java.util.HashMap extra, android.widget.TextView textView, AllFriendActivity activity) {
        this.type = 1;
        this.collection = collection;
        this.extra = extra;
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.type;
        android.app.Activity activity = this.activity;
        android.widget.TextView textView = this.textView;
        Object extra = this.extra;
        java.util.Collection collection = this.collection;
        switch (i) {
            default:
                GroupMsgSendImportGroupBottomSheet.updateImportCount((java.util.Set)collection, (java.util.Map)extra, textView, (AllFriendActivity)activity);
                return;
            case 0:
                GroupMsgSendConfirmBottomSheet.updateConfirmState((java.util.List)collection, textView, activity, (android.widget.TextView)extra);
                return;
        }
    }
}
