/*
 * Handles taps on rows in four list adapters: a friend list that toggles a selection or opens a
 * profile, and three moment lists whose buttons start like or favorite requests. Each listener
 * carries the adapter, the row's item and its adapter position, so a branch can rebind just that
 * row or pass the position on. Callbacks are read from the adapter and cast to concrete classes to
 * reach their activity. Requests are added to that activity's disposables.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsFeedAdapter;
import com.lorvovo.chat.ui.moments.MyMomentsAdapter;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import app.callbacks.FriendMomentsFirstErrorConsumer;
import callbacks.MomentItem;
import app.callbacks.MomentLikeHandler;
import app.callbacks.MomentsMediaHandler;
import app.callbacks.MomentsRefreshCallbacks;
import app.callbacks.MyMomentsBooleanConsumer;
import app.callbacks.MyMomentsImageHandler;
import app.callbacks.MyMomentsMediaHandler;

import api.ImApiManager;

import io.openim.android.sdk.models.UserInfo;

import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

// Click listener for contact and moment list items; actionId selects the adapter-specific action.
public final class ContactMomentClickListener implements View.OnClickListener {
    /**
     * 0 is the friend list, 1 and 2 the two moment adapters, and any other value the my-moments
     * adapter.
     */
    public final int actionId;
    public final RecyclerView.Adapter holder;
    public final Object item;
    /**
     * Captured when the listener is created; branches use it for notifyItemChanged and to tell the
     * activity which row was tapped.
     */
    public final int position;

    public ContactMomentClickListener(RecyclerView.Adapter holder, Object item, int position, int actionId) {
        this.actionId = actionId;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        int position = this.position;
        Object item = this.item;
        RecyclerView.Adapter holder = this.holder;
        switch (actionId) {
            case 0:
                ChatOnlyFriendsActivity.FriendAdapter friendAdapter = (ChatOnlyFriendsActivity.FriendAdapter) holder;
                UserInfo userInfo = (UserInfo) item;
                ChatOnlyFriendsActivity friendsActivity = friendAdapter.activity;
                // In remove mode a tap toggles the user id in selectedIds; tapping the same row
                // twice adds and then removes it, leaving the set unchanged.
                if (friendsActivity.removeMode) {
                    String userID = userInfo.getUserID();
                    if (friendsActivity.selectedIds.contains(userID)) {
                        friendsActivity.selectedIds.remove(userID);
                    } else {
                        friendsActivity.selectedIds.add(userID);
                    }
                    // Only this row is rebound, so just its selected state redraws.
                    friendAdapter.notifyItemChanged(position);
                } else {
                    // Outside remove mode the person-detail route opens with the user id under
                    // "Id" and request code 1001, with the friends activity as the caller.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/PersonDetailActivity").withString("Id", userInfo.getUserID()).navigation(friendsActivity, 1001);
                }
                break;
            case 1:
                MomentsAdapter momentsAdapter = (MomentsAdapter) holder;
                MomentItem friendMoment = (MomentItem) item;
                MomentsAdapter.LikeListener likeListener = momentsAdapter.likeListener;
                // A tap needs both a like listener and a moment id; otherwise it is ignored.
                if (likeListener != null && friendMoment.momentId != null) {
                    FriendMomentsFirstErrorConsumer consumer = (FriendMomentsFirstErrorConsumer) likeListener;
                    // Both index values make the same likeMoment call with the row position and
                    // moment.
                    switch (consumer.index) {
                        case 0:
                            consumer.activity.likeMoment(position, friendMoment);
                            return;
                        default:
                            consumer.activity.likeMoment(position, friendMoment);
                            return;
                    }
                }

                return;
            case 2:
                MomentsFeedAdapter feedAdapter = (MomentsFeedAdapter) holder;
                MomentItem feedMoment = (MomentItem) item;
                MomentsFeedAdapter.OnLikeClickListener handler = feedAdapter.likeListener;
                if (handler != null && feedMoment.momentId != null) {
                    MomentsMediaHandler mediaHandler = (MomentsMediaHandler) handler;
                    MomentsActivity momentsActivity = mediaHandler.activity;
                    momentsActivity.getClass();
                    if (feedMoment.momentId == null) return;

                    // The waiting indicator appears before the request; MomentLikeHandler id 0 is
                    // given the activity, moment and position, and MomentsRefreshCallbacks id 5
                    // receives errors.
                    momentsActivity.showWaiting();
                    Observable likeSingle = ImApiManager.getInstance().likeMoment(feedMoment.momentId);
                    LambdaObserver likeObserver = new LambdaObserver<>(new MomentLikeHandler(momentsActivity, feedMoment, position, 0), new MomentsRefreshCallbacks(momentsActivity, 5), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    likeSingle.subscribe(likeObserver);
                    momentsActivity.disposables.add(likeObserver);
                    return;
                }

                return;
            default:
                MyMomentsAdapter myMomentsAdapter = (MyMomentsAdapter) holder;
                MomentItem myMoment = (MomentItem) item;
                // The field is named favoriteListener but typed DeleteActionListener; it is cast
                // to MyMomentsImageHandler to reach the activity.
                MyMomentsAdapter.DeleteActionListener deleteActionListener = myMomentsAdapter.favoriteListener;
                if (deleteActionListener != null && myMoment.momentId != null) {
                    MyMomentsImageHandler imageHandler = (MyMomentsImageHandler) deleteActionListener;
                    MyMomentsActivity myMomentsActivity = imageHandler.activity;
                    myMomentsActivity.getClass();
                    // Favoriting also needs isCommentEnabled() to be true; otherwise nothing
                    // happens, not even the waiting indicator.
                    if (myMoment.isCommentEnabled() && myMoment.momentId != null) {
                        myMomentsActivity.showWaiting();
                        Observable favoriteSingle = ImApiManager.getInstance().favoriteMoment(myMoment.momentId);
                        // MyMomentsBooleanConsumer id 0 gets the moment and position with the
                        // result, and MyMomentsMediaHandler id 3 gets errors.
                        LambdaObserver favoriteObserver = new LambdaObserver<>(new MyMomentsBooleanConsumer(myMomentsActivity, myMoment, position, 0), new MyMomentsMediaHandler(myMomentsActivity, 3), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        favoriteSingle.subscribe(favoriteObserver);
                        myMomentsActivity.disposables.add(favoriteObserver);
                    }
                }

                return;
        }
    }
}
