/*
 * Handles taps on rows of a friend picker and three moment adapters: toggling a selection, opening
 * a moment, confirming a delete, or opening comments. Each listener stores the adapter, the row
 * item and its position, and the chosen branch casts them to the types its action expects.
 * Callbacks read from the adapters are cast to concrete classes to reach their activity.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.main.ActionClickListener;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsFeedAdapter;
import com.lorvovo.chat.ui.moments.MyMomentsAdapter;
import com.jieqiunvshen.app.R;

import app.callbacks.DialogDismissClickListener;
import callbacks.MomentItem;
import app.callbacks.MomentsRefreshCallbacks;
import app.callbacks.MyMomentsPresenterRef;

import helpers.ChildViewFinder;

import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.ouicore.widget.CommonDialog;

import java.io.Serializable;

// Click listener for list items; actionId selects the adapter-specific action.
public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * 0 is the friend picker, 1 the moments adapter, 2 the feed adapter, and any other value the
     * my-moments adapter.
     */
    public final int actionId;
    public final RecyclerView.Adapter holder;
    public final int position;
    /**
     * Typed Serializable so one field can hold friend rows and moment rows; each branch casts it
     * to ExUserInfo or MomentItem.
     */
    public final Serializable item;

    /**
     * Overload for moment rows with position and id first; the other constructor accepts any
     * Serializable item in a different argument order.
     */
    public ItemActionClickListener(int position, int actionId, RecyclerView.Adapter holder, MomentItem item) {
        this.actionId = actionId;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }


    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        int position = this.position;
        Serializable item = this.item;
        RecyclerView.Adapter holder = this.holder;

        switch (actionId) {
            case 0:
                ChatOnlyAddFriendsActivity.FriendSelectAdapter friendSelectAdapter = (ChatOnlyAddFriendsActivity.FriendSelectAdapter) holder;
                ExUserInfo exUserInfo = (ExUserInfo) item;
                friendSelectAdapter.getClass();
                // The selection flag lives on the item itself; after flipping it, only this row is
                // rebound and the activity refreshes its confirm text.
                exUserInfo.isSelect = !exUserInfo.isSelect;
                friendSelectAdapter.notifyItemChanged(position);
                friendSelectAdapter.activity.updateConfirmText();
                return;
            case 1:
                MomentsAdapter momentsAdapter = (MomentsAdapter) holder;
                MomentItem openedMoment = (MomentItem) item;
                momentsAdapter.getClass();
                // Opens the moment using the view's context, the row position and the adapter's
                // userId.
                ChildViewFinder.openMoment(view.getContext(), openedMoment, position, momentsAdapter.userId);
                return;
            case 2:
                MomentsFeedAdapter feedAdapter = (MomentsFeedAdapter) holder;
                MomentItem draft = (MomentItem) item;
                // A position outside the feed's current items, such as -1 or 5 in a list of five,
                // skips the delete dialog entirely.
                if (position >= 0 && position < feedAdapter.items.size()) {
                    MomentsFeedAdapter.OnMediaClickListener onMediaClickListener = feedAdapter.mediaListener;
                    if (onMediaClickListener != null && draft.momentId != null) {
                        MomentsRefreshCallbacks momentsActivity = (MomentsRefreshCallbacks) onMediaClickListener;

                        MomentsActivity activity = momentsActivity.activity;
                        activity.getClass();
                        if (draft.momentId == null) return;

                        // atShow() returns the dialog for wiring; cancel gets
                        // DialogDismissClickListener id 0, and confirm passes activity, dialog and
                        // moment to ActionClickListener id 1.
                        CommonDialog commonDialog2 = new CommonDialog(activity).atShow();
                        commonDialog2.getMainView().tips.setText(R.string.moments_delete_confirm);
                        commonDialog2.getMainView().cancel.setOnClickListener(new DialogDismissClickListener(commonDialog2, 0));
                        commonDialog2.getMainView().confirm.setOnClickListener(new ActionClickListener(activity, commonDialog2, draft, 1));
                        return;
                    }

                    return;
                }

                feedAdapter.getClass();
                return;
            default:
                MyMomentsAdapter myMomentsAdapter = (MyMomentsAdapter) holder;
                MomentItem commentMoment = (MomentItem) item;
                MyMomentsAdapter.PostClickListener postClickListener = myMomentsAdapter.moreCommentsListener;
                // Without a comments listener on the adapter, the tap does nothing.
                if (postClickListener != null) {
                    MyMomentsPresenterRef presenterRef = (MyMomentsPresenterRef) postClickListener;
                    // Opens comments for this row and moment, with null as the third argument.
                    presenterRef.activity.openComments(position, commentMoment, null);
                    return;
                }
                return;
        }
    }

    /**
     * Position and actionId are both int, so swapping them still compiles and picks a different
     * branch or row.
     */
    public ItemActionClickListener(RecyclerView.Adapter holder, Serializable item, int position, int actionId) {
        this.actionId = actionId;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
