/*
 * Click handler that favourites a moment from a moments adapter row. The switch has only a default
 * branch, so every kind takes the same path. The click needs the adapter's callback and the
 * moment's post id. It then shows a waiting indicator on the owning activity and sends the
 * favourite request, whose success handler receives the row position and the item.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;


import java.io.Serializable;

import app.moments.MomentItem;
import app.moments.MyMomentsErrorCallback;
import app.moments.MyMomentsFavoriteConsumer;

import io.reactivex.Observable;

import io.reactivex.internal.observers.LambdaObserver;

import network.RequestManager;
import io.reactivex.internal.functions.Functions;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds the adapter; onClick casts it to MomentsAdapter3.
     */
    public final RecyclerView.Adapter holder;
    public final Serializable item;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, Serializable item, int position, int kind) {
        this.kind = kind;
        this.holder = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Serializable item = this.item;
        RecyclerView.Adapter adapter = this.holder;
        switch (kind) {
            default:
                MomentsAdapter3 myMomentsAdapter = (MomentsAdapter3) adapter;
                MomentItem momentItem = (MomentItem) item;
                MomentsAdapter3.MomentsCallback momentsCallback = myMomentsAdapter.callback;
                if (momentsCallback != null && momentItem.postId != null) {
                    // The callback must be a MyMomentsErrorCallback, because its activity shows
                    // the waiting state and owns the request.
                    MyMomentsActivity activity = ((MyMomentsErrorCallback) momentsCallback).activity;
                    activity.getClass();
                    Long postId = momentItem.postId;
                    if (postId != null) {
                        activity.showWaiting();
                        Observable request = RequestManager.getInstance().favoritePost(momentItem.postId);
                        // Success goes to a consumer given the row position, the item and the
                        // activity. Failure goes to a new error callback for the same activity.
                        LambdaObserver resultObserver = new LambdaObserver<>(new MyMomentsFavoriteConsumer(position, momentItem, activity), new MyMomentsErrorCallback(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        request.getClass();
                        request.subscribe(resultObserver);
                        // The observer is added to the activity's disposable bag, so disposing
                        // that bag also ends the request.
                        activity.disposables.add(resultObserver);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
