/*
 * Handles three kinds of taps on a moment row, with kind deciding which adapter the holder field
 * is cast to. Kind 0 passes the post to a favorite listener. Kind 1 opens a two-item menu for a
 * post in the moments list. Every other kind starts a like request from the my-moments screen.
 * Each branch does nothing when its listener or callback is missing or the post has no id.
 */
package app.moments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MomentRequestFunction;
import app.ui.listeners2.GeneralActionCallback;

import com.lorvovo.chat.ui.main.MainPageAction;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import network.RequestManager;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class MomentActionListener implements android.view.View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter holder;
    public final int position;
    public final MomentItem post;

    /**
     * This constructor always sets kind 1, the menu branch.
     */
    public MomentActionListener(int position, MomentsAdapter2 holder, MomentItem post) {
        this.kind = 1;
        this.holder = holder;
        this.position = position;
        this.post = post;
    }

    public MomentActionListener(RecyclerView.Adapter holder, MomentItem post, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    MomentsAdapter.FavoriteListener listener = ((MomentsAdapter) holder).favoriteListener;
                    if (listener != null) {
                        MomentItem post = this.post;
                        if (post.postId != null) {
                            listener.onFavorite(position, post);
                        }
                    }
                    return;
                }
            case 1:
                {
                    MomentsAdapter2 adapter = (MomentsAdapter2) holder;
                    int position = this.position;
                    // The position must lie between 0 and items.size() - 1; a stale position from
                    // a list that has shrunk does nothing.
                    if (position >= 0) {
                        if (position < adapter.items.size()) {
                            MomentsAdapter2.OnMomentMenuListener listener = adapter.menuListener;
                            if (listener != null) {
                                MomentItem post = this.post;
                                if (post.postId != null) {
                                    // The menu listener has to be a MomentsCallback, since its
                                    // activity is reached through this cast.
                                    MomentsActivity activity = ((MomentsCallback) listener).activity;
                                    Long id = post.postId;
                                    if (id != null) {
                                        long longValue = id;
                                        CompositeDisposable disposables = activity.disposables;
                                        MomentsActionTask task = new MomentsActionTask(activity, 1);
                                        MainPageAction action = new MainPageAction(4, activity, post);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        // Two fixed menu entries. Through setItems,
                                        // PermissionDialogClickListener receives the chosen index
                                        // along with the post id, the activity, its disposables
                                        // and the two prepared handlers.
                                        String[] items = {"\u4fee\u6539\u6743\u9650", "\u5220\u9664\u52a8\u6001"};
                                        PermissionDialogClickListener menuListener =
                                            new PermissionDialogClickListener(longValue, activity, disposables, action, task);
                                        builder.setItems(items, menuListener);
                                        builder.show();
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    MomentsAdapter3 adapter = (MomentsAdapter3) holder;
                    MomentItem post = this.post;
                    MomentsAdapter3.MomentsCommentCallback callback = adapter.commentCallback;
                    if (callback != null && post.postId != null) {
                        // The comment callback has to be a MyMomentsCallback to reach its
                        // activity.
                        MyMomentsActivity activity = ((MyMomentsCallback) callback).activity;
                        if (post.isAllowed()) {
                            Long id = post.postId;
                            // pendingIds guards against starting the same request twice
                            if (id != null && activity.pendingIds.add(id)) {
                                // The login certificate is read once per click and shared by the
                                // flatMap step and the success consumer.
                                LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
                                activity.showWaiting();
                                CompositeDisposable disposables = activity.disposables;
                                Observable request = RequestManager.getInstance().like(post.postId)
                                        .flatMap(new MomentRequestFunction(3, loginCertificate, post));
                                GeneralActionCallback errorAction = new GeneralActionCallback(3, activity, post);
                                // doFinally runs its action once the stream completes, fails or is
                                // disposed, so that handler runs on success as well as on error.
                                Observable guarded = request.doFinally(errorAction);
                                MyMomentsResultConsumer onSuccess =
                                    new MyMomentsResultConsumer(activity, loginCertificate, 0, post);
                                Consumer onError = new MyMomentsCallback(activity);
                                LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                guarded.subscribe(observer);
                                // Added to the activity's disposables so the request can be
                                // cancelled together with them.
                                disposables.add(observer);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
