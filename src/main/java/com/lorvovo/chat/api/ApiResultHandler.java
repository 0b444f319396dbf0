/*
 * Receives a request's result on whatever thread it arrives and hands the list update to the
 * screen's UI thread. The result itself is never read; only the stored post id is used.
 */
package com.lorvovo.chat.api;

import app.moments.MomentTaskRunner;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Result of a request; kind selects it. Only the kind the app uses is here: 3, a post of my moments
 * was deleted (on the UI thread the post leaves the list).
 */
public final class ApiResultHandler implements Consumer<Object> {
    public final int kind;
    public final MyMomentsActivity activity;
    public final Long id;

    public ApiResultHandler(int kind, MyMomentsActivity activity, Long id) {
        this.kind = kind;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 3:
                // runOnUiThread runs the task at once when already on the UI thread, and otherwise
                // posts it.
                activity.runOnUiThread(new MomentTaskRunner(6, activity, id));
                return;
        }
    }
}
