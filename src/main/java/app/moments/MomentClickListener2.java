/*
 * Handles a tap on a moment row for two adapters, with the constructor that is called fixing kind.
 * Kind 0 forwards the row position and post to the first adapter's item action listener. Kind 1
 * sends a like toggle for the post and passes the result to a consumer that also gets the row
 * position.
 */
package app.moments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;

import network.RequestManager;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

public final class MomentClickListener2 implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter holder;
    public final int position;
    public final MomentItem post;

    public MomentClickListener2(int position, MomentsAdapter holder, MomentItem post) {
        // Kind 0 is tied to MomentsAdapter and kind 1 to MomentsAdapter2, so the casts in onClick
        // match.
        this.kind = 0;
        this.holder = holder;
        this.position = position;
        this.post = post;
    }

    public MomentClickListener2(int position, MomentsAdapter2 holder, MomentItem post) {
        this.kind = 1;
        this.holder = holder;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    MomentsAdapter.ItemActionListener listener = ((MomentsAdapter) holder).itemActionListener;
                    if (listener != null) {
                        listener.onAction(position, post);
                    }
                    return;
                }
            default:
                {
                    MomentsAdapter2.OnMomentMenuListener listener = ((MomentsAdapter2) holder).menuListener;
                    if (listener != null && post.postId != null) {
                        // The menu listener has to be a MomentsCallback; its activity supplies the
                        // waiting indicator and the disposable set.
                        MomentsActivity activity = ((MomentsCallback) listener).activity;
                        if (post.postId != null) {
                            // The waiting indicator is shown before the request; the success and
                            // error consumers both receive the activity.
                            activity.showWaiting();
                            Observable request = RequestManager.getInstance().toggleLike(post.postId);
                            MomentLikeConsumer onSuccess = new MomentLikeConsumer(activity, post, position, 0);
                            MomentsErrorConsumer onError = new MomentsErrorConsumer(activity);
                            LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                            request.subscribe(observer);
                            // Registering the observer lets the activity cancel the toggle when it
                            // disposes its set.
                            activity.disposables.add(observer);
                        }
                    }
                    return;
                }
        }
    }
}
