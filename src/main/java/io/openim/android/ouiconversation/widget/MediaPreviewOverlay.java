/*
 * Shows a chat image or video full screen by inflating a layout into the host Activity's decor
 * view, growing the media out of the tapped chat view while a dim backdrop fades in. A static
 * instance holds the live overlay: show tears down any overlay still held before attaching a new
 * one, and close, back press, taps on the dim layer or photo, and the Activity's ON_DESTROY all
 * lead to a teardown that removes the view. attach must run before any dismiss path, because those
 * paths use the views it looks up and the callbacks it registers. An action row offers share,
 * favourite and download, each hidden when its inputs are missing; download writes the file into
 * MediaStore under Downloads while a cancellable progress dialog is shown.
 */
package io.openim.android.ouiconversation.widget;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.MediaStoreDownload;
import io.openim.android.ouicore.utils.MediaStoreSavePolicy;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.ProgressDialog;
import io.openim.android.sdk.models.Message;

import java.util.Collections;

import com.github.chrisbanes.photoview.PhotoView;

import kotlin.Triple;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Full-screen preview overlay attached to the parent Activity (NOT via WindowManager).
 */
public class MediaPreviewOverlay {

    /**
     * The live overlay: set by show, cleared by forceDetachImmediate, the destroy observer and
     * detachAfterAnimate, and used by the static dismiss.
     */
    private static MediaPreviewOverlay instance;

    private final AppCompatActivity activity;
    private final View anchor;
    private final PreviewMediaVM.MediaData data;
    @Nullable
    private final Message messageForFavorite;
    @Nullable
    private final String favoriteConversationId;
    @Nullable
    private final Integer favoriteConversationType;

    private View root;
    private View dim;
    private FrameLayout mediaHost;
    private View previewClose;
    private LinearLayout previewActions;
    private View previewShareWrap;
    private View previewFavoriteWrap;
    private View downloadWrap;
    private ImageView previewShare;
    private ImageView previewFavorite;
    private ImageView downloadBtn;

    private ViewGroup decor;
    private OnBackPressedCallback backCallback;
    /**
     * Scale the media host starts from and shrinks back to on dismiss; computeEnterTransform
     * overwrites it in attach before any read.
     */
    private float enterScale = 0.35f;

    /**
     * Token for the download in progress; cleared when it finishes so teardown only cancels a
     * download that is still running.
     */
    private Common.DownloadCancellation activeDownloadCancellation;
    private ProgressDialog downloadDialog;

    /**
     * Guards dismissAnimated against running twice, for example a back press followed by a close
     * tap during the fade-out; both detach paths reset it.
     */
    private boolean dismissing;

    /**
     * Registered in attach. On ON_DESTROY it unregisters itself, then tears down without animation
     * only if this overlay is still the static instance, so an overlay that was already replaced
     * cannot null out its successor.
     */
    private final LifecycleEventObserver destroyObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event != Lifecycle.Event.ON_DESTROY) {
                return;
            }
            source.getLifecycle().removeObserver(this);
            if (instance != MediaPreviewOverlay.this) {
                return;
            }
            detachImmediate();
            instance = null;
        }
    };

    private MediaPreviewOverlay(@NonNull AppCompatActivity activity, @Nullable View anchor,
                                @NonNull PreviewMediaVM.MediaData data,
                                @Nullable Message messageForFavorite,
                                @Nullable String favoriteConversationId,
                                @Nullable Integer favoriteConversationType) {
        this.activity = activity;
        this.anchor = anchor;
        this.data = data;
        this.messageForFavorite = messageForFavorite;
        this.favoriteConversationId = favoriteConversationId;
        this.favoriteConversationType = favoriteConversationType;
    }

    /**
     * Bails out on a null activity or data. forceDetachImmediate runs first so the previous
     * overlay's view, back callback and observer are gone before the new overlay takes the static
     * field.
     */
    public static void show(@NonNull AppCompatActivity activity, @Nullable View anchor,
                            @NonNull PreviewMediaVM.MediaData data,
                            @Nullable Message messageForFavorite,
                            @Nullable String favoriteConversationId,
                            @Nullable Integer favoriteConversationType) {
        if (activity == null || data == null) {
            return;
        }
        forceDetachImmediate();
        instance = new MediaPreviewOverlay(activity, anchor, data, messageForFavorite,
                favoriteConversationId, favoriteConversationType);
        instance.attach();
    }

    /**
     * Returns false when no AppCompatActivity can be found from the anchor, including a null
     * anchor, letting the caller fall back to another way of previewing.
     */
    public static boolean showFrom(@Nullable View anchor, @NonNull PreviewMediaVM.MediaData data,
                                   @Nullable Message messageForFavorite,
                                   @Nullable String favoriteConversationId,
                                   @Nullable Integer favoriteConversationType) {
        AppCompatActivity activity = resolveActivity(anchor);
        if (activity == null) {
            return false;
        }
        show(activity, anchor, data, messageForFavorite, favoriteConversationId, favoriteConversationType);
        return true;
    }

    public static void dismiss() {
        if (instance != null) {
            instance.dismissAnimated();
        }
    }

    /**
     * Gives the preview its own copy of an ImageView's drawable through its ConstantState, keeping
     * the original bounds. mutate stops state changes from reaching the chat view's drawable;
     * without a constant state the original drawable itself is mutated and returned.
     * Non-ImageViews and empty ImageViews give null.
     */
    @Nullable
    public static Drawable copyPlaceholderFromView(@Nullable View v) {
        if (!(v instanceof ImageView)) {
            return null;
        }
        Drawable d = ((ImageView) v).getDrawable();
        if (d == null) {
            return null;
        }
        Drawable.ConstantState cs = d.getConstantState();
        if (cs != null) {
            Drawable out = cs.newDrawable(v.getResources());
            out.setBounds(d.getBounds());
            return out.mutate();
        }
        return d.mutate();
    }

    private static void forceDetachImmediate() {
        if (instance == null) {
            return;
        }
        instance.detachImmediate();
        instance = null;
    }

    /**
     * A view's context can be a ContextWrapper such as a theme wrapper, so base contexts are
     * unwrapped until an AppCompatActivity turns up; the loop stops at the first context that is
     * not a wrapper and returns null.
     */
    @Nullable
    private static AppCompatActivity resolveActivity(@Nullable View anchor) {
        if (anchor == null) {
            return null;
        }
        Context ctx = anchor.getContext();
        if (ctx instanceof AppCompatActivity) {
            return (AppCompatActivity) ctx;
        }
        while (ctx instanceof ContextWrapper) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
            if (ctx instanceof AppCompatActivity) {
                return (AppCompatActivity) ctx;
            }
        }
        return null;
    }

    /**
     * Order matters: the media is built and the shrunken scale and zero dim alpha are applied
     * before addView, so the first drawn frame does not show full-size content. The enter
     * animation is posted so it runs after layout, when root has a real size.
     */
    private void attach() {
        decor = (ViewGroup) activity.getWindow().getDecorView();
        // decor is passed only to resolve layout params; attachToRoot is false because the view is
        // added later with explicit MATCH_PARENT params.
        root = LayoutInflater.from(activity).inflate(R.layout.overlay_chat_media_preview, decor, false);
        dim = root.findViewById(R.id.overlay_dim);
        mediaHost = root.findViewById(R.id.overlay_media_host);
        previewClose = root.findViewById(R.id.preview_close);
        previewActions = root.findViewById(R.id.preview_actions);
        previewShareWrap = root.findViewById(R.id.preview_share_wrap);
        previewFavoriteWrap = root.findViewById(R.id.preview_favorite_wrap);
        downloadWrap = root.findViewById(R.id.download_wrap);
        previewShare = root.findViewById(R.id.preview_share);
        previewFavorite = root.findViewById(R.id.preview_favorite);
        downloadBtn = root.findViewById(R.id.download);

        buildMedia();
        applyInitialEnterStateBeforeAttach();
        bindChrome();

        dim.setOnClickListener(v -> dismissAnimated());
        decor.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Enabled from the start and tied to the Activity's lifecycle; dismissAnimated and
        // detachImmediate remove it so later back presses reach the Activity again.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dismissAnimated();
            }
        };
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
        activity.getLifecycle().addObserver(destroyObserver);

        root.post(this::runEnterAnimation);
    }

    /**
     * root is not measured yet, so display metrics stand in for its size; the max with 1 keeps
     * computeEnterTransform from dividing by zero.
     */
    private void applyInitialEnterStateBeforeAttach() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float w = Math.max(1f, dm.widthPixels);
        float h = Math.max(1f, dm.heightPixels);
        computeEnterTransform(w, h);
        mediaHost.setScaleX(enterScale);
        mediaHost.setScaleY(enterScale);
        dim.setAlpha(0f);
    }

    private void bindChrome() {
        previewClose.setOnClickListener(v -> dismissAnimated());
        previewShareWrap.setOnClickListener(v -> shareCurrent());
        previewFavoriteWrap.setOnClickListener(v -> tryFavoriteCurrent());
        downloadWrap.setOnClickListener(v -> downloadCurrent());
        updateActionVisibility();
    }

    /**
     * Video goes into a JzvdStd that starts playing at once; an image goes into a zoomable
     * PhotoView loaded by Glide with the chat view's drawable as placeholder, or a default icon
     * when there is none.
     */
    private void buildMedia() {
        if (data.isVideo) {
            JzvdStd player = new JzvdStd(activity);
            player.setVisibility(View.VISIBLE);
            player.setUp(MediaUrlPolicy.forDisplay(data.mediaUrl), "");
            // In state 4 the underlying player is started directly instead of starting playback anew
            if (player.state == 4) {
                player.mediaInterface.start();
            } else {
                player.startVideo();
            }
            // Drops any pending poster request and image so the player shows a black background
            // while the video loads.
            Glide.with(player.getContext()).clear(player.posterImageView);
            player.posterImageView.setImageDrawable(null);
            player.posterImageView.setBackgroundColor(Color.BLACK);
            mediaHost.addView(player, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            PhotoView preview = new PhotoView(activity);
            Drawable placeholder = resolveChatPlaceholder();
            RequestBuilder req = (RequestBuilder) Glide.with(activity)
                    .load(MediaUrlPolicy.forDisplay(data.mediaUrl))
                    .fitCenter();
            if (placeholder != null) {
                req = (RequestBuilder) req.placeholder(placeholder);
            } else {
                // The same default icon also serves as the error image below, so a failed load
                // still shows something.
                req = (RequestBuilder) req.placeholder(io.openim.android.ouicore.R.mipmap.icon_default_list_long);
            }
            ((RequestBuilder) req.error(io.openim.android.ouicore.R.mipmap.icon_default_list_long))
                    .into(preview);
            // Pinch zoom is capped at four times the fitted size.
            preview.setMaximumScale(4f);
            // A tap on the photo or outside it closes the overlay, just like the dim layer.
            preview.setOnPhotoTapListener((view, x, y) -> dismissAnimated());
            preview.setOnOutsidePhotoTapListener(view -> dismissAnimated());
            mediaHost.addView(preview, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Recomputes the transform with the laid-out size, which can differ from the display metrics
     * used before attach, and falls back to those metrics if layout still reports zero. The dim
     * fades from 0 to 1 over 220 ms while the media decelerates to full scale over 260 ms.
     */
    private void runEnterAnimation() {
        float w = root.getWidth();
        float h = root.getHeight();
        if (w <= 0 || h <= 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            w = Math.max(1f, dm.widthPixels);
            h = Math.max(1f, dm.heightPixels);
        }
        computeEnterTransform(w, h);
        mediaHost.setScaleX(enterScale);
        mediaHost.setScaleY(enterScale);
        dim.setAlpha(0f);
        dim.animate().alpha(1f).setDuration(220).start();
        mediaHost.animate().scaleX(1f).scaleY(1f).setDuration(260)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Takes the larger of the two anchor-to-overlay ratios and clamps it to 0.12 to 0.92, pivoting
     * on the anchor's centre. For a 270x480 thumbnail in a 1080x1920 overlay, sx = sy = 0.25, so
     * the scale is 0.25. A 1000x200 anchor gives sx about 0.93, clamped to 0.92; a 50x50 anchor
     * gives about 0.046, raised to 0.12.
     */
    private void computeEnterTransform(float w, float h) {
        Rect rect = new Rect();
        // With no anchor, or an anchor that is off screen or zero-sized, the media grows from 0.4
        // around the overlay's centre.
        if (anchor == null || !anchor.getGlobalVisibleRect(rect) || rect.isEmpty()) {
            enterScale = 0.4f;
            mediaHost.setPivotX(w / 2f);
            mediaHost.setPivotY(h / 2f);
            return;
        }
        float sx = rect.width() / w;
        float sy = rect.height() / h;
        float s = Math.max(sx, sy);
        enterScale = Math.max(0.12f, Math.min(0.92f, s));
        mediaHost.setPivotX(rect.centerX());
        mediaHost.setPivotY(rect.centerY());
    }

    /**
     * Removes the back callback at once and releases all Jzvd players so audio stops before the
     * animation. Running enter animations are cancelled first so the exit starts from the current
     * state: the dim fades out over 200 ms while the media shrinks back to enterScale over 220 ms,
     * then detachAfterAnimate runs.
     */
    private void dismissAnimated() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        if (backCallback != null) {
            backCallback.remove();
        }
        Jzvd.releaseAllVideos();

        dim.animate().cancel();
        mediaHost.animate().cancel();

        dim.animate().alpha(0f).setDuration(200).start();
        mediaHost.animate()
                .scaleX(enterScale)
                .scaleY(enterScale)
                .setDuration(220)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(this::detachAfterAnimate);
    }

    /**
     * Teardown without animation, used when a new overlay replaces this one and on ON_DESTROY.
     * Null checks cover views that attach never set up. The static instance is left to the callers
     * to clear.
     */
    private void detachImmediate() {
        activity.getLifecycle().removeObserver(destroyObserver);
        cancelActiveDownload();
        if (backCallback != null) {
            backCallback.remove();
        }
        Jzvd.releaseAllVideos();
        if (dim != null) {
            dim.animate().cancel();
        }
        if (mediaHost != null) {
            mediaHost.animate().cancel();
        }
        releaseDownloadDialog();
        RemoteMediaShare.dismissPrepareIfAny();
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        dismissing = false;
    }

    /**
     * The back callback and video were already released in dismissAnimated, so this only removes
     * the observer, any download, the dialog, the share preparation and the view, then frees the
     * static slot.
     */
    private void detachAfterAnimate() {
        activity.getLifecycle().removeObserver(destroyObserver);
        cancelActiveDownload();
        releaseDownloadDialog();
        RemoteMediaShare.dismissPrepareIfAny();
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        instance = null;
        dismissing = false;
    }

    /**
     * Ignored when there is no URL or a download dialog is already showing, which stops a second
     * tap from starting a parallel download; runDownload only runs through the media-save
     * permission rationale.
     */
    private void downloadCurrent() {
        if (data == null || TextUtils.isEmpty(data.mediaUrl)) {
            return;
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            return;
        }
        PermissionRationaleHelper.runWithMediaSaveRationale(activity, this::runDownload);
    }

    /**
     * The field is read and cleared before cancel, so a later teardown cannot cancel the same
     * token again.
     */
    private void cancelActiveDownload() {
        Common.DownloadCancellation c = activeDownloadCancellation;
        activeDownloadCancellation = null;
        if (c != null) {
            c.cancel();
        }
    }

    /**
     * Clears the field only if it still holds this token, so a late callback from an older
     * download cannot drop the token of a newer one.
     */
    private void clearActiveDownload(@NonNull Common.DownloadCancellation cancelled) {
        if (activeDownloadCancellation == cancelled) {
            activeDownloadCancellation = null;
        }
    }

    /**
     * Read and cleared first, so the UI-thread callbacks and teardown can both call this without
     * dismissing the dialog twice.
     */
    private void releaseDownloadDialog() {
        ProgressDialog pd = downloadDialog;
        downloadDialog = null;
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    private void shareCurrent() {
        if (data == null || TextUtils.isEmpty(data.mediaUrl)) {
            return;
        }
        RemoteMediaShare.start(activity, data.mediaUrl, data.isVideo);
    }

    /**
     * Share shows for any non-empty URL; download only for URLs starting with "http" (an https
     * link qualifies, a local path like /storage/... does not). Favourite needs a message that
     * IMUtil supports, and the whole row is hidden when none of the three is visible.
     */
    private void updateActionVisibility() {
        boolean hasMedia = data != null && !TextUtils.isEmpty(data.mediaUrl);
        boolean canDownload = hasMedia && data.mediaUrl.startsWith("http");
        previewShareWrap.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        downloadWrap.setVisibility(canDownload ? View.VISIBLE : View.GONE);
        boolean bridgeReady = messageForFavorite != null
            && !IMUtil.isUnsupportedForForwardAndCollect(messageForFavorite);
        previewFavoriteWrap.setVisibility(bridgeReady ? View.VISIBLE : View.GONE);
        boolean hasTrailing = previewShareWrap.getVisibility() == View.VISIBLE
            || previewFavoriteWrap.getVisibility() == View.VISIBLE
            || downloadWrap.getVisibility() == View.VISIBLE;
        previewActions.setVisibility(hasTrailing ? View.VISIBLE : View.GONE);
    }

    /**
     * Rechecks support, then needs a favourite handler from BaseApp, and reports a missing one
     * with a toast. A null conversation id becomes an empty string, and a null built item ends the
     * call silently. The handler's callback reports the saved count or the error text.
     */
    private void tryFavoriteCurrent() {
        Message msg = messageForFavorite;
        if (msg == null) {
            return;
        }
        if (IMUtil.isUnsupportedForForwardAndCollect(msg)) {
            Toast.makeText(activity, activity.getString(
                io.openim.android.ouicore.R.string.forward_collect_unsupported_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        MessageFavoriteHandler handler = BaseApp.inst().getMessageFavoriteHandler();
        if (handler == null) {
            Toast.makeText(activity, activity.getString(
                io.openim.android.ouicore.R.string.message_favorite_unavailable), Toast.LENGTH_SHORT).show();
            return;
        }
        String cid = favoriteConversationId != null ? favoriteConversationId : "";
        MessageFavoriteItem item = IMUtil.buildMessageFavoriteItem(msg, cid, favoriteConversationType);
        if (item == null) {
            return;
        }
        handler.saveFavorites(Collections.singletonList(item), new MessageFavoriteHandler.SaveFavoritesCallback() {
            @Override
            public void onSuccess(int savedCount) {
                Toast.makeText(activity,
                    activity.getString(
                        io.openim.android.ouicore.R.string.message_favorite_success, savedCount),
                    Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(activity,
                    message != null ? message
                        : activity.getString(io.openim.android.ouicore.R.string.message_favorite_unavailable),
                    Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Nullable
    private Drawable resolveChatPlaceholder() {
        Drawable copy = copyPlaceholderFromView(anchor);
        if (copy != null) {
            return copy;
        }
        if (data != null && data.chatPlaceholder != null) {
            return data.chatPlaceholder;
        }
        return null;
    }

    /**
     * The token is stored before the dialog shows, and cancelling the dialog cancels it. API 29
     * and lower insert through the generic Files collection and later versions through the
     * Downloads collection, using the ContentValues and destination from createContentValues.
     */
    private void runDownload() {
        String value = data.mediaUrl;
        ContentResolver resolver = BaseApp.inst().getContentResolver();
        Common.DownloadCancellation cancellation = new Common.DownloadCancellation();
        activeDownloadCancellation = cancellation;
        downloadDialog = new ProgressDialog(activity);
        downloadDialog.setInfo(BaseApp.inst().getString(io.openim.android.ouicore.R.string.downloading));
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setOnCancelListener(dialog -> cancellation.cancel());
        downloadDialog.show();
        Triple<String, String, ContentValues> fileParams = createContentValues(value);
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        Uri mediaContentFile = sdkInt <= 29
            ? MediaStore.Files.getContentUri("external")
            : MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        MediaStoreDownload.download(
            resolver,
            value,
            mediaContentFile,
            fileParams.getThird(),
            sdkInt,
            fileParams.getSecond(),
            cancellation)
            .subscribe(new NetObserver<Boolean>(activity) {
                @Override
                public void onFailure(Throwable e) {
                    // The token is cleared on the calling thread; toasts and dialog dismissal are
                    // posted to the UI handler.
                    clearActiveDownload(cancellation);
                    Common.UIHandler.post(() -> {
                        // The exception message, if any, is appended to the failure text;
                        // otherwise only the failure text is shown.
                        String msg = e != null && !TextUtils.isEmpty(e.getMessage())
                            ? e.getMessage() : "";
                        Toast.makeText(BaseApp.inst(), MediaPreviewOverlay.this.activity.getString(
                            io.openim.android.ouicore.R.string.save_failure) + msg,
                            Toast.LENGTH_SHORT).show();
                        releaseDownloadDialog();
                    });
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    clearActiveDownload(cancellation);
                    Common.UIHandler.post(() -> {
                        // TRUE reports the destination path through the save_custom_dir format;
                        // FALSE or null is reported as cancelled.
                        if (Boolean.TRUE.equals(aBoolean)) {
                            String value = String.format(
                                MediaPreviewOverlay.this.activity.getString(
                                    io.openim.android.ouicore.R.string.save_custom_dir),
                                fileParams.getSecond());
                            Toast.makeText(BaseApp.inst(), value, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BaseApp.inst(), MediaPreviewOverlay.this.activity.getString(
                                io.openim.android.ouicore.R.string.save_cancel),
                                Toast.LENGTH_SHORT).show();
                        }
                        releaseDownloadDialog();
                    });
                }
            });
    }

    /**
     * Builds the MediaStore row for a download: a display name from the "OPIM" prefix, the current
     * time and the URL, and a MIME type derived from the URL. It returns the display name, the
     * destination and the values; runDownload uses the last two.
     */
    private static Triple<String, String, ContentValues> createContentValues(String url) {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        String displayName = MediaStoreSavePolicy.displayName("OPIM", now, url);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, MediaStoreSavePolicy.safeMimeType(url));
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        String root = Environment.getExternalStorageDirectory().getPath();
        String destination = MediaStoreSavePolicy.destinationPath(sdkInt, root, Environment.DIRECTORY_DOWNLOADS, displayName);
        // Scoped-storage versions take a relative path and are inserted as pending, which hides
        // the entry from other apps while the flag is set; older versions take an absolute file
        // path in DATA.
        if (MediaStoreSavePolicy.supportsScopedMediaColumns(sdkInt)) {
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, destination);
        } else {
            values.put(MediaStore.Files.FileColumns.DATA, destination);
        }
        return new Triple<>(displayName, destination, values);
    }

    /** MediaPreviewOverlayRunnable 0: the end of the dismiss animation. */
    static void runDetachAfterAnimate(MediaPreviewOverlay overlay) {
        overlay.detachAfterAnimate();
    }

    /** MediaPreviewOverlayRunnable 1 / MediaPreviewRunnable 0: posted once attached. */
    static void startEnterAnimation(MediaPreviewOverlay overlay) {
        overlay.runEnterAnimation();
    }

    /** MediaPreviewRunnable 1: the download, once the save rationale is passed. */
    static void startDownloadTask(MediaPreviewOverlay overlay) {
        overlay.runDownload();
    }

    /** The close button. */
    public static void f(MediaPreviewOverlay overlay, View v) {
        overlay.dismissAnimated();
    }

    /** The share button. */
    public static void g(MediaPreviewOverlay overlay, View v) {
        overlay.shareCurrent();
    }

    /** The favourite button. */
    public static void favoriteFromChrome(MediaPreviewOverlay overlay, View v) {
        overlay.tryFavoriteCurrent();
    }

    /** The download button. */
    public static void onViewClick(MediaPreviewOverlay overlay, View v) {
        overlay.downloadCurrent();
    }
}
