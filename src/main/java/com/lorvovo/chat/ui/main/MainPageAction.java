/*
 * Runnable that picks its work by kind. Kind 4 builds a TaskRunner of the same kind with the
 * moments screen and the post, and runs it at once on the calling thread; other kinds do nothing.
 */
package com.lorvovo.chat.ui.main;

import app.moments.MomentItem;

import com.lorvovo.chat.ui.moments.MomentsActivity;

/**
 * Action on a screen; kind selects it. Only the kind the app uses is here: 4, a post of the moments
 * feed is to be deleted: TaskRunner 4 asks first, and its confirm button deletes the post and takes its row out.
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
            case 4:
                new TaskRunner(4, activity, post).run();
                return;
        }
    }
}
