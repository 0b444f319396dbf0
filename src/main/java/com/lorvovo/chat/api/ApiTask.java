/*
 * Saves the post screen's draft as an Rx Action. It builds a copy of the draft whose attachment
 * paths point into a fresh folder, stores that copy as JSON in preferences, and then removes the
 * files of the draft it replaced.
 */
package com.lorvovo.chat.api;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.reactivex.functions.Action;

import java.io.File;

/**
 * Background work; kind selects it. Only the kind the app runs is here: 4, the post screen saves
 * its draft (attachments copied under filesDir/moment-drafts, the earlier draft's files removed).
 */
public final class ApiTask implements Action {
    public final int kind;
    public final PostMomentActivity activity;
    public final PostDraftStore.PostDraft draft;

    public ApiTask(int kind, PostMomentActivity activity, PostDraftStore.PostDraft draft) {
        this.kind = kind;
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public final void run() throws Exception {
        switch (kind) {
            case 4: {
                // Attachments are copied under filesDir/moment-drafts so the draft outlives the picked files.
                File dir = new File(activity.getFilesDir(), "moment-drafts" + File.separator + System.currentTimeMillis());
                dir.mkdirs();
                // A new object is filled, so the caller's draft keeps its original paths.
                PostDraftStore.PostDraft saved = new PostDraftStore.PostDraft();
                saved.content = draft.content;
                saved.mediaType = draft.mediaType;
                for (int index = 0; index < draft.imagePaths.size(); index++) {
                    // File names follow list order; three pictures, for example, become image0,
                    // image1 and image2 in the folder.
                    saved.imagePaths.add(PostDraftStore.copyAttachmentToFile(activity, draft.imagePaths.get(index), dir, "image" + index));
                }
                // PostMomentActivity.buildDraft keeps the video in coverPath and its first frame in videoPath.
                saved.coverPath = PostDraftStore.copyAttachmentToFile(activity, draft.coverPath, dir, "video");
                saved.videoPath = PostDraftStore.copyAttachmentToFile(activity, draft.videoPath, dir, "frame");
                // The earlier draft's files go once the new draft is written.
                PostDraftStore.PostDraft previous = PostDraftStore.loadDraft(activity);
                // commit writes synchronously, so the new draft is stored before any old file is
                // removed.
                activity.getSharedPreferences("moment_drafts", Context.MODE_PRIVATE).edit()
                        .putString(PostDraftStore.draftKey(), new Gson().toJson(saved)).commit();
                PostDraftStore.deleteDraftFiles(activity, previous);
                return;
            }
        }
    }
}
