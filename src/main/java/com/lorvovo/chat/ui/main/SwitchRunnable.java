package com.lorvovo.chat.ui.main;

import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.CommonDialog;

import app.moments.ActionClickListener;
import app.moments.DialogDismissClickListener;
import app.moments.MomentItem;

/**
 * Runs one of many handlers chosen by kind. The caller must pass a target and argument whose types
 * match that kind; a mismatch fails with ClassCastException only when run, not at construction.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                {
                    FriendMomentsActivity activity = (FriendMomentsActivity) target;
                    Throwable error = (Throwable) argument;
                    // Waiting stops before the message shows, on every error path.
                    activity.cancelWaiting();
                    // A null error falls back to the generic network message.
                    Toast.makeText(activity,
                            error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips),
                            Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            case 3:
                {
                    MomentDetailActivity activity = (MomentDetailActivity) target;
                    Throwable error = (Throwable) argument;
                    activity.cancelWaiting();
                    // Same null fallback as the friend moments case, but shown through the
                    // activity's own toast.
                    activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                    return;
                }
            case 4:
                {
                    MyMomentsActivity activity = (MyMomentsActivity) target;
                    MomentItem moment = (MomentItem) argument;
                    // Asks for confirmation first; the moment is deleted only through the confirm
                    // button's listener, which carries it.
                    CommonDialog dialog = new CommonDialog(activity).atShow();
                    dialog.getMainView().tips.setText(R.string.moments_delete_confirm);
                    dialog.getMainView().cancel.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                    dialog.getMainView().confirm.setOnClickListener(new ActionClickListener(activity, dialog, 0, moment));
                    return;
                }
            case 7:
                {
                    DarkModeSettingsActivity activity = (DarkModeSettingsActivity) target;
                    View view = (View) argument;
                    // view.post defers the action to the view's message queue, so it runs after
                    // the current pass, not inline.
                    view.post(activity::applyStatusBarAppearance);
                    return;
                }
        }
    }
}
