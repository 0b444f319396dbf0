package com.lorvovo.chat.ui.main;

import app.moments.MomentItem;
import app.moments.MomentsCallback;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.openim.android.ouicore.widget.CommonDialog;

import network.RequestManager;

/**
 * Action on a screen; kind selects it. Only the kind the app uses is here: 4, a post of the moments
 * feed is to be deleted (asks first; the post is deleted only from the confirm button).
 */
public final class MainPageAction implements Runnable {
    public final int kind;
    public final MomentsActivity activity;
    public final MomentItem post;

    public MainPageAction(int kind, MomentsActivity activity, MomentItem post) {
        this.kind = kind;
        this.activity = activity;
        this.post = post;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                CommonDialog dialog = new CommonDialog(activity).atShow();
                dialog.getMainView().tips.setText(R.string.moments_delete_confirm);
                dialog.getMainView().cancel.setOnClickListener(v -> dialog.dismiss());
                dialog.getMainView().confirm.setOnClickListener(v -> {
                    dialog.dismiss();
                    activity.disposables.add(RequestManager.getInstance().deleteMoment(post.postId).subscribe(ok -> {
                        int index = activity.items.indexOf(post);
                        if (index >= 0) {
                            activity.items.remove(index);
                            activity.adapter.notifyItemRemoved(index);
                        }
                        activity.toast(activity.getString(R.string.delete_success));
                    }, new MomentsCallback(activity)));
                });
                return;
            }
        }
    }
}
