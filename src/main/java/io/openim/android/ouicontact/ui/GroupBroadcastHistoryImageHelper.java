/*
 * Works out the thumbnail, preview and playback URLs and the size for a broadcast history record's
 * picture or video, then shows the thumbnail with Glide and opens a preview on tap.
 * resolveMediaDisplay starts from the record's stored fields, merges in the picture or video
 * element parsed from the record's message JSON, and then fills any gaps with fallbacks. Both bind
 * and buildPreviewData read its result. The thumbnail box is sized by applyChatDetailImageSize
 * twice: first from the known dimensions, then from the loaded drawable. openPreview tries an
 * in-place overlay first and otherwise starts PreviewMediaActivity after filling a PreviewMediaVM.
 */
package io.openim.android.ouicontact.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.im.GroupBroadcastMediaUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.VideoElem;

/** 大转发历史：图片/视频缩略图、预览、聊天详情尺寸与 Glide 样式。 */
public final class GroupBroadcastHistoryImageHelper {

    /**
     * Width-to-height ratio used only when neither the media nor the default-aspect drawable gives
     * a usable size.
     */
    private static final float CHAT_DETAIL_IMAGE_DEFAULT_ASPECT = 3f / 4f;

    /**
     * Base outer height of the thumbnail cell; the margin is taken off both edges to get the image
     * height.
     */
    private static final int CHAT_DETAIL_IMAGE_H_DP = 200;

    /**
     * Margin on each side, so it is subtracted twice from each inner dimension and added back
     * twice for the outer size.
     */
    private static final int CHAT_IMAGE_CELL_IMAGE_MARGIN_DP = 1;

    private static final int CHAT_IMAGE_CELL_INNER_CORNER_DP = 6;

    /** 缩略图加载前的占位（透明）。 */
    private static final ColorDrawable GLIDE_IMAGE_TRANSPARENT_PLACEHOLDER =
            new ColorDrawable(Color.TRANSPARENT);

    private GroupBroadcastHistoryImageHelper() {
    }

    /**
     * Mutable result of resolveMediaDisplay. URL fields may stay null, and width and height stay 0
     * when no source gives a size.
     */
    public static final class MediaDisplay {
        String displayUrl;
        String thumbnailUrl;
        String previewUrl;
        String playUrl;
        String sourceUrl;
        int width;
        int height;
        boolean isVideo;

        private MediaDisplay() {
        }
    }

    public static void bind(
            FrameLayout thumbRoot,
            ImageView imageView,
            ImageView videoIcon,
            GroupBroadcastRecord record
    ) {
        // With no display URL the cell is fully hidden and its Glide request cleared, so a reused
        // view keeps no old image, pending load or click handler.
        MediaDisplay media = resolveMediaDisplay(record);
        if (TextUtils.isEmpty(media.displayUrl)) {
            thumbRoot.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            if (videoIcon != null) {
                videoIcon.setVisibility(View.GONE);
            }
            Glide.with(imageView).clear(imageView);
            thumbRoot.setOnClickListener(null);
            return;
        }
        thumbRoot.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // Sizing from the known dimensions before loading lets the layout reserve space; the
        // listener resizes once real pixels arrive.
        applyChatDetailImageSize(thumbRoot, media.width, media.height);
        int corner = Common.dp2px(CHAT_IMAGE_CELL_INNER_CORNER_DP);
        boolean video = media.isVideo;
        // The scale type matches the transform below: videos are cropped to fill the box, while
        // pictures are fitted whole inside it.
        imageView.setScaleType(video ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        RequestBuilder<Drawable> request = Glide.with(BaseApp.inst())
                .load(media.displayUrl)
                .placeholder(GLIDE_IMAGE_TRANSPARENT_PLACEHOLDER)
                .error(io.openim.android.ouicore.R.mipmap.icon_default_list_long);
        if (video) {
            request.transform(new CenterCrop(), new RoundedCorners(corner));
        } else {
            request.transform(new FitCenter(), new RoundedCorners(corner));
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide show the error drawable itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The loaded drawable's intrinsic size replaces dimensions that may be missing or
                // wrong in the record. Returning false lets Glide still set the drawable into the
                // view.
                int iw = resource.getIntrinsicWidth();
                int ih = resource.getIntrinsicHeight();
                if (iw > 0 && ih > 0) {
                    applyChatDetailImageSize(thumbRoot, iw, ih);
                }
                return false;
            }
        }).into(imageView);
        if (videoIcon != null) {
            videoIcon.setVisibility(video ? View.VISIBLE : View.GONE);
        }
        // The preview is anchored to the image view, not the frame, so its placeholder and start
        // position come from the image.
        thumbRoot.setOnClickListener(v -> handlePreviewClick(imageView, record, v));
    }

    private static void handlePreviewClick(ImageView imageView, GroupBroadcastRecord record, View thumbRoot) {
        openPreview(imageView, record);
    }

    /**
     * Does nothing when no preview URL can be built. When showFrom returns true the overlay has
     * taken over; otherwise the same data goes to the activity.
     */
    public static void openPreview(View anchor, GroupBroadcastRecord record) {
        PreviewMediaVM.MediaData data = buildPreviewData(record);
        if (data == null || TextUtils.isEmpty(data.mediaUrl)) {
            return;
        }
        data.chatPlaceholder = MediaPreviewOverlay.copyPlaceholderFromView(anchor);
        Message favMsg = parseMessage(record);
        if (MediaPreviewOverlay.showFrom(anchor, data, favMsg, "", 0)) {
            return;
        }
        // The view model is filled before the activity is started, with the same empty
        // conversation id and type 0 passed to the overlay.
        PreviewMediaVM previewMediaVM = Easy.installVM(PreviewMediaVM.class);
        previewMediaVM.preview(data);
        previewMediaVM.messageForFavorite = favMsg;
        previewMediaVM.favoriteConversationId = "";
        previewMediaVM.favoriteConversationType = 0;
        anchor.getContext().startActivity(new Intent(anchor.getContext(), PreviewMediaActivity.class));
    }

    /**
     * A parsed video message takes priority and is read straight from its element; everything else
     * goes through resolveMediaDisplay. Returns null whenever no playable or viewable URL exists.
     */
    private static PreviewMediaVM.MediaData buildPreviewData(GroupBroadcastRecord record) {
        if (record == null) {
            return null;
        }
        // A null recordId becomes an empty string so MediaData never gets a null id.
        String recordId = record.recordId != null ? record.recordId : "";
        Message message = parseMessage(record);
        // 104: video message
        if (message != null
                && message.getContentType() == 104
                && message.getVideoElem() != null) {
            VideoElem videoElem = message.getVideoElem();
            String videoUrl = GroupBroadcastMediaUtil.resolveVideoPlayUrl(videoElem);
            if (TextUtils.isEmpty(videoUrl)) {
                return null;
            }
            PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(recordId);
            data.isVideo = true;
            data.mediaUrl = videoUrl;
            String snapshot = GroupBroadcastMediaUtil.pickVideoSnapshotPath(videoElem);
            // The snapshot path is preferred, with the element's snapshot URL as the fallback.
            data.thumbnail = TextUtils.isEmpty(snapshot) ? videoElem.getSnapshotUrl() : snapshot;
            return data;
        }
        MediaDisplay media = resolveMediaDisplay(record);
        if (TextUtils.isEmpty(media.playUrl)
                && TextUtils.isEmpty(media.previewUrl)
                && TextUtils.isEmpty(media.displayUrl)) {
            return null;
        }
        PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(recordId);
        if (media.isVideo) {
            String videoUrl = !TextUtils.isEmpty(media.playUrl) ? media.playUrl : media.previewUrl;
            if (TextUtils.isEmpty(videoUrl)) {
                return null;
            }
            data.mediaUrl = videoUrl;
            data.isVideo = true;
            data.thumbnail = !TextUtils.isEmpty(media.thumbnailUrl) ? media.thumbnailUrl : media.displayUrl;
        } else {
            // Pictures open the preview URL (normally the original), falling back to the thumbnail
            // display URL.
            data.mediaUrl = !TextUtils.isEmpty(media.previewUrl) ? media.previewUrl : media.displayUrl;
            data.isVideo = false;
            data.thumbnail = media.thumbnailUrl;
        }
        return data;
    }

    /**
     * Never returns null: a null record gives all-null URLs, size 0x0 and isVideo false. The
     * record's local path comes first as the display URL. Its preview URL seeds both preview and
     * play, and the message element may later overwrite or add to these.
     */
    private static MediaDisplay resolveMediaDisplay(GroupBroadcastRecord record) {
        MediaDisplay media = new MediaDisplay();
        if (record == null) {
            return media;
        }
        // 104: video, 102: picture
        media.isVideo = record.contentType == 104;
        media.displayUrl = record.imageLocalPath;
        media.previewUrl = record.imagePreviewUrl;
        media.playUrl = record.imagePreviewUrl;
        media.width = record.imageWidth;
        media.height = record.imageHeight;

        // A missing or unparsable message JSON leaves only the record's own fields.
        Message message = parseMessage(record);
        if (message != null && message.getContentType() == 102 && message.getPictureElem() != null) {
            mergeFromPictureElem(media, message.getPictureElem());
        } else if (message != null && message.getContentType() == 104 && message.getVideoElem() != null) {
            media.isVideo = true;
            mergeFromVideoElem(media, message.getVideoElem());
        }

        if (TextUtils.isEmpty(media.displayUrl)) {
            media.displayUrl = media.thumbnailUrl;
        }
        // For videos the preview URL is always replaced by the play URL, so the two end up equal.
        if (media.isVideo) {
            if (TextUtils.isEmpty(media.playUrl) && message != null && message.getVideoElem() != null) {
                media.playUrl = GroupBroadcastMediaUtil.resolveVideoPlayUrl(message.getVideoElem());
            }
            media.previewUrl = media.playUrl;
        } else if (TextUtils.isEmpty(media.previewUrl)) {
            media.previewUrl = media.sourceUrl != null ? media.sourceUrl : media.displayUrl;
        }
        // The thumbnail falls back to the display URL, so bind and preview share the same image
        // when there is no separate snapshot.
        if (TextUtils.isEmpty(media.thumbnailUrl)) {
            media.thumbnailUrl = media.displayUrl;
        }
        return media;
    }

    /**
     * Fills the display URL only when the record had no local path, in this order: source path,
     * then snapshot URL, then source URL. The snapshot always replaces the thumbnail URL and, when
     * positive, the record's size. The source size is used only when no size is known yet.
     */
    private static void mergeFromPictureElem(MediaDisplay media, PictureElem picture) {
        if (picture == null) {
            return;
        }
        if (TextUtils.isEmpty(media.displayUrl)) {
            if (!TextUtils.isEmpty(picture.getSourcePath())) {
                media.displayUrl = picture.getSourcePath();
            } else if (picture.getSnapshotPicture() != null && !TextUtils.isEmpty(picture.getSnapshotPicture().getUrl())) {
                media.displayUrl = picture.getSnapshotPicture().getUrl();
            } else if (picture.getSourcePicture() != null && !TextUtils.isEmpty(picture.getSourcePicture().getUrl())) {
                media.displayUrl = picture.getSourcePicture().getUrl();
            }
        }
        if (picture.getSnapshotPicture() != null) {
            media.thumbnailUrl = picture.getSnapshotPicture().getUrl();
            int w = picture.getSnapshotPicture().getWidth();
            int h = picture.getSnapshotPicture().getHeight();
            if (w > 0 && h > 0) {
                media.width = w;
                media.height = h;
            }
        }
        if (picture.getSourcePicture() != null) {
            media.sourceUrl = picture.getSourcePicture().getUrl();
            if (TextUtils.isEmpty(media.previewUrl)) {
                media.previewUrl = media.sourceUrl;
            }
            if (media.width <= 0 || media.height <= 0) {
                media.width = picture.getSourcePicture().getWidth();
                media.height = picture.getSourcePicture().getHeight();
            }
        }
    }

    /**
     * Fills the display URL from the snapshot path only when it is still empty, but always
     * overwrites the thumbnail, play and preview URLs, even over the record's stored preview URL.
     */
    private static void mergeFromVideoElem(MediaDisplay media, VideoElem videoElem) {
        if (videoElem == null) {
            return;
        }
        if (TextUtils.isEmpty(media.displayUrl)) {
            media.displayUrl = GroupBroadcastMediaUtil.pickVideoSnapshotPath(videoElem);
        }
        media.thumbnailUrl = GroupBroadcastMediaUtil.pickVideoSnapshotPath(videoElem);
        if (TextUtils.isEmpty(media.thumbnailUrl)) {
            media.thumbnailUrl = videoElem.getSnapshotUrl();
        }
        media.playUrl = GroupBroadcastMediaUtil.resolveVideoPlayUrl(videoElem);
        media.previewUrl = media.playUrl;
        if (media.width <= 0 || media.height <= 0) {
            // Java zero-initialises the array, so both stay 0 if readVideoSize writes nothing, and
            // the default aspect is used later.
            int[] wh = new int[2];
            GroupBroadcastMediaUtil.readVideoSize(videoElem, wh);
            media.width = wh[0];
            media.height = wh[1];
        }
    }

    /**
     * Fits the image into a box of fixed height, at most half the screen wide and at least 48x56
     * dp, and sets the outer size on thumbRoot. Example at 3 px per dp on a 1080 px screen: h=600,
     * pad=3, img=594, maxWImg=534. A 4000x3000 image gives innerW=792, so it is capped at 534 with
     * innerH=401, making the outer box 540x407.
     */
    private static void applyChatDetailImageSize(View thumbRoot, int imageWidth, int imageHeight) {
        if (thumbRoot == null) {
            return;
        }
        int width = imageWidth;
        int height = imageHeight;
        // With no usable size, the default-aspect drawable's intrinsic size is tried; if that
        // fails too, r falls back to 3:4.
        if (width <= 0 || height <= 0) {
            Drawable defaultAspect = ContextCompat.getDrawable(
                    thumbRoot.getContext(),
                    io.openim.android.ouiconversation.R.drawable.chat_msg_image_default_aspect);
            if (defaultAspect != null) {
                int intrinsicW = defaultAspect.getIntrinsicWidth();
                int intrinsicH = defaultAspect.getIntrinsicHeight();
                if (intrinsicW > 0 && intrinsicH > 0) {
                    width = intrinsicW;
                    height = intrinsicH;
                }
            }
        }
        int h = Common.dp2px(CHAT_DETAIL_IMAGE_H_DP);
        int pad = Common.dp2px(CHAT_IMAGE_CELL_IMAGE_MARGIN_DP);
        DisplayMetrics dm = thumbRoot.getResources().getDisplayMetrics();
        int minW = Common.dp2px(48f);
        int minH = Common.dp2px(56f);
        int maxWOut = Math.max((int) (dm.widthPixels * 0.5f), minW);
        boolean hasImageSize = width > 0 && height > 0;
        float r = hasImageSize ? width / (float) height : CHAT_DETAIL_IMAGE_DEFAULT_ASPECT;
        int img = h - 2 * pad;
        // Clamping to at least 1 keeps the sizes positive even if the margin were larger than the
        // box.
        img = Math.max(1, img);
        int minImgW = Math.max(1, minW - 2 * pad);
        int minImgH = Math.max(1, minH - 2 * pad);
        int maxWImg = Math.max(maxWOut - 2 * pad, minImgW);
        int innerW = Math.round(img * r);
        int innerH = img;
        if (innerW > maxWImg) {
            innerW = maxWImg;
            innerH = Math.max(minImgH, Math.round(innerW / r));
        } else if (innerW < minImgW) {
            int scaledH = Math.round(minImgW / r);
            if (scaledH > img) {
                // Too tall at minimum width: keep the fixed height.
                innerW = Math.max(minImgW, Math.round(img * r));
            } else {
                innerW = minImgW;
                innerH = scaledH;
            }
        }
        int outerW = innerW + 2 * pad;
        int outerH = innerH + 2 * pad;
        ViewGroup.LayoutParams lp = thumbRoot.getLayoutParams();
        // A view not yet attached to a parent may have no layout params, so plain ones are
        // created.
        if (lp == null) {
            thumbRoot.setLayoutParams(new ViewGroup.LayoutParams(outerW, outerH));
        } else {
            lp.width = outerW;
            lp.height = outerH;
            thumbRoot.setLayoutParams(lp);
        }
    }

    /**
     * Any parse exception is swallowed and treated as "no message". The JSON is parsed again on
     * each call, so resolveMediaDisplay and buildPreviewData each parse it on their own.
     */
    private static Message parseMessage(GroupBroadcastRecord record) {
        if (record == null || TextUtils.isEmpty(record.messageJson)) {
            return null;
        }
        try {
            return GsonHel.fromJson(record.messageJson, Message.class);
        } catch (Exception ignored) {
            return null;
        }
    }
}
