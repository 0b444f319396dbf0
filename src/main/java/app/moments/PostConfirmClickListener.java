/*
 * On a dialog confirm, saves a post draft in the background for a PostMomentActivity. It marks the
 * save as in progress, shows the wait indicator and runs an ApiTask with mode 4 for the draft on
 * the io scheduler. On the main thread, completion goes to PostMomentCallback and an error goes to
 * DraftSaveCallback, which resets savingDraft.
 */
package app.moments;

import android.content.DialogInterface;

import com.lorvovo.chat.api.ApiTask;
import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class PostConfirmClickListener implements DialogInterface.OnClickListener {
    public final PostMomentActivity activity;
    public final PostDraftStore.PostDraft draft;

    public PostConfirmClickListener(PostMomentActivity postMomentActivity, PostDraftStore.PostDraft postDraft) {
        this.activity = postMomentActivity;
        this.draft = postDraft;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PostMomentActivity activity = this.activity;
        // The flag is set before the work is scheduled; on error, DraftSaveCallback.accept resets
        // it.
        activity.savingDraft = true;
        activity.showWaiting();
        ApiTask task = new ApiTask(4, activity, this.draft);
        Completable source = Completable.fromAction(task);
        Completable observed = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        PostMomentCallback onSuccess = new PostMomentCallback(activity);
        DraftSaveCallback onError = new DraftSaveCallback(activity);
        Disposable observer = observed.subscribe(onSuccess, onError);
        // Adding the subscription to the activity's disposables lets it be disposed together with
        // the activity's other subscriptions.
        activity.disposables.add(observer);
    }
}
