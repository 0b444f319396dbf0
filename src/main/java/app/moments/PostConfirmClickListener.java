package app.moments;

import android.content.DialogInterface;

import com.lorvovo.chat.api.ApiTask;
import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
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
        // Set before the save starts; DraftSaveCallback.accept clears it again on failure.
        activity.savingDraft = true;
        activity.showWaiting();
        ApiTask task = new ApiTask(4, activity, this.draft);
        z9.a_2 source = new z9.a_2(task);
        // A missing scheduler fails here, before anything is subscribed.
        q9.o_2 workScheduler = Schedulers.io();
        if (workScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        z9.c_2 subscribed = new z9.c_2(source, workScheduler);
        q9.o_2 resultScheduler = AndroidSchedulers.mainThread();
        q9.b_2 observed = new z9.b_2(subscribed, resultScheduler);
        // Success goes to DraftSaveSuccessAction and failure to DraftSaveCallback.accept. The
        // observer is then handed to activity.disposables.
        DraftSaveSuccessAction onSuccess = new DraftSaveSuccessAction(activity);
        DraftSaveCallback onError = new DraftSaveCallback(activity);
        y9.d_2 observer = new y9.d_2(onSuccess, onError);
        observed.a(observer);
        activity.disposables.add(observer);
    }
}
