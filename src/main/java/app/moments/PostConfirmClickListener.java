package app.moments;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import java.io.File;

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
        // Set before the save starts; DraftSaveCallback.accept clears it again on failure.
        activity.savingDraft = true;
        activity.showWaiting();
        PostDraftStore.PostDraft draft = this.draft;
        Completable source = Completable.fromAction(() -> {
            // Attachments are copied under filesDir/moment-drafts so the draft outlives the picked files.
            File dir = new File(activity.getFilesDir(), "moment-drafts" + File.separator + System.currentTimeMillis());
            dir.mkdirs();
            PostDraftStore.PostDraft saved = new PostDraftStore.PostDraft();
            saved.content = draft.content;
            saved.mediaType = draft.mediaType;
            for (int index = 0; index < draft.imagePaths.size(); index++) {
                saved.imagePaths.add(PostDraftStore.copyAttachmentToFile(activity, draft.imagePaths.get(index), dir, "image" + index));
            }
            saved.coverPath = PostDraftStore.copyAttachmentToFile(activity, draft.coverPath, dir, "video");
            saved.videoPath = PostDraftStore.copyAttachmentToFile(activity, draft.videoPath, dir, "frame");
            // The earlier draft's files go once the new draft is written.
            PostDraftStore.PostDraft previous = PostDraftStore.loadDraft(activity);
            activity.getSharedPreferences("moment_drafts", Context.MODE_PRIVATE).edit()
                    .putString(PostDraftStore.draftKey(), new Gson().toJson(saved)).commit();
            PostDraftStore.deleteDraftFiles(activity, previous);
        });
        Completable observed = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Success goes to DraftSaveSuccessAction and failure to DraftSaveCallback.accept. The
        // observer is then handed to activity.disposables.
        PostMomentCallback onSuccess = new PostMomentCallback(activity);
        DraftSaveCallback onError = new DraftSaveCallback(activity);
        Disposable observer = observed.subscribe(onSuccess, onError);
        activity.disposables.add(observer);
    }
}
