/*
 * Lets the user choose a chat background from a grid of server presets or from a gallery image.
 * When ChatBackgroundPrefs yields a key for the intent's group or conversation, saves stay local
 * under that key, and group owners or admins also sync the result to group extension data.
 * Otherwise the uploaded URL is saved through the profile API and then written to the global
 * preference keys. Tapping a preset opens ChatBackgroundPreviewActivity rather than saving here.
 * The gallery path uploads the image, saves it, posts Obs message 10005 and sets RESULT_OK.
 * selectedPresetIndex and the stored preferences together decide whether a grid cell or the custom
 * row shows as selected.
 */
package com.lorvovo.chat.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.profile.ChatBackgroundItem;
import com.lorvovo.chat.databinding.ActivityChatBackgroundBinding;
import com.bumptech.glide.Glide;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.ChatBackgroundDefaults;
import io.openim.android.ouicore.utils.ChatBackgroundPrefs;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.GlideEngine;
import io.openim.android.ouicore.utils.GroupInfoExChatBackground;
import io.openim.android.ouicore.utils.MediaFileUtil;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.sdk.listener.OnBase;

import java.util.ArrayList;
import java.util.List;

import com.lorvovo.chat.api.FileUploader;

@Route(path = "/main/ChatBackgroundActivity")
public class ChatBackgroundActivity extends BaseActivity<BaseViewModel, ActivityChatBackgroundBinding> {
    private ChatBackgroundAdapter adapter;
    private String localBackgroundKey;
    /**
     * An empty extra is turned into null, so the later null checks cover both cases.
     */
    private String forGroupId;
    /** -1 表示未选中任何预设（可能选中自定义图） */
    private int selectedPresetIndex = -1;

    /**
     * Registered as a field initializer, since Android requires result launchers to be registered
     * before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> customPickLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> handleCustomPickResult(result));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatBackgroundBinding.inflate(getLayoutInflater()));
        sink();

        forGroupId = getIntent().getStringExtra("group_id");
        if (null != forGroupId && forGroupId.isEmpty()) {
            forGroupId = null;
        }
        localBackgroundKey = ChatBackgroundPrefs.conversationKey(
                forGroupId,
                getIntent().getStringExtra("conversation_id"));
        // A non-null key means per-conversation mode, which gets its own title.
        if (null != localBackgroundKey) {
            view.titleChatBackground.setText(getString(R.string.set_current_chat_background));
        }
        view.back.getRoot().setOnClickListener(v -> finish());
        view.rowCustomize.setOnClickListener(v -> requestGalleryPermissionAndPick(v));

        RecyclerView recyclerView = view.recyclerChatBackgrounds;
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChatBackgroundAdapter();
        adapter.listener = new app.callback.ResultDispatcher(this, 0);
        recyclerView.setAdapter(adapter);

        // The list arrives asynchronously. Until then selectedPresetIndex is still -1, so a saved
        // non-default URL shows here as customized. onResume recomputes both.
        loadPresetList();
        updateCustomRowState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restore runs first because updateCustomRowState reads the selectedPresetIndex that it
        // sets.
        restoreSelectedFromSaved();
        updateCustomRowState();
    }

    /**
     * 处理相册选择结果：仅接受图片，选中后上传并保存。
     */
    /** The gallery pick result (same as the custom pick launcher's callback). */
    public static void onPickImageResult(ChatBackgroundActivity activity, ActivityResult result) {
        activity.handleCustomPickResult(result);
    }

    /** A cropped image file: uploaded and saved as the chat background. */
    public static void onCroppedImage(ChatBackgroundActivity activity, String filePath) {
        activity.uploadAndSaveChatBackground(filePath);
    }

    private void handleCustomPickResult(ActivityResult result) {
        // A cancelled pick or one with no data returns silently.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        try {
            Intent data = result.getData();
            List<LocalMedia> selectResult = PictureSelector.obtainSelectorList(data);
            if (selectResult != null && !selectResult.isEmpty()) {
                // Only the first selection is used, which matches setMaxSelectNum(1). A path that
                // cannot be resolved or is not an image gives the "image only" toast instead of an
                // upload.
                String filePath = GetFilePathFromUri.getFileAbsolutePath(this, Uri.parse(selectResult.get(0).getAvailablePath()));
                if (filePath != null && MediaFileUtil.isImageType(filePath)) {
                    uploadAndSaveChatBackground(filePath);
                } else {
                    Toast.makeText(this, getString(R.string.chat_bg_select_image_only), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the result is shown as a toast of its message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void openGalleryPicker() {
        try {
            // Opens a single-image gallery without a camera cell, and the result returns through
            // customPickLauncher.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(customPickLauncher);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.chat_bg_select_failed), Toast.LENGTH_SHORT).show();
        }
    }

    public void requestGalleryPermissionAndPick(View v) {
        // The picker opens only from the rationale helper's callback.
        PermissionRationaleHelper.runWithImageGalleryRationale(this, this::openGalleryPicker);
    }

    /** A preset cell was tapped (the adapter's click listener calls this through adapter.listener). */
    public static void onPresetItemClick(ChatBackgroundActivity activity, int position, ChatBackgroundItem item) {
        activity.onPresetItemSelected(position, item);
    }

    private void onPresetItemSelected(int position, ChatBackgroundItem item) {
        // A null item is ignored. The default background opens a preview without a URL, and an
        // item with an empty URL does nothing.
        if (item == null) {
            return;
        }
        if (ChatBackgroundDefaults.isDefaultBackgroundUrl(item.getImageUrl())) {
            openPreviewDefault();
        } else if (!TextUtils.isEmpty(item.getImageUrl())) {
            openPreviewUrl(item.getImageUrl());
        }
    }

    private void loadPresetList() {
        // Both outcomes end in a grid. A reply goes through applyPresetList, and an error falls
        // back to the default-only list.
        AppApiClient.getInstance().getProfileApi().getChatBackgrounds()
                .compose(N.IOMain())
                .subscribe(
                        result -> runOnUiThread(() -> applyPresetList(result)),
                        t -> onPresetLoadError(t)
                );
    }

    /** The preset list result, applied on the UI thread. */
    public static void onPresetListResultPosted(ChatBackgroundActivity activity, AppApiResult result) {
        activity.runOnUiThread(() -> activity.applyPresetList(result));
    }

    /** The save call after an upload failed; the message is posted to the UI thread. */
    public static void onUploadErrorPosted(ChatBackgroundActivity activity, Throwable t) {
        activity.handleUploadError(t);
    }

    /** The list falls back to the default item alone (preset load failed). */
    public static void onPresetLoadFallback(ChatBackgroundActivity activity) {
        activity.applyEmptyPresetList();
    }

    /** The upload gave no URL: shown as an upload failure. */
    public static void onUploadCancelled(ChatBackgroundActivity activity) {
        activity.handleUploadFailed(null);
    }

    /** The picked image was uploaded: the URL is saved. */
    public static void onUploadSucceeded(ChatBackgroundActivity activity, String url) throws Exception {
        activity.handleUploadUrl(url);
    }

    /** The upload failed; the message is shown on the UI thread. */
    public static void onUploadFailed(ChatBackgroundActivity activity, Throwable t) {
        activity.runOnUiThread(() -> activity.handleUploadFailed(t));
    }

    /** The uploaded URL saved for this conversation only, on the UI thread. */
    public static void onUploadSavedLocally(ChatBackgroundActivity activity, String url) {
        activity.handleUploadSavedLocally(url);
    }

    private void applyPresetList(AppApiResult<List<ChatBackgroundItem>> result) {
        List<ChatBackgroundItem> list = null;
        // A failed result or missing data is treated like a null list, so the grid still gets the
        // default item.
        if (result != null && result.isSuccess() && result.getData() != null) {
            list = result.getData();
        }
        List<ChatBackgroundItem> presets = buildPresetListWithDefault(list);
        // The adapter's own list is refilled in place. The selection is restored afterwards
        // because the positions have changed.
        List<ChatBackgroundItem> items = adapter.items;
        items.clear();
        if (presets != null) {
            items.addAll(presets);
        }
        adapter.notifyDataSetChanged();
        restoreSelectedFromSaved();
    }

    /** 首项为默认背景，其后为服务端预设（跳过默认背景地址）。 */
    private List<ChatBackgroundItem> buildPresetListWithDefault(List<ChatBackgroundItem> serverItems) {
        ArrayList<ChatBackgroundItem> items = new ArrayList<>();
        items.add(createDefaultBackgroundItem());
        if (serverItems != null) {
            for (ChatBackgroundItem item : serverItems) {
                if (item != null && !ChatBackgroundDefaults.isDefaultBackgroundUrl(item.getImageUrl())) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private ChatBackgroundItem createDefaultBackgroundItem() {
        ChatBackgroundItem item = new ChatBackgroundItem();
        item.setId(0L);
        item.setName(getString(R.string.chat_bg_default));
        item.setImageUrl("openim://chat-background/default");
        // Integer.MIN_VALUE is the lowest possible sort order, so no server item can sort ahead of
        // it.
        item.setSortOrder(Integer.MIN_VALUE);
        return item;
    }

    private void onPresetLoadError(Throwable t) {
        runOnUiThread(() -> {
            applyEmptyPresetList();
        });
    }

    /** The preset list failed to load (CallbackDispatcher kind 17). */
    public static void onLoadPresetListError(ChatBackgroundActivity activity, Throwable t) {
        activity.onPresetLoadError(t);
    }

    /**
     * Equivalent to applyPresetList with a null list: the grid holds only the default item.
     */
    private void applyEmptyPresetList() {
        List<ChatBackgroundItem> presets = buildPresetListWithDefault(null);
        List<ChatBackgroundItem> items = adapter.items;
        items.clear();
        if (presets != null) {
            items.addAll(presets);
        }
        adapter.notifyDataSetChanged();
        restoreSelectedFromSaved();
    }

    /**
     * Picks the grid position that matches the stored background. A default or unset background
     * selects position 0. Otherwise the first item whose URL equals the stored one is selected,
     * and if none matches it sets -1 (a custom image or nothing).
     */
    private void restoreSelectedFromSaved() {
        String saved;
        if (localBackgroundKey != null) {
            // 本地模式：读取每会话键
            saved = SharedPreferencesUtil.get(this).getString(localBackgroundKey);
        } else {
            saved = SharedPreferencesUtil.get(this).getString("chat_background_url");
        }
        // In per-conversation mode the global flag is read only when the fallback below applies.
        int savedGlobal = (localBackgroundKey != null) ? 0
                : SharedPreferencesUtil.get(this).getInteger("chat_background_global");
        // For example, a conversation with no stored value but a global preset URL selects that
        // global preset's cell.
        if (localBackgroundKey != null && android.text.TextUtils.isEmpty(saved)) {
            // 会话尚未写过本地背景时回退到全局设置
            saved = SharedPreferencesUtil.get(this).getString("chat_background_url");
            savedGlobal = SharedPreferencesUtil.get(this).getInteger("chat_background_global");
        }
        // 默认背景或未设置全局背景时，选中首项（默认背景）
        if (ChatBackgroundDefaults.isDefaultBackgroundUrl(saved)
                || ChatBackgroundDefaults.isUnsetGlobalBackground(saved, savedGlobal)) {
            selectedPresetIndex = 0;
            adapter.setSelectedPosition(0);
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ChatBackgroundItem item = null;
            // Bounds check in case getItemCount and the list size ever differ.
            if (i >= 0 && i < adapter.items.size()) {
                item = adapter.items.get(i);
            }
            if (item != null && saved != null && saved.equals(item.getImageUrl())) {
                selectedPresetIndex = i;
                adapter.setSelectedPosition(i);
                return;
            }
        }
        selectedPresetIndex = -1;
        adapter.setSelectedPosition(-1);
    }

    private void updateCustomRowState() {
        // An upload that ends after the page was destroyed (rotation, left) has saved its result;
        // there is no row left to show it in.
        if (isDestroyed()) {
            return;
        }
        String saved;
        // Unlike restoreSelectedFromSaved, this reads only the current scope's key with no global
        // fallback. A conversation without its own value therefore never shows as customized.
        if (localBackgroundKey != null) {
            saved = SharedPreferencesUtil.get(this).getString(localBackgroundKey);
        } else {
            saved = SharedPreferencesUtil.get(this).getString("chat_background_url");
        }
        // For example, a stored uploaded URL that matches no grid item leaves the index at -1.
        // That gives the checkmark, the "custom set" hint and a thumbnail of the stored URL.
        boolean customized = selectedPresetIndex == -1
                && !android.text.TextUtils.isEmpty(saved)
                && !ChatBackgroundDefaults.isDefaultBackgroundUrl(saved);
        // 仅在已自定义背景时显示勾选
        view.checkCustomize.setVisibility(customized ? android.view.View.VISIBLE : android.view.View.GONE);
        view.customHint.setText(customized ? getString(R.string.chat_bg_custom_set) : getString(R.string.chat_bg_select_from_album));
        if (customized && !android.text.TextUtils.isEmpty(saved)) {
            view.customThumb.setVisibility(android.view.View.VISIBLE);
            view.customDefaultIcon.setVisibility(android.view.View.GONE);
            Glide.with(this)
                    .load(saved)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
                    .into(view.customThumb);
        } else {
            view.customThumb.setVisibility(android.view.View.GONE);
            view.customDefaultIcon.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void openPreviewUrl(String url) {
        // An empty URL opens nothing.
        if (android.text.TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, ChatBackgroundPreviewActivity.class);
        intent.putExtra("background_url", url);
        startBackgroundPreview(intent);
    }

    private void openPreviewDefault() {
        Intent intent = new Intent(this, ChatBackgroundPreviewActivity.class);
        intent.putExtra("default_background", true);
        startBackgroundPreview(intent);
    }

    private void startBackgroundPreview(Intent intent) {
        // Forwards the same group and conversation ids, so the preview works on the same scope as
        // this page.
        intent.putExtra("group_id", forGroupId);
        intent.putExtra("conversation_id", getIntent().getStringExtra("conversation_id"));
        startActivity(intent);
    }

    private void uploadAndSaveChatBackground(String filePath) {
        // Every outcome below ends in cancelWaiting: upload error, empty URL, local save, server
        // save result and server save error.
        showWaiting();
        // The upload subscription does no thread switching here, so the handlers post their UI
        // work with runOnUiThread.
        FileUploader.getInstance().upload(filePath)
                .subscribe(
                        url -> handleUploadUrl(url),
                        t -> runOnUiThread(() -> handleUploadFailed(t))
                );
    }

    private void handleUploadUrl(String url) throws Exception {
        // An empty or missing URL counts as an upload failure with no message.
        if (null == url || url.isEmpty()) {
            runOnUiThread(() -> handleUploadFailed(null));
        } else if (null != localBackgroundKey) {
            runOnUiThread(() -> handleUploadSavedLocally(url));
        } else {
            // In global mode the URL is written to the preferences only after the server accepts
            // it.
            AppApiClient.getInstance().getProfileApi().saveChatBackground(url)
                    .compose(N.IOMain()).subscribe(
                            result -> runOnUiThread(() -> handleUploadSaveResult(result, url)),
                            t -> handleUploadError(t)
                    );
        }
    }

    private void handleUploadSavedLocally(String url) {
        cancelWaiting();
        // Writes only the per-conversation key, and the global keys stay untouched.
        SharedPreferencesUtil.get(this).setCache(localBackgroundKey, url);
        // 通知其他监听方背景已变更
        Obs.newMessage(10005, null);
        // An uploaded image is never a preset, so no grid cell stays selected.
        selectedPresetIndex = -1;
        adapter.setSelectedPosition(-1);
        updateCustomRowState();
        Toast.makeText(this, getString(R.string.chat_bg_saved), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        // Runs after the local save has already succeeded. A sync failure only shows a toast and
        // does not undo the local value.
        trySyncGroupChatBgToExIfAdmin(url);
    }

    /**
     * 当前用户为群主或管理员时，将本地保存的背景同步到群扩展信息。
     */
    private void trySyncGroupChatBgToExIfAdmin(String url) {
        // Applies only to group backgrounds with a URL, only for the group owner or an admin, and
        // only when GroupInfoExChatBackground accepts the URL. Each gate returns quietly.
        if (null == forGroupId || android.text.TextUtils.isEmpty(url)) {
            return;
        }
        if (!GroupVM.isEasyGroupVmOwnerOrAdmin(forGroupId)) {
            return;
        }
        if (!GroupInfoExChatBackground.isUrlOkForGroupEx(url)) {
            return;
        }
        GroupVM.syncGroupChatBackgroundToServer(forGroupId, url, new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    // 背景已写本地成功；ex 失败时展示后端提示，无则文案兜底
                    String msg = (null == error ? "" : error.trim());
                    if (msg.isEmpty()) msg = getString(R.string.chat_bg_group_ex_sync_failed);
                    toast(msg);
                });
            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }

    public void handleUploadSaveResult(AppApiResult<?> result, String url) {
        cancelWaiting();
        if (result != null && result.isSuccess()) {
            // The global flag is stored as 0 next to the URL. restoreSelectedFromSaved passes both
            // values to isUnsetGlobalBackground.
            SharedPreferencesUtil.get(this).setCache("chat_background_global", 0);
            SharedPreferencesUtil.get(this).setCache("chat_background_url", url);
            Obs.newMessage(10005, null);
            selectedPresetIndex = -1;
            adapter.setSelectedPosition(-1);
            updateCustomRowState();
            Toast.makeText(this, getString(R.string.chat_bg_saved), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
        } else {
            // The server message, when present, is appended to the save-failed text.
            Toast.makeText(this, getString(R.string.chat_bg_save_failed) + (result != null ? result.getMsg() : ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void handleUploadError(Throwable t) {
        handleUploadFailure(t);
    }

    /**
     * Must be called on the UI thread, and callers post to it first. It reports an upload failure.
     */
    private void handleUploadFailed(Throwable t) {
        cancelWaiting();
        Toast.makeText(this, getString(R.string.chat_bg_upload_failed) + (t != null ? t.getMessage() : ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts itself to the UI thread and reports a save failure, with a different text from
     * handleUploadFailed.
     */
    public void handleUploadFailure(Throwable t) {
        runOnUiThread(() -> {
            cancelWaiting();
            Toast.makeText(this, getString(R.string.chat_bg_save_failed) + (t != null ? t.getMessage() : ""), Toast.LENGTH_SHORT).show();
        });
    }

}
