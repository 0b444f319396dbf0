/*
 * Routes a view click to one of six actions chosen by kind, casting the untyped fields target,
 * extra and data to whatever that action needs. Kinds 0 and 1 close a dialog or popup and start an
 * RxJava delete request that runs on an IO thread and reports back on the main thread. That
 * request is registered with a disposable set on the owning activity so it can be cancelled with
 * the screen. Kinds 2 to 4 and every other value hand the cast fields and the clicked view to a
 * static method elsewhere. If kind does not match the runtime types of the fields, the click fails
 * with ClassCastException.
 */
package app.moments;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ActivityCallbackDispatcher;
import app.listeners.FavoriteResultConsumer;

import com.lorvovo.chat.api.ApiResultHandler;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.ConfirmDialog;
import io.openim.android.ouigroup.ui.v3.TransferOwnerActivity;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.List;

import network.RequestManager;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 deletes a moment, 1 deletes a favorite, 2 to 4 delegate,
     * and any other value, for example 5 or -1, falls to the transfer-owner default.
     */
    public final int kind;
    /**
     * target, extra and data are typed only by kind; each branch casts them to its own activity,
     * dialog and payload types.
     */
    public final Object target;
    public final Object extra;
    public final Object data;

    public ActionClickListener(Object target, Object extra, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                {
                    MyMomentsActivity activity = (MyMomentsActivity) target;
                    BaseDialog dialog = (CommonDialog) extra;
                    MomentItem post = (MomentItem) data;
                    // The dialog closes before the request starts, so it is gone whether the
                    // delete succeeds or fails.
                    dialog.dismiss();
                    Long id = post.postId;
                    activity.showWaiting();
                    RequestManager manager = RequestManager.getInstance();
                    // Unboxing here requires post.postId to be non-null.
                    long longValue = id;
                    // The call runs on an IO thread and its results are delivered on the main
                    // thread, where the success and error handlers work with the activity.
                    Observable request = manager.api.delete(longValue).compose(ApiResultMapper.unwrapVoid()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // The boxed id goes to the success handler together with the activity.
                    ApiResultHandler onSuccess = new ApiResultHandler(3, activity, id);
                    MyMomentsErrorConsumer onError = new MyMomentsErrorConsumer(activity, 1);
                    LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    request.subscribe(observer);
                    // Adding the observer to the activity's disposable set lets the activity
                    // cancel the call when it disposes that set.
                    activity.disposables.add(observer);
                    return;
                }
            case 1:
                {
                    MessageFavoriteListActivity activity = (MessageFavoriteListActivity) target;
                    PopupWindow window = (PopupWindow) extra;
                    MessageFavoriteItemVo vo = (MessageFavoriteItemVo) data;
                    // The popup closes even when the favorite has no id; in that case nothing else
                    // happens.
                    window.dismiss();
                    if (vo != null && vo.getFavoriteId() != null) {
                        activity.showWaiting();
                        Observable request = AppApiClient.getInstance().getMessageFavoriteApi().delete(vo.getFavoriteId())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        FavoriteResultConsumer onSuccess = new FavoriteResultConsumer(activity, 21);
                        ActivityCallbackDispatcher onError = new ActivityCallbackDispatcher(activity, 1);
                        LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        request.subscribe(observer);
                        // This branch registers with sendDisposables rather than disposables, so
                        // it is cancelled along with that set.
                        activity.sendDisposables.add(observer);
                    }
                    return;
                }
            case 2:
                MessageViewHolder.MsgViewHolder.h(
                    (PopupWindow) target,
                    (Context) extra,
                    (String) data,
                    view);
                return;
            case 3:
                ChatActivity.Y(
                    (ChatActivity) target,
                    (ConfirmDialog) extra,
                    (List) data,
                    view);
                return;
            case 4:
                IMUtil.g(
                    (AppCompatActivity) target,
                    (View.OnKeyListener) extra,
                    (BottomPopDialog) data,
                    view);
                return;
            default:
                TransferOwnerActivity.onTransferConfirmed(
                    (TransferOwnerActivity) target,
                    (CommonDialog) extra,
                    (GroupMembersInfo) data,
                    view);
        }
    }
}
