/*
 * Applies a toggle answer on the thread that runs it. For kind 3 it casts the stored activity to
 * the moment detail screen, ends its waiting state, writes the result into post.hidden and redraws
 * the action buttons.
 */
package com.lorvovo.chat.ui.main;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

/**
 * Posted result of a toggle; kind selects it. Only the kind the app posts is here: 3, the moment
 * detail's like answer (the waiting state ends, the like button shows the new state).
 */
public final class ToggleResultRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Boolean result;

    public ToggleResultRunnable(int kind, Object activity, Boolean result) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                MomentDetailActivity detail = (MomentDetailActivity) activity;
                detail.cancelWaiting();
                // Boolean.TRUE.equals maps a null result to false.
                detail.post.hidden = Boolean.TRUE.equals(result);
                detail.refreshActionButtons();
                return;
            }
        }
    }
}
