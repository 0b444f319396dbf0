package com.lorvovo.chat.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.databinding.ActivityMessageFavoriteDetailBinding;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jieqiunvshen.app.R;

import app.listeners.DownloadFileConsumer;
import app.listeners.FileMessageInfo;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.utils.ChatFilePolicy;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.widget.ProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.Date;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shows one favorited message as a merged forward, a file, an image, a video or plain text,
 * checked in that order.
 */
public class MessageFavoriteDetailActivity extends BaseActivity<BaseViewModel, ActivityMessageFavoriteDetailBinding> {

    public static final Gson gson = new Gson();

    public MessageFavoriteItemVo item;
    public ProgressDialog progressDialog;
    public Common.DownloadCancellation downloadCancellation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMessageFavoriteDetailBinding.inflate(getLayoutInflater()));
        // The screen cannot render without the item, so it closes.
        item = (MessageFavoriteItemVo) getIntent().getSerializableExtra("item");
        if (item == null) {
            finish();
            return;
        }

        // Setting even a null listener marks the root clickable, so taps on empty space are
        // consumed.
        view.getRoot().setOnClickListener(null);
        view.back.setOnClickListener(v -> finish());

        String senderNameText1 = item.getSenderNickname() != null ? item.getSenderNickname() : "";
        String timeText = item.getCreateTime() != null ? item.getCreateTime() : "";
        // The original send time is used only when createTime is absent, and 0 counts as absent.
        // It is read as epoch milliseconds.
        if (item.getCreateTime() == null && item.getOriginalSendTime() != null && item.getOriginalSendTime() != 0) {
            timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getOriginalSendTime()));
        }
        view.sourceLine.setText(getString(R.string.message_favorite_from, senderNameText1, timeText));

        // All content views start hidden, and each branch below reveals exactly one.
        view.contentText.setVisibility(View.GONE);
        view.contentImage.setVisibility(View.GONE);
        view.contentVideoWrap.setVisibility(View.GONE);
        view.contentMergeWrap.setVisibility(View.GONE);

        Integer messageType = item.getMessageType();
        String jsonContent = item.getContentJson();
        String text = item.getContentText() != null ? item.getContentText() : "";

        // Merge forward type: detect by content structure
        boolean isMerge = false;
        // A JSON object with a non-null "title" or "mergeTitle" counts as a merged forward.
        // Unparseable content does not.
        if (jsonContent != null && !jsonContent.isEmpty()) {
            try {
                JsonObject obj = gson.fromJson(jsonContent, JsonObject.class);
                isMerge = obj != null && (obj.has("title") && !obj.get("title").isJsonNull() || obj.has("mergeTitle") && !obj.get("mergeTitle").isJsonNull());
            } catch (Exception ignored) {
            }
        }
        if (isMerge) {
            view.contentMergeWrap.setVisibility(View.VISIBLE);
            String summary = text;
            if (!jsonContent.isEmpty()) {
                try {
                    JsonObject contentObj = gson.fromJson(jsonContent, JsonObject.class);
                    if (contentObj != null) {
                        StringBuilder summaryBuilder = new StringBuilder();
                        if (contentObj.has("summary") && contentObj.get("summary").isJsonArray()) {
                            // At most 10 lines are taken from each array, so up to 20 in total,
                            // with "summary" lines first. If neither array yields a line,
                            // contentText is shown.
                            for (int dec = 0; dec < contentObj.getAsJsonArray("summary").size() && dec < 10; dec++) {
                                if (summaryBuilder.length() > 0) summaryBuilder.append("\n");
                                summaryBuilder.append(contentObj.getAsJsonArray("summary").get(dec).getAsString());
                            }
                        }
                        if (contentObj.has("mergeSummaryLines") && contentObj.get("mergeSummaryLines").isJsonArray()) {
                            for (int dec = 0; dec < contentObj.getAsJsonArray("mergeSummaryLines").size() && dec < 10; dec++) {
                                if (summaryBuilder.length() > 0) summaryBuilder.append("\n");
                                summaryBuilder.append(contentObj.getAsJsonArray("mergeSummaryLines").get(dec).getAsString());
                            }
                        }
                        if (summaryBuilder.length() > 0) summary = summaryBuilder.toString();
                    }
                } catch (Exception ignored) {
                }
            }
            view.contentMergeSummary.setText(summary != null ? summary : text);
            view.btnOpenMergeDetail.setOnClickListener(v -> {
                // Quietly nothing when parsing fails or there are neither items nor lines.
                MessageFavoriteListActivity.ParsedMergeContent parsed = MessageFavoriteListActivity.parseMergeContent(item.getContentJson(), item.getContentText());
                if (parsed == null) return;
                ForwardVM forwardVM = Easy.installVM(ForwardVM.class);
                forwardVM.mergeSourceMessages = null;
                forwardVM.mergeForwardItems = parsed.items;
                forwardVM.mergeTitle = parsed.title == null ? getString(R.string.message_favourite) : parsed.title;
                forwardVM.mergeSummaryLines = parsed.summaryLines;
                // With only summary lines, each line becomes an item with a blank name and face.
                if (forwardVM.mergeForwardItems.isEmpty()) {
                    for (String line : forwardVM.mergeSummaryLines) {
                        LinkedHashMap<String, Object> entry = new LinkedHashMap<>();
                        entry.put("nickname", "");
                        entry.put("faceUrl", "");
                        entry.put("contentText", line);
                        entry.put("sendTime", item.getOriginalSendTime() != null ? item.getOriginalSendTime().longValue() : 0L);
                        forwardVM.mergeForwardItems.add(entry);
                    }
                }
                if (!forwardVM.mergeForwardItems.isEmpty()) {
                    ARouter.getInstance().build("/conversation/MergeChatHistoryActivity").withString("name", forwardVM.mergeTitle).navigation(this);
                }
            });
            return;
        }

        // File messages are checked before the type-based image and video branches.
        if (FileMessageInfo.isFileMessage(item)) {
            FileMessageInfo fi = FileMessageInfo.parseFileInfo(item);
            view.contentText.setVisibility(View.VISIBLE);
            view.contentText.setText(fi.describe(this) + "\n点击查看");
            view.contentText.setOnClickListener(v -> openFile(fi));
            return;
        }

        // Type 102 is handled as an image. Without a usable URL it falls back to the text.
        if (messageType != null && messageType == 102 && jsonContent != null) {
            String imageUrl = extractImageUrl(jsonContent);
            if (imageUrl != null) {
                view.contentImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(MediaUrlPolicy.forDisplay(imageUrl)).fitCenter()
                        .into(view.contentImage);
                view.contentImage.setOnClickListener(v -> {
                    PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(imageUrl);
                    mediaData.mediaUrl = imageUrl;
                    mediaData.isVideo = false;
                    Easy.installVM(PreviewMediaVM.class).preview(mediaData);
                    startActivity(new Intent(this, PreviewMediaActivity.class));
                });
            } else {
                view.contentText.setVisibility(View.VISIBLE);
                view.contentText.setText(text);
            }
            return;
        }

        // Type 104 is handled as a video thumbnail. Without a usable URL it falls back to the
        // text.
        if (messageType != null && messageType == 104 && jsonContent != null) {
            String videoUrl = extractVideoUrl(jsonContent);
            if (videoUrl != null) {
                view.contentVideoWrap.setVisibility(View.VISIBLE);
                Glide.with(this).load(MediaUrlPolicy.forDisplay(videoUrl)).fitCenter()
                        .into(view.contentVideoThumb);
                view.contentVideoWrap.setOnClickListener(v -> {
                    // Only a video.videoUrl in the content opens the player.
                    String playUrl = null;
                    try {
                        JsonObject videoObj = gson.fromJson(jsonContent, JsonObject.class).getAsJsonObject("video");
                        if (videoObj.has("videoUrl") && !videoObj.get("videoUrl").isJsonNull()) {
                            playUrl = videoObj.get("videoUrl").getAsString();
                        }
                    } catch (Exception e) {
                        // unparsable content: no video to preview
                    }
                    if (playUrl != null) {
                        PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(playUrl);
                        mediaData.mediaUrl = playUrl;
                        mediaData.thumbnail = videoUrl;
                        mediaData.isVideo = true;
                        Easy.installVM(PreviewMediaVM.class).preview(mediaData);
                        startActivity(new Intent(this, PreviewMediaActivity.class));
                    }
                });
            } else {
                view.contentText.setVisibility(View.VISIBLE);
                view.contentText.setText(text);
            }
            return;
        }

        view.contentText.setVisibility(View.VISIBLE);
        view.contentText.setText(text);
    }

    /**
     * Opens the favorited file, downloading it first into filesDir/chat-files unless a copy is
     * already there. Only http and https addresses are fetched.
     */
    public final void openFile(FileMessageInfo fileInfo) {
        // A download is already running.
        if (downloadCancellation != null) return;
        Uri uri = Uri.parse(fileInfo.url);
        if (!"https".equalsIgnoreCase(uri.getScheme()) && !"http".equalsIgnoreCase(uri.getScheme())) {
            Toast.makeText(this, "\u6587\u4ef6\u5730\u5740\u4e0d\u53ef\u7528\uff0c\u8bf7\u4ece\u539f\u804a\u5929\u91cd\u65b0\u6536\u85cf", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(getFilesDir(), "chat-files");
        if (!dir.isDirectory() && !dir.mkdirs()) return;
        String displayUrl = MediaUrlPolicy.forDisplay(fileInfo.url);
        File cachedFile = new File(dir, Common.md5(displayUrl) + "_" + ChatFilePolicy.safeName(fileInfo.fileName));
        // A zero-length file counts as not cached and is downloaded again.
        if (cachedFile.isFile() && cachedFile.length() > 0L) {
            try {
                GetFilePathFromUri.openFile(this, cachedFile.getAbsolutePath());
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "\u8bf7\u5b89\u88c5\u652f\u6301\u6b64\u6587\u4ef6\u683c\u5f0f\u7684\u5e94\u7528\u540e\u67e5\u770b", Toast.LENGTH_LONG).show();
            }
            return;
        }
        File partFile = new File(dir, cachedFile.getName() + "." + UUID.randomUUID() + ".part");
        Common.DownloadCancellation cancellation = new Common.DownloadCancellation();
        downloadCancellation = cancellation;
        progressDialog = new ProgressDialog(this);
        progressDialog.setInfo("\u6b63\u5728\u4e0b\u8f7d\u6587\u4ef6");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(d -> cancellation.cancel());
        progressDialog.show();
        Common.downloadFileToFile(displayUrl, partFile, cancellation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadFileConsumer(this, cancellation, partFile, cachedFile), error -> {
                    // The partial file goes and the handle is cleared before any UI work.
                    partFile.delete();
                    downloadCancellation = null;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A deliberate cancel shows no error.
                    if (!isFinishing() && !isDestroyed() && !cancellation.isCancelled()) {
                        Toast.makeText(this, "\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u70b9\u51fb\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Prefers sourceUrl over snapshotUrl. It returns null when "picture" is missing or not an
     * object, or the JSON is malformed.
     */
    public static String extractImageUrl(String json) {
        try {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            if (obj != null && obj.has("picture")) {
                JsonObject pic = obj.getAsJsonObject("picture");
                String url = pic.has("sourceUrl") && !pic.get("sourceUrl").isJsonNull() ? pic.get("sourceUrl").getAsString() : null;
                if (url == null && pic.has("snapshotUrl") && !pic.get("snapshotUrl").isJsonNull()) {
                    url = pic.get("snapshotUrl").getAsString();
                }
                return url;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Prefers snapshotUrl over videoUrl, because the result is loaded as a thumbnail image. It
     * returns null on missing or malformed data.
     */
    public static String extractVideoUrl(String json) {
        try {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            if (obj != null && obj.has("video")) {
                JsonObject video = obj.getAsJsonObject("video");
                String url = video.has("snapshotUrl") && !video.get("snapshotUrl").isJsonNull() ? video.get("snapshotUrl").getAsString() : null;
                if (url == null && video.has("videoUrl") && !video.get("videoUrl").isJsonNull()) {
                    url = video.get("videoUrl").getAsString();
                }
                return url;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        // Stops a running download and closes its dialog, so neither outlives the activity.
        if (downloadCancellation != null) {
            downloadCancellation.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
