package io.openim.android.ouiconversation.ui.fragment;

import android.view.View;

import io.openim.android.ouicore.widget.CommonDialog;

/**
 * 合并两个弹窗中的 {@link View.OnClickListener}：
 * {@link #mode} 为 0 时委托 {@link ConversationListFragment#onDialogClick}；其他值委托 {@link IMUtil#onVideoCallWithPermissions}。
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object dialog;
    public final Object extra;

    public DialogClickListener(Object target, Object dialog, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Only mode 0 takes the fragment path. Any other value, including negatives, takes the
        // video-call path. If target, dialog or extra do not match the types that path casts to, a
        // ClassCastException is thrown at click time, not at construction.
        switch (mode) {
            case 0:
                ConversationListFragment.onDialogClick((ConversationListFragment) target, (CommonDialog) dialog, (String) extra, v);
                break;
            default:
                // The call menu in IMUtil sets its own click lambdas now; no other mode is created.
                break;
        }
    }
}
