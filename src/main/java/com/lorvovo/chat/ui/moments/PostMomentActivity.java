/*
 * Composes and publishes a moment made of text, up to nine photos or one video, and a
 * public/private visibility. onCreate first takes media from the launching intent, then either
 * restores editor state saved across recreation or offers the stored draft. Publishing checks that
 * something was entered, resolves each photo to a file path, uploads the photos one at a time,
 * then the video, and finally sends the publish request with the collected media list. All uploads
 * and the request share one CompositeDisposable that onDestroy disposes. buildDraft and
 * restoreDraft convert the editor state to and from PostDraftStore.PostDraft, for both saved state
 * and stored drafts.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.z0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.callback.ResultDispatcher;
import app.callbacks.DialogClickHandler;
import app.moments.BottomPopClickListener;
import app.moments.BottomPopDismissListener;
import app.moments.DraftSaveCallback;
import app.moments.MediaReorderCallback;
import app.moments.MediaUploadCallback;
import app.moments.PostConfirmClickListener;
import app.moments.PostMomentCallback;
import app.moments.PostMomentConfirmListener;
import app.moments.PostMomentErrorConsumer;
import app.moments.PostMomentVideoClickListener;
import app.moments.PostUploadCallback;
import app.moments.SpacingItemDecoration;
import app.tasks.AddPhotoAction;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.AppClickHandler;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.FileUploader;
import com.lorvovo.chat.databinding.ActivityPostMomentBinding;
import com.lorvovo.chat.ui.main.ActionClickListener;
import com.lorvovo.chat.ui.main.ClickHandler;
import com.lorvovo.chat.ui.main.DispatchingClickListener;
import com.bumptech.glide.Glide;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouiconversation.ui.ShootActivity;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.GlideEngine;
import io.openim.android.ouicore.utils.MediaFileUtil;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.widget.BottomPopDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestManager;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.lorvovo.chat.ui.main.DialogClickDispatcher;
import com.lorvovo.chat.ui.main.MainPageClickListener;

public class PostMomentActivity extends BaseActivity<BaseViewModel, ActivityPostMomentBinding> {
    public static final int DEFAULT_MEDIA_TYPE = 0;
    public static final int INITIAL_INDEX = 0;

    public static final int VISIBILITY_PUBLIC = 0;
    /**
     * Only 0 is public; restoreDraft and setVisibility show every other value as private, and this
     * value goes unchanged into the publish request.
     */
    public int visibility = VISIBILITY_PUBLIC;

    /**
     * Picked photos in display order. The list is passed to PhotoGridAdapter, so a change must be
     * followed by a notify on photoAdapter. Adds in this class stop at nine.
     */
    public final ArrayList<Uri> photoUris = new ArrayList<>();
    public PhotoGridAdapter photoAdapter;

    /**
     * A non-empty videoPath puts the editor in video mode: the photo grid is hidden, and publish
     * uploads this file after any photos.
     */
    public String videoPath;
    public String firstFramePath;

    /**
     * While true, onBackPressed returns without doing anything.
     */
    public boolean submitting;
    public boolean savingDraft;

    /**
     * Holds the upload and publish subscriptions so onDestroy can cancel them before a callback
     * reaches a finished activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    // ── 相机/相册启动器 ─────────────────────────────

    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PostMomentCallback(this));

    public final ActivityResultLauncher<Intent> albumLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DraftSaveCallback(this));

    /** Gives the wheel picker's columns the page colours (the picker's custom layout). */
    public final void styleWheelPicker(View root, OptionsPickerView<?> picker) {
        // Each column is looked up in the picker first and then under root. A missing id, or a
        // view that is not a WheelView, is skipped, so a layout with fewer columns still works.
        for (int id : new int[]{R.id.options1, R.id.options2, R.id.options3}) {
            View v = picker != null ? picker.findViewById(id) : null;
            if (v == null && root != null) v = root.findViewById(id);
            if (v instanceof WheelView) {
                WheelView wv = (WheelView) v;
                wv.setBackgroundColor(ContextCompat.getColor(this, R.color.moments_privacy_dialog_bg));
                wv.setDividerColor(ContextCompat.getColor(this, R.color.divider_line));
                wv.setTextColorCenter(ContextCompat.getColor(this, R.color.moments_content_text));
                wv.setTextColorOut(ContextCompat.getColor(this, R.color.txt_shallow));
            }
        }
    }

    // ── 生命周期 ──────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check runs before inflating, so in teen mode the binding is never set;
        // onSaveInstanceState and onBackPressed both guard against that null view.
        if (TeenModeHelper.isEnabled(this)) {
            toast(getString(R.string.teen_mode_block_moments_post));
            finish();
            return;
        }

        ActivityPostMomentBinding binding = ActivityPostMomentBinding.inflate(getLayoutInflater());
        bindViewDataBinding(binding);
        sink();

        view.back.getRoot().setOnClickListener(new ViewClickHandler(this, 18));
        view.publish.setOnClickListener(new ButtonClickListener(this, 11));

        // 朋友圈权限
        view.privacyRow.setOnClickListener(new PostMomentVideoClickListener(this, 0));

        // 设置照片网格：3 列
        final int spacingPx = (int) (15 * getResources().getDisplayMetrics().density);
        // spacingPx is 15dp converted to pixels (for example 45px at density 3). It is used both
        // as the grid gap and inside the adapter.
        view.photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        view.photoGrid.addItemDecoration(new SpacingItemDecoration(spacingPx));
        photoAdapter = new PhotoGridAdapter(
                photoUris,
                spacingPx,
                new AddPhotoAction(this, 6),
                new ResultDispatcher(this, 11),
                new PostMomentCallback(this)
        );
        view.photoGrid.setAdapter(photoAdapter);

        // ── 处理传入的初始媒体 ──────────────────────────────
        videoPath     = getIntent().getStringExtra("videoPath");
        firstFramePath = getIntent().getStringExtra("firstFramePath");
        // This runs before any photos are read, so the visibility of the grid and the video panel
        // follows the intent's video extra.
        refreshMediaPreview();

        // 若没有视频，处理传入的图片路径列表
        boolean isVideoMode = !TextUtils.isEmpty(videoPath);
        // Photos are taken only when no video was passed, which keeps the editor to one media
        // kind.
        if (!isVideoMode) {
            ArrayList<String> incomingPhotos = getIntent().getStringArrayListExtra("photoPaths");
            if (incomingPhotos != null && !incomingPhotos.isEmpty()) {
                for (String rawPath : incomingPhotos) {
                    // Empty entries are skipped before the limit check, so they use up none of the
                    // nine slots.
                    if (rawPath == null || rawPath.isEmpty()) continue;
                    if (photoUris.size() >= 9) break;
                    Uri uri = rawPath.startsWith("/")
                            ? Uri.fromFile(new File(rawPath))
                            : Uri.parse(rawPath);
                    photoUris.add(uri);
                }
                if (photoAdapter != null) photoAdapter.notifyDataSetChanged();
            }
        }

        // ── 照片网格的触摸手势 ──────────────────────────────────────────────────────────
        new ItemTouchHelper(new MediaReorderCallback(this))
                .attachToRecyclerView(view.photoGrid);

        // ── 草稿恢复 ──────────────────────────────────────────────────────────
        if (savedInstanceState != null && savedInstanceState.containsKey("moment_editor")) {
            // State saved by onSaveInstanceState takes precedence over the stored draft, so
            // recreation never prompts; the prompt appears only on a fresh start. Either way,
            // restoreDraft replaces any photos taken from the intent.
            PostDraftStore.PostDraft draft = new Gson().fromJson(
                    savedInstanceState.getString("moment_editor"),
                    PostDraftStore.PostDraft.class);
            restoreDraft(draft);
        } else {
            PostDraftStore.PostDraft saved = PostDraftStore.loadDraft(this);
            if (saved != null) {
                new AlertDialog.Builder(this)
                        .setMessage("是否继续编辑上次保存的草稿？")
                        .setPositiveButton("继续编辑", new PostMomentConfirmListener(this, saved))
                        .setNegativeButton("不使用", new DialogClickDispatcher(this, 1))
                        .show();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // view is null when onCreate returned early for teen mode, and buildDraft would otherwise
        // fail on it.
        if (view != null) {
            outState.putString("moment_editor", new Gson().toJson(buildDraft()));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while a publish is in progress.
        if (submitting) return;
        if (view == null) {
            super.onBackPressed();
            return;
        }
        // buildDraft fills imagePaths by appending to it, so PostDraft must create that list
        // itself for the isEmpty check below to work.
        PostDraftStore.PostDraft draft = buildDraft();
        // With whitespace-only text, no photos and no video, the page closes without a prompt. For
        // a video, coverPath holds videoPath, as buildDraft writes it.
        if (draft.content.trim().isEmpty()
                && draft.imagePaths.isEmpty()
                && TextUtils.isEmpty(draft.coverPath)) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("保存本次编辑？")
                .setPositiveButton("保存草稿", new PostConfirmClickListener(this, draft))
                .setNegativeButton("不保存", new DialogClickHandler(this, 1))
                .setNeutralButton("继续编辑", null)
                .show();
    }

    @Override
    public final void onDestroy() {
        // Disposing first stops pending uploads and the publish request from calling back into
        // this activity.
        disposables.dispose();
        super.onDestroy();
    }

    // ── 发布：校验与上传 ────────────────────────────────────────────────

    public static void publish(PostMomentActivity activity) {
        // The text is trimmed, so whitespace alone counts as empty.
        String text = activity.view.contentInput.getText() != null
                ? activity.view.contentInput.getText().toString().trim()
                : "";
        boolean hasText    = !TextUtils.isEmpty(text);
        boolean hasPhotos  = !activity.photoUris.isEmpty();
        boolean hasVideo   = !TextUtils.isEmpty(activity.videoPath);

        if (!hasText && !hasPhotos && !hasVideo) {
            Toast.makeText(activity, "请输入内容或添加图片/视频", Toast.LENGTH_SHORT).show();
            return;
        }

        // The waiting indicator is shown before paths are resolved, so each early return below
        // must call cancelWaiting.
        activity.showWaiting();

        // 将照片 uri 列表转换为绝对路径
        List<String> imagePaths = new ArrayList<>();
        for (Uri uri : activity.photoUris) {
            // Each photo URI must resolve to an existing regular file. One unreadable photo aborts
            // the whole publish rather than posting fewer photos.
            String path = GetFilePathFromUri.getFileAbsolutePath(activity, uri);
            if (path == null || !new java.io.File(path).isFile()) {
                activity.cancelWaiting();
                activity.toast("有图片无法读取，请重新选择后发布");
                return;
            }
            imagePaths.add(path);
        }

        // 视频
        String vPath = TextUtils.isEmpty(activity.videoPath) ? null : activity.videoPath;
        String fPath = TextUtils.isEmpty(activity.firstFramePath) ? null : activity.firstFramePath;
        // Only the video file is checked here; the first frame path is just passed on.
        if (vPath != null && !new java.io.File(vPath).isFile()) {
            activity.cancelWaiting();
            activity.toast("视频无法读取，请重新选择后发布");
            return;
        }

        // 先上传图片 → 再上传视频 → 再发布动态
        activity.uploadAndPublish(0, imagePaths, vPath, fPath, new ArrayList<>(), text);
    }

    /**
     * 按顺序逐一上传 paths 中的图片，全部完成后再上传视频（如有），最后调用发布接口。
     */
    public final void uploadAndPublish(
            int index,
            List<String> paths,
            String vPath,
            String fPath,
            List<Map<String, Object>> mediaList,
            String content) {
        // index walks through paths. Each image upload gives MediaUploadCallback the index, paths,
        // video paths, content and the shared mediaList, so it holds what is needed to continue
        // the chain. Once index reaches paths.size(), the video is uploaded if there is one,
        // otherwise publishMoment runs directly. For a text-only post, index 0 already equals size
        // 0, so publish runs at once.
        if (index < paths.size()) {
            // 上传第 index 张图片
            Observable imageUpload = FileUploader.upload(paths.get(index));
            LambdaObserver imageObserver = new LambdaObserver<>(
                    new MediaUploadCallback(this, mediaList, index, paths, vPath, fPath, content),
                    new PostMomentCallback(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            imageUpload.subscribe(imageObserver);
            // Adding the observer to disposables lets onDestroy cancel an upload still in flight.
            disposables.add(imageObserver);
        } else if (vPath != null) {
            // 所有图片完成，上传视频
            int durationMs = 0;
            try {
                // Only a positive duration that fits in an int is kept (15000 stays 15000). Zero,
                // a negative value or a thrown error leaves 0, which publishMoment then omits.
                long duration = MediaFileUtil.getDuration(vPath);
                if (duration > 0 && duration <= Integer.MAX_VALUE) {
                    durationMs = (int) duration;
                }
            } catch (Exception ignored) { /* Duration extraction failure is non-fatal */ }

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            int[] videoDimension = null;
            try {
                retriever.setDataSource(vPath);
                String widthStr  = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // A missing, unparsable or non-positive width or height leaves videoDimension
                // null, and publishMoment then sends no size.
                if (widthStr != null && heightStr != null) {
                    int w = Integer.parseInt(widthStr);
                    int h = Integer.parseInt(heightStr);
                    if (w > 0 && h > 0) videoDimension = new int[]{w, h};
                }
            } catch (Exception ignored) { /* Dimension extraction failure is non-fatal */
            } finally {
                // release runs in finally, so the retriever is freed even when reading metadata
                // fails.
                try { retriever.release(); } catch (Exception ignored) {}
            }

            Observable videoUpload = FileUploader.upload(vPath);
            // The duration, first frame path, content, mediaList and size are handed to the video
            // upload's success handler.
            LambdaObserver videoObserver = new LambdaObserver<>(
                    new PostUploadCallback(durationMs, this, fPath, content, mediaList, videoDimension),
                    new PostMomentErrorConsumer(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            videoUpload.subscribe(videoObserver);
            disposables.add(videoObserver);
        } else {
            // 所有媒体上传完毕，最终发布
            publishMoment(0, content, null, null, mediaList, null);
        }
    }

    // ── 朋友圈权限 ──────────────────────────────────────────────────────────

    public static void showVisibilityOptions(PostMomentActivity activity) {
        Common.hideKeyboard(activity, activity.view.contentInput);
        View sheet = activity.getLayoutInflater().inflate(R.layout.dialog_moments_visibility, null);
        BottomPopDialog sheetDialog = new BottomPopDialog(activity, sheet);

        TextView publicOption  = sheet.findViewById(R.id.momentVisibilityPublic);
        TextView privateOption = sheet.findViewById(R.id.momentVisibilityPrivate);
        // Only the current choice gets the check-mark prefix: visibility 0 marks public, and any
        // other value marks private.
        TextView selectedOption = activity.visibility == 0 ? publicOption : privateOption;
        selectedOption.setText("✓  " + activity.getString(
                activity.visibility == 0 ? R.string.moments_post_public
                        : R.string.moments_post_private));

        publicOption.setOnClickListener(new ClickHandler(1, activity, sheetDialog));
        privateOption.setOnClickListener(new ActionClickListener(2, activity, sheetDialog));
        sheet.findViewById(R.id.optionCancel).setOnClickListener(new BottomPopClickListener(1, sheetDialog));
        sheetDialog.show();
    }

    public final void restoreDraft(PostDraftStore.PostDraft draft) {
        // A null draft leaves the editor unchanged.
        if (draft == null) return;
        view.contentInput.setText(draft.content);
        // mediaType carries the visibility, since buildDraft writes it there. Only 1 restores
        // private; any other value falls back to public.
        visibility = draft.mediaType == 1 ? 1 : 0;
        view.privacyValue.setText(visibility == 1
                ? R.string.moments_post_private
                : R.string.moments_post_public);
        // Existing photos are cleared first, so a restore replaces them rather than merging. Null
        // entries are dropped and anything past nine is ignored.
        photoUris.clear();
        if (draft.imagePaths != null) {
            for (String s : draft.imagePaths) {
                if (s != null && photoUris.size() < 9) {
                    photoUris.add(s.startsWith("/") ? Uri.fromFile(new java.io.File(s)) : Uri.parse(s));
                }
            }
        }
        // The draft fields are read crosswise, mirroring buildDraft, so videoPath and
        // firstFramePath come back unchanged after a round trip.
        videoPath = draft.coverPath;
        firstFramePath = draft.videoPath;
        refreshMediaPreview();
        // photoAdapter must already exist, so this can only be called after onCreate has set up
        // the grid.
        photoAdapter.notifyDataSetChanged();
    }

    public final PostDraftStore.PostDraft buildDraft() {
        PostDraftStore.PostDraft draft = new PostDraftStore.PostDraft();
        // A null Editable becomes an empty string, so the draft's content is never null.
        draft.content = view.contentInput.getText() == null
                ? "" : view.contentInput.getText().toString();
        draft.mediaType = visibility;
        for (Uri uri : photoUris) {
            draft.imagePaths.add(uri.toString());
        }
        draft.coverPath = videoPath;
        draft.videoPath = firstFramePath;
        return draft;
    }

    public static void showAddMediaOptions(PostMomentActivity activity) {
        // Stops the sheet from opening once nine photos are already picked.
        if (activity.photoUris.size() >= 9) {
            Toast.makeText(activity, "最多添加 9 张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Common.hideKeyboard(activity, activity.view.contentInput);

        // 底部选项面板
        View sheet = activity.getLayoutInflater().inflate(R.layout.dialog_moments_camera_options, null);
        BottomPopDialog sheetDialog = new BottomPopDialog(activity, sheet);

        sheet.findViewById(R.id.optionShootVideo).setOnClickListener(new DispatchingClickListener(2, activity, sheetDialog));
        sheet.findViewById(R.id.optionSelectAlbum).setOnClickListener(new MainPageClickListener(4, activity, sheetDialog));
        sheet.findViewById(R.id.optionCancel).setOnClickListener(new BottomPopDismissListener(0, sheetDialog));
        sheetDialog.show();
    }

    public static void clearVideo(PostMomentActivity activity) {
        activity.videoPath = null;
        activity.firstFramePath = null;
        // Clearing both paths makes buildDraft and publish see no video. The panel and grid are
        // toggled directly here rather than through refreshMediaPreview.
        activity.view.videoPreviewPanel.setVisibility(View.GONE);
        activity.view.photoGrid.setVisibility(View.VISIBLE);
    }

    // ── 媒体预览 ──────────────────────────────────────────────────

    /**
     * 根据当前 videoPath 刷新视频预览面板或照片网格的可见性。
     * 有视频时展示封面、播放与删除按钮并隐藏照片网格；否则切换回照片网格。
     */
    public final void refreshMediaPreview() {
        boolean hasVideo = !TextUtils.isEmpty(videoPath);
        view.photoGrid.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
        view.videoPreviewPanel.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            // The saved first frame is used as the thumbnail while its file still exists;
            // otherwise Glide is given the video file itself.
            if (!TextUtils.isEmpty(firstFramePath)
                    && new File(firstFramePath).exists()) {
                Glide.with(this).load(new File(firstFramePath)).centerCrop().into(view.videoThumbnail);
            } else if (!TextUtils.isEmpty(videoPath)) {
                Glide.with(this).load(Uri.fromFile(new File(videoPath))).centerCrop().into(view.videoThumbnail);
            }
            // These listeners are set only in video mode, and again on each refresh.
            view.videoPlayIcon.setOnClickListener(new PostMomentVideoClickListener(this, 1));
            view.videoRemove.setOnClickListener(new AppClickHandler(this, 13));
        }
    }

    /** Opens the shooting screen; with photos already picked it takes photos only. */
    public final void startCamera() {
        Intent intent = new Intent(this, ShootActivity.class).putExtra("result", photoUris.isEmpty() ? 259 : 257);
        // This screen's result arrives through albumLauncher and its DraftSaveCallback, while
        // pickImages results arrive through cameraLauncher and its PostMomentCallback.
        albumLauncher.launch(intent);
    }

    /** Opens the gallery for the photos still allowed, up to nine in all. */
    public final void pickImages() {
        try {
            // The selection limit is the room left: with 4 photos picked, the gallery allows 5
            // more.
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                    .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(9 - photoUris.size())
                    .forResult(cameraLauncher);
        } catch (Exception e) {
            // Any failure to open the selector ends in a toast, and no state is changed.
            Toast.makeText(this, "打开相册失败", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setVisibility(int value, BottomPopDialog sheetDialog) {
        // Any value other than VISIBILITY_PUBLIC is shown as private.
        visibility = value;
        view.privacyValue.setText(value == VISIBILITY_PUBLIC
                ? R.string.moments_post_public
                : R.string.moments_post_private);
        sheetDialog.dismiss();
    }

    // ── 发布逻辑 ──────────────────────────────────────────────────────────────

    public final void publishMoment(
            int videoDurationMs,
            String content,
            String videoUrl,
            String videoCoverUrl,
            List<Map<String, Object>> mediaList,
            int[] videoDimension) {
        // 追加视频 mediaInfo
        if (videoUrl != null) {
            // The video entry is appended after the image entries, so it ends up last in the list;
            // its mediaType is the string "1".
            Map<String, Object> videoMediaInfo = new HashMap<>();
            videoMediaInfo.put("mediaType", "1");
            videoMediaInfo.put("url", videoUrl);
            if (videoCoverUrl != null) {
                videoMediaInfo.put("thumbUrl", videoCoverUrl);
            }
            // Duration and size are optional keys, left out when the upload step could not read
            // them.
            if (videoDurationMs > 0) {
                videoMediaInfo.put("durationMs", videoDurationMs);
            }
            if (videoDimension != null && videoDimension.length >= 2) {
                videoMediaInfo.put("width", videoDimension[0]);
                videoMediaInfo.put("height", videoDimension[1]);
            }
            mediaList.add(videoMediaInfo);
        }

        // With no media, the request gets an empty string rather than an empty JSON array.
        String mediaJson = mediaList.isEmpty() ? "" : GsonHel.toJson(mediaList);

        // visibility is read only now, so a change made while uploads were running still applies.
        // The request runs on the io scheduler and its result is handled on the main thread.
        Observable request = RequestManager.getInstance().api.publish(content, visibility, "0", "0", null, mediaJson)
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LambdaObserver observer = new LambdaObserver<>(new z0_2(this, 12), new PostMomentErrorConsumer(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }
}
