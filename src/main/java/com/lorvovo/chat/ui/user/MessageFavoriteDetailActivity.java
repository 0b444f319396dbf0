/*
 * Shows one favorited message, passed as the serializable "item" extra, and closes the screen if
 * it is missing. A header line combines the sender's nickname and a time. All four content areas
 * are hidden first, then exactly one branch shows its area and returns: merged forward (detected
 * by JSON keys), file, image (type 102), video (type 104), or plain text. onDestroy cancels any
 * download held in downloadCancellation and dismisses progressDialog if it is showing.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.databinding.ActivityMessageFavoriteDetailBinding;
import com.lorvovo.chat.ui.main.ActionClickListener;
import com.lorvovo.chat.ui.main.ClickHandler;
import com.lorvovo.chat.ui.main.DispatchingClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jieqiunvshen.app.R;

import app.listeners.FileMessageInfo;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners.ButtonClickListener;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.widget.ProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageFavoriteDetailActivity extends BaseActivity<BaseViewModel, ActivityMessageFavoriteDetailBinding> {

    /**
     * One shared Gson instance used by onCreate and both static URL extractors.
     */
    public static final Gson gson = new Gson();

    public MessageFavoriteItemVo item;
    public ProgressDialog progressDialog;
    public Common.DownloadCancellation downloadCancellation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMessageFavoriteDetailBinding.inflate(getLayoutInflater()));
        // A missing item ends the screen before any view is filled.
        item = (MessageFavoriteItemVo) getIntent().getSerializableExtra("item");
        if (item == null) {
            finish();
            return;
        }

        view.getRoot().setOnClickListener(null);
        view.back.setOnClickListener(new ViewClickHandler(this, 28));

        String senderNameText1 = item.getSenderNickname() != null ? item.getSenderNickname() : "";
        // createTime is used as given whenever it is present. Only when it is null and
        // originalSendTime is non-zero is the epoch-millisecond value formatted as yyyy-MM-dd
        // HH:mm in the default locale; otherwise the time is an empty string.
        String timeText = item.getCreateTime() != null ? item.getCreateTime() : "";
        if (item.getCreateTime() == null && item.getOriginalSendTime() != null && item.getOriginalSendTime() != 0) {
            timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getOriginalSendTime()));
        }
        view.sourceLine.setText(getString(R.string.message_favorite_from, senderNameText1, timeText));

        // Hiding every area first guarantees that only the branch chosen below shows anything.
        view.contentText.setVisibility(View.GONE);
        view.contentImage.setVisibility(View.GONE);
        view.contentVideoWrap.setVisibility(View.GONE);
        view.contentMergeWrap.setVisibility(View.GONE);

        Integer messageType = item.getMessageType();
        String jsonContent = item.getContentJson();
        String text = item.getContentText() != null ? item.getContentText() : "";

        // Merge forward type: detect by content structure
        boolean isMerge = false;
        if (jsonContent != null && !jsonContent.isEmpty()) {
            try {
                JsonObject obj = gson.fromJson(jsonContent, JsonObject.class);
                // Because && binds tighter than ||, this reads as either a non-null "title" or a
                // non-null "mergeTitle". Invalid JSON is caught, leaves isMerge false, and the
                // message falls through to the other branches.
                isMerge = obj != null && (obj.has("title") && !obj.get("title").isJsonNull() || obj.has("mergeTitle") && !obj.get("mergeTitle").isJsonNull());
            } catch (Exception ignored) {
            }
        }
        if (isMerge) {
            view.contentMergeWrap.setVisibility(View.VISIBLE);
            String summary = text;
            // jsonContent is non-null here, because isMerge can only be true after a successful
            // parse.
            if (!jsonContent.isEmpty()) {
                try {
                    JsonObject contentObj = gson.fromJson(jsonContent, JsonObject.class);
                    if (contentObj != null) {
                        StringBuilder summaryBuilder = new StringBuilder();
                        if (contentObj.has("summary") && contentObj.get("summary").isJsonArray()) {
                            // Takes at most 10 lines from "summary" and then at most 10 from
                            // "mergeSummaryLines", joined by newlines, so up to 20 lines in total.
                            // Example: 12 summary entries show only the first 10. An element that
                            // is not a string throws, and the whole summary falls back to text.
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
                        // When neither array yields a line, the summary stays the plain content
                        // text.
                        if (summaryBuilder.length() > 0) summary = summaryBuilder.toString();
                    }
                } catch (Exception ignored) {
                }
            }
            view.contentMergeSummary.setText(summary != null ? summary : text);
            view.btnOpenMergeDetail.setOnClickListener(new ButtonClickListener(this, 25));
            return;
        }

        // The file check runs before the type checks, so a file message never reaches the image or
        // video branches.
        if (FileMessageInfo.isFileMessage(item)) {
            FileMessageInfo fi = FileMessageInfo.parseFileInfo(item);
            view.contentText.setVisibility(View.VISIBLE);
            view.contentText.setText(fi.describe(this) + "\n点击查看");
            view.contentText.setOnClickListener(new ClickHandler(3, this, fi));
            return;
        }

        // If no image URL can be found, the plain text is shown instead of an empty image.
        if (messageType != null && messageType == 102 && jsonContent != null) {
            String imageUrl = extractImageUrl(jsonContent);
            if (imageUrl != null) {
                view.contentImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(MediaUrlPolicy.forDisplay(imageUrl)).fitCenter()
                        .into(view.contentImage);
                view.contentImage.setOnClickListener(new ActionClickListener(5, this, jsonContent));
            } else {
                view.contentText.setVisibility(View.VISIBLE);
                view.contentText.setText(text);
            }
            return;
        }

        // The URL found is loaded as a thumbnail into contentVideoThumb; if there is none, the
        // plain text is shown.
        if (messageType != null && messageType == 104 && jsonContent != null) {
            String videoUrl = extractVideoUrl(jsonContent);
            if (videoUrl != null) {
                view.contentVideoWrap.setVisibility(View.VISIBLE);
                Glide.with(this).load(MediaUrlPolicy.forDisplay(videoUrl)).fitCenter()
                        .into(view.contentVideoThumb);
                view.contentVideoWrap.setOnClickListener(new DispatchingClickListener(4, this, jsonContent));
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
     * Prefers picture.sourceUrl and falls back to picture.snapshotUrl. Returns null if "picture"
     * is absent, if both fields are missing or JSON null, or if parsing throws, for example when
     * "picture" is not an object.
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
     * The order is the reverse of the image case: video.snapshotUrl comes first and video.videoUrl
     * is the fallback. Returns null on the same conditions as extractImageUrl.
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
        // Cancels a running download and closes its progress dialog before the base teardown, so
        // neither outlives the screen.
        if (downloadCancellation != null) {
            downloadCancellation.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
