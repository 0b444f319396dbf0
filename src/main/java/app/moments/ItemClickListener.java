/*
 * Click listener that binds an adapter, the position passed at bind time and a payload, and routes
 * the click by kind. Kind 0 opens the comment bar on the moments screen for that item. Any other
 * kind selects a preset on the chat background screen. Both branches read the adapter's callback
 * at click time and do nothing when it is null.
 */
package app.moments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.profile.ChatBackgroundItem;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundAdapter;

import app.callback.ResultDispatcher;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter holder;
    /**
     * Fixed when the listener is built; it is not re-read from the adapter when the click happens.
     */
    public final int position;
    public final Object payload;

    public ItemClickListener(RecyclerView.Adapter holder, int position, Object payload, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object payload = this.payload;
        RecyclerView.Adapter holder = this.holder;
        switch (kind) {
            case 0: {
                MomentsAdapter3 momentsAdapter = (MomentsAdapter3) holder;
                MomentItem momentItem = (MomentItem) payload;
                MomentsAdapter3.MomentsMediaCallback momentsMediaCallback = momentsAdapter.mediaCallback;
                if (momentsMediaCallback != null) {
                    // The media callback is cast to MyMomentsResultCallback to reach its activity,
                    // and the comment bar is opened with null as the third argument.
                    MyMomentsResultCallback resultCallback = (MyMomentsResultCallback) momentsMediaCallback;
                    resultCallback.activity.showCommentBar(position, momentItem, null);
                }
                return;
            }
            default: {
                ChatBackgroundAdapter chatBackgroundAdapter = (ChatBackgroundAdapter) holder;
                ChatBackgroundItem chatBackgroundItem = (ChatBackgroundItem) payload;
                ChatBackgroundAdapter.SelectionListener selectionListener = chatBackgroundAdapter.listener;
                if (selectionListener != null) {
                    // The selection listener is a ResultDispatcher whose target is the chat
                    // background activity.
                    ChatBackgroundActivity.onPresetItemClick((ChatBackgroundActivity) ((ResultDispatcher) selectionListener).target, position, chatBackgroundItem);
                }
                return;
            }
        }
    }
}
