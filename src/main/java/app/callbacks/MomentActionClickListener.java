/*
 * Handles clicks on moment list rows and chat background items; kind decides which adapter type
 * and action apply. Kind 0 forwards a comment click to FriendMomentsActivity. Kind 1 sends a like
 * request from MomentsActivity, and kind 2 a like toggle from MyMomentsActivity. Kind 3, set by
 * the background constructor, selects a chat background. In each branch the adapter's listener is
 * cast to one concrete callback class to reach its activity. The two network branches show a
 * waiting indicator, subscribe a LambdaObserver and add it to the activity's disposables.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.profile.ChatBackgroundItem;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundAdapter;

import app.listeners2.ChatBackgroundCallback;
import imapi.ImApiManager;

public final class MomentActionClickListener implements View.OnClickListener {
    /**
     * 0 means MomentsAdapter, 1 MomentsAdapter2, 2 MomentsAdapter3, and any other value
     * ChatBackgroundAdapter.
     */
    public final int kind;

    public final int position;

    /**
     * Stored as the base adapter type; onClick casts it to the class that kind requires.
     */
    public final RecyclerView.Adapter target;

    public final Object data;

    public MomentActionClickListener(int position, int kind, RecyclerView.Adapter target, MomentDraft2 data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    /**
     * kind is fixed at 3 so onClick takes the default, chat-background branch.
     */
    public MomentActionClickListener(ChatBackgroundAdapter target, int position, ChatBackgroundItem chatBackgroundItem) {
        this.kind = 3;
        this.target = target;
        this.position = position;
        this.data = chatBackgroundItem;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object obj = this.data;
        RecyclerView.Adapter adapter = this.target;


        switch (kind) {
            case 0:
                MomentsAdapter momentsAdapter = (MomentsAdapter) adapter;
                MomentDraft2 friendMoment = (MomentDraft2) obj;


                MomentsAdapter.CommentListener commentListener = momentsAdapter.commentListener;
                // Nothing happens without a listener or without a momentId. Both values of action
                // lead to the same onCommentClick call.
                if (commentListener != null && (friendMoment).momentId != null) {
                    FriendMomentsErrorConsumer friendMomentsErrorConsumer = (FriendMomentsErrorConsumer) commentListener;
                    int action = friendMomentsErrorConsumer.action;
                    FriendMomentsActivity friendMomentsActivity = friendMomentsErrorConsumer.activity;
                    switch (action) {
                        case 0: {
                            friendMomentsActivity.onCommentClick(position, friendMoment);
                            break;
                        }
                        default: {
                            friendMomentsActivity.onCommentClick(position, friendMoment);
                            break;
                        }
                    }


                }

                return;

            case 1:
                MomentsAdapter2 momentsAdapter2 = (MomentsAdapter2) adapter;
                MomentDraft2 moment = (MomentDraft2) obj;

                MomentsAdapter2.OnPostClickListener onPostClickListener = momentsAdapter2.postListener;
                if (onPostClickListener != null && (moment).momentId != null) {
                    MomentsRefreshCallbacks momentsRefreshCallbacks = (MomentsRefreshCallbacks) onPostClickListener;
                    MomentsActivity momentsActivity = momentsRefreshCallbacks.activity;
                    // A like is sent only for moments with comments enabled; the momentId test
                    // repeats the outer one.
                    if (moment.isCommentEnabled() && moment.momentId != null) {
                        momentsActivity.showWaiting();
                        io.reactivex.Observable request = ImApiManager.getInstance().likeMoment((moment).momentId);
                        // Success goes to MomentLikeHandler, which gets the moment and position.
                        // Errors go to MomentsRefreshCallbacks with kind 6, which posts
                        // UploadFailureRunnable(2) on the UI thread.
                        MomentLikeHandler likeHandler = new MomentLikeHandler(momentsActivity, moment, position, 1);
                        MomentsRefreshCallbacks errorCallbacks = new MomentsRefreshCallbacks(momentsActivity, 6);
                        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(likeHandler, errorCallbacks, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                        request.subscribe(observer);
                        // Registering the observer lets the activity dispose of the request if it
                        // is still pending.
                        momentsActivity.disposables.add(observer);
                    }
                }

                return;

            case 2:

                MomentsAdapter3 momentsAdapter3 = (MomentsAdapter3) adapter;
                MomentDraft2 myMoment = (MomentDraft2) obj;

                MomentsAdapter3.MoreCommentsListener deleteListener = momentsAdapter3.deleteListener;
                if (deleteListener != null && (myMoment).momentId != null) {
                    MyMomentsErrorConsumer myMomentsErrorConsumer = (MyMomentsErrorConsumer) deleteListener;
                    final int initialIndex = MyMomentsActivity.INITIAL_INDEX;
                    MyMomentsActivity myMomentsActivity = myMomentsErrorConsumer.activity;
                    if ((myMoment).momentId != null) {
                        myMomentsActivity.showWaiting();

                        // The toggle result goes to MyMomentsBooleanConsumer with the moment and
                        // position; failures go to MyMomentsMediaHandler.
                        io.reactivex.Observable request = ImApiManager.getInstance().toggleMomentLike((myMoment).momentId);
                        MyMomentsBooleanConsumer resultConsumer = new MyMomentsBooleanConsumer(myMomentsActivity, myMoment, position, 1);
                        MyMomentsMediaHandler myMomentsErrorHandler = new MyMomentsMediaHandler(myMomentsActivity, 5);
                        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(resultConsumer, myMomentsErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                        request.subscribe(observer);
                        myMomentsActivity.disposables.add(observer);
                    }
                }

                return;

            default:
                // The background is selected only when the adapter has a listener; without one the
                // click does nothing.
                ChatBackgroundAdapter chatBackgroundAdapter = (ChatBackgroundAdapter) adapter;
                ChatBackgroundItem chatBackgroundItem = (ChatBackgroundItem) obj;
                ChatBackgroundAdapter.ChatBackgroundListener chatBackgroundListener = chatBackgroundAdapter.listener;
                if (chatBackgroundListener != null) {
                    ChatBackgroundCallback bgCallback = (ChatBackgroundCallback) chatBackgroundListener;

                    ChatBackgroundActivity.onBackgroundSelected(bgCallback.activity, position, chatBackgroundItem);
                }
                return;


        }

    }
}
