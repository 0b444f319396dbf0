/*
 * Shows a swipeable full-screen gallery of pictures and videos from PreviewMediaVM, copying its
 * list once in onCreate and closing at once when nothing is there. Every page change runs
 * updateChrome, which reads the pager position to set the counter, the arrows and which of share,
 * save and favourite are shown. The button handlers read the same position through current. Saving
 * goes through a permission rationale into j, which keeps the cancellation handle and progress
 * dialog in fields so downloadFinished and onDestroy can end them. The inner adapter builds each
 * page on demand and plays only the shown page's video.
 */
package io.openim.android.ouiconversation.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.openim.android.ouiconversation.databinding.ActivityPreviewBinding;
import io.openim.android.ouiconversation.widget.RemoteMediaShare;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.injection.Easy;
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

/**
 * Full-screen pictures and videos: the list and start position come from the shared
 * PreviewMediaVM, set by the screen that opens this one. Swipe or previous/next to move; share,
 * save to the device and (for a message) save to favourites.
 */
@Route(path = "/conversation/PreviewActivity")
public class PreviewMediaActivity extends BaseActivity<BaseViewModel, ActivityPreviewBinding> {
    /**
     * Null only when Easy.find finds no view model; onCreate then finishes before installing any
     * listener, so updateChrome can use it without a check.
     */
    private PreviewMediaVM mediaVM;
    /**
     * The activity's own copy of the view model's list, filled once in onCreate. The adapter,
     * counter and buttons all index into this list, so later changes to the view model's list are
     * not shown.
     */
    private final List<PreviewMediaVM.MediaData> items = new ArrayList<>();
    /**
     * Handle of the running save, set in j and cleared by downloadFinished only if it is still the
     * same handle; onDestroy cancels whatever is left here.
     */
    private Common.DownloadCancellation activeDownload;
    /**
     * Progress dialog of the running save; while it is showing, onMediaListClick ignores further
     * taps.
     */
    private ProgressDialog downloadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityPreviewBinding.inflate(getLayoutInflater()));
        mediaVM = Easy.find(PreviewMediaVM.class);
        if (mediaVM != null) {
            items.addAll(mediaVM.mediaDataList);
        }
        // With no view model or an empty list there is nothing to page through, so the screen
        // closes; returning here also keeps every later line from running with a null mediaVM.
        if (items.isEmpty()) {
            finish();
            return;
        }
        view.pager.setAdapter(new MediaPagerAdapter());
        view.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateChrome();
            }
        });
        // mediaVM is non-null here because the empty check above returned otherwise. Passing false
        // jumps to the start position without the scroll animation.
        view.pager.setCurrentItem(mediaVM.currentIndex, false);
        // The swipe hint is shown only when there are two or more items.
        view.guide.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);

        view.previewClose.setOnClickListener(v -> onPreviewClick(this, v));
        view.previewPrevious.setOnClickListener(v -> onPreviewViewClick(this, v));
        view.previewNext.setOnClickListener(v -> i(this, v));
        view.guide.setOnClickListener(v -> d(this, v));
        view.downloadWrap.setOnClickListener(v -> onMediaListClick(this, items, v));
        view.previewShareWrap.setOnClickListener(v -> onMediaItemsClick(this, items, v));
        view.previewFavoriteWrap.setOnClickListener(v -> onMediaListItemClick(this, items, v));
        // Called directly because the page listener fires only when the page changes; a start at
        // index 0 changes nothing, and the counter and buttons would stay unset.
        updateChrome();
    }

    /** The close button. */
    public static void onPreviewClick(PreviewMediaActivity activity, View view) {
        activity.finish();
    }

    /** The previous button. */
    public static void onPreviewViewClick(PreviewMediaActivity activity, View view) {
        // At index 0 there is no earlier page, so the tap does nothing; otherwise the pager
        // scrolls and the page listener refreshes the chrome.
        int index = activity.view.pager.getCurrentItem();
        if (index > 0) activity.view.pager.setCurrentItem(index - 1);
    }

    /** The next button. */
    public static void i(PreviewMediaActivity activity, View view) {
        // With 3 items the last index is 2; from there the tap does nothing.
        int index = activity.view.pager.getCurrentItem();
        if (index < activity.items.size() - 1) activity.view.pager.setCurrentItem(index + 1);
    }

    /** A tap on the swipe hint hides it. */
    public static void d(PreviewMediaActivity activity, View view) {
        activity.view.guide.setVisibility(View.GONE);
    }

    /** A tap on the shown picture or video leaves the preview. */
    public static void e(PreviewMediaActivity activity, List items, View view) {
        activity.finish();
    }

    /** The save button: the shown item goes to the device's downloads. */
    public static void onMediaListClick(PreviewMediaActivity activity, List items, View view) {
        // Looks up the pager's current position in the list passed in, which is the activity's
        // items; a null result or an item without a URL ends the tap silently.
        PreviewMediaVM.MediaData data = activity.current(items);
        if (data == null || TextUtils.isEmpty(data.mediaUrl)) return;
        // A second tap while saving would start a parallel download.
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) return;
        // The download starts in j only when the rationale helper runs the callback; the item is
        // captured now, so a swipe meanwhile does not change what is saved.
        PermissionRationaleHelper.runWithMediaSaveRationale(activity, () -> j(activity, data));
    }

    /** The share button. */
    public static void onMediaItemsClick(PreviewMediaActivity activity, List items, View view) {
        PreviewMediaVM.MediaData data = activity.current(items);
        if (data == null || TextUtils.isEmpty(data.mediaUrl)) return;
        // The URL goes through MediaUrlPolicy.forDisplay, the same form the pages load, and
        // isVideo tells the share helper which kind of media it gets.
        RemoteMediaShare.start(activity, MediaUrlPolicy.forDisplay(data.mediaUrl), data.isVideo);
    }

    /** The favourite button: saves the message behind the preview. */
    public static void onMediaListItemClick(PreviewMediaActivity activity, List items, View view) {
        PreviewMediaVM vm = activity.mediaVM;
        // Without a message behind the preview there is nothing to save; updateChrome hides the
        // button in this case too.
        if (vm == null || vm.messageForFavorite == null) return;
        if (IMUtil.isUnsupportedForForwardAndCollect(vm.messageForFavorite)) {
            activity.toast(activity.getString(io.openim.android.ouicore.R.string.forward_collect_unsupported_tips));
            return;
        }
        MessageFavoriteHandler handler = BaseApp.inst().getMessageFavoriteHandler();
        if (handler == null) {
            activity.toast(activity.getString(io.openim.android.ouicore.R.string.message_favorite_unavailable));
            return;
        }
        MessageFavoriteItem item = IMUtil.buildMessageFavoriteItem(vm.messageForFavorite,
                vm.favoriteConversationId != null ? vm.favoriteConversationId : "", vm.favoriteConversationType);
        // If no item could be built, nothing is saved and no message is shown.
        if (item == null) return;
        handler.saveFavorites(Collections.singletonList(item), new MessageFavoriteHandler.SaveFavoritesCallback() {
            @Override
            public void onSuccess(int savedCount) {
                // savedCount fills the success text, e.g. 1 for the single item sent here.
                activity.toast(activity.getString(io.openim.android.ouicore.R.string.message_favorite_success, savedCount));
            }

            @Override
            public void onError(String message) {
                // The handler's own error text is shown when there is one, otherwise the generic
                // unavailable text.
                activity.toast(message != null ? message
                        : activity.getString(io.openim.android.ouicore.R.string.message_favorite_unavailable));
            }
        });
    }

    /** Cancelling the saving dialog stops the transfer. */
    public static void onDownloadCanceled(Common.DownloadCancellation cancellation, DialogInterface dialog) {
        // Marks the shared handle that was also passed to MediaStoreDownload.download, so that
        // download can see the cancel.
        cancellation.cancel();
    }

    /** Saves one item into the device's downloads, with a cancellable progress dialog. */
    public static void j(PreviewMediaActivity activity, PreviewMediaVM.MediaData data) {
        // The saved bytes come from the same display form of the URL that the pages load.
        String url = MediaUrlPolicy.forDisplay(data.mediaUrl);
        Common.DownloadCancellation cancellation = new Common.DownloadCancellation();
        // Kept on the activity so onDestroy can cancel it; the same object goes to the dialog's
        // cancel listener and to the download, tying the three together.
        activity.activeDownload = cancellation;
        activity.downloadDialog = new ProgressDialog(activity);
        activity.downloadDialog.setInfo(activity.getString(io.openim.android.ouicore.R.string.downloading));
        // An outside touch would cancel the dialog and with it the save; this turns that off,
        // leaving only an explicit cancel.
        activity.downloadDialog.setCanceledOnTouchOutside(false);
        activity.downloadDialog.setOnCancelListener(dialog -> onDownloadCanceled(cancellation, dialog));
        activity.downloadDialog.show();

        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // The name is built from the fixed prefix, the current time in milliseconds and the URL;
        // the same name goes into the destination path and the DISPLAY_NAME column.
        String displayName = MediaStoreSavePolicy.displayName("OPIM", System.currentTimeMillis(), url);
        String destination = MediaStoreSavePolicy.destinationPath(sdkInt,
                Environment.getExternalStorageDirectory().getPath(), Environment.DIRECTORY_DOWNLOADS, displayName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, MediaStoreSavePolicy.safeMimeType(url));
        // Where scoped media columns are supported, the row is inserted as pending with a relative
        // path; otherwise the absolute DATA path is written. sdkInt and destination are also
        // passed to MediaStoreDownload, which performs the write.
        if (MediaStoreSavePolicy.supportsScopedMediaColumns(sdkInt)) {
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, destination);
        } else {
            values.put(MediaStore.Files.FileColumns.DATA, destination);
        }
        // Up to API 29 the row goes into the general external files collection; from API 30 on,
        // into the Downloads collection.
        Uri collection = sdkInt <= 29 ? MediaStore.Files.getContentUri("external")
                : MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        MediaStoreDownload.download(activity.getContentResolver(), url, collection, values, sdkInt, destination, cancellation)
                .subscribe(new NetObserver<Boolean>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        // Posted to the UI handler because the dialog and the toast must be
                        // touched on the main thread, whichever thread the observer calls back on.
                        Common.UIHandler.post(() -> {
                            activity.downloadFinished(cancellation);
                            // A missing or empty exception message leaves just the failure text,
                            // with nothing appended.
                            String msg = e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "";
                            // The toast uses the application context, so it can still show while
                            // this screen is finishing.
                            Toast.makeText(BaseApp.inst(), activity.getString(io.openim.android.ouicore.R.string.save_failure) + msg,
                                    Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onSuccess(Boolean saved) {
                        Common.UIHandler.post(() -> {
                            activity.downloadFinished(cancellation);
                            // TRUE shows the saved text with the destination path filled in; FALSE
                            // or null is reported as cancelled.
                            Toast.makeText(BaseApp.inst(), Boolean.TRUE.equals(saved)
                                    ? String.format(activity.getString(io.openim.android.ouicore.R.string.save_custom_dir), destination)
                                    : activity.getString(io.openim.android.ouicore.R.string.save_cancel), Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }

    /**
     * Compares by identity, so a transfer that ends late never clears a newer transfer's handle;
     * the dialog field is dropped either way so the next save can start.
     */
    private void downloadFinished(Common.DownloadCancellation cancellation) {
        if (activeDownload == cancellation) activeDownload = null;
        if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
        downloadDialog = null;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is outside it, e.g.
     * index 3 of a 3-item list. The raw List is cast to MediaData, so it must hold only those.
     */
    private PreviewMediaVM.MediaData current(List list) {
        int index = view.pager.getCurrentItem();
        return list != null && index >= 0 && index < list.size() ? (PreviewMediaVM.MediaData) list.get(index) : null;
    }

    /** Position text, previous/next, and which actions the shown item offers. */
    private void updateChrome() {
        int index = view.pager.getCurrentItem();
        // The counter is 1-based for the user: index 1 of 5 items shows 2/5.
        view.previewPosition.setText((index + 1) + "/" + items.size());
        view.previewPosition.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the arrows' space, so the bar does not shift at either
        // end.
        view.previewPrevious.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        view.previewNext.setVisibility(index < items.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        PreviewMediaVM.MediaData data = current(items);
        boolean hasMedia = data != null && !TextUtils.isEmpty(data.mediaUrl);
        view.previewShareWrap.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        // Save is offered only when the display URL starts with http, which covers http and https
        // addresses; other URLs get no save button.
        view.downloadWrap.setVisibility(hasMedia && MediaUrlPolicy.forDisplay(data.mediaUrl).startsWith("http")
                ? View.VISIBLE : View.GONE);
        // mediaVM is non-null here, because onCreate finishes before calling this or installing
        // the page listener when it is missing.
        view.previewFavoriteWrap.setVisibility(mediaVM.messageForFavorite != null
                && !IMUtil.isUnsupportedForForwardAndCollect(mediaVM.messageForFavorite) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // A save still running when the screen goes is cancelled, and its dialog dismissed so no
        // window outlives the activity.
        if (activeDownload != null) activeDownload.cancel();
        if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
        // Also closes any share preparation that RemoteMediaShare started.
        RemoteMediaShare.dismissPrepareIfAny();
        super.onDestroy();
    }

    /** One page a picture (or a video's cover with the video over it). */
    private final class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PreviewMediaVM.MediaData data = items.get(position);
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // A video page shows its thumbnail as the picture, an image page the media itself; the
            // chat placeholder is set first so something shows until Glide delivers.
            String picture = data.isVideo ? data.thumbnail : data.mediaUrl;
            if (data.chatPlaceholder != null) image.setImageDrawable(data.chatPlaceholder);
            if (!TextUtils.isEmpty(picture)) {
                Glide.with(image).load(MediaUrlPolicy.forDisplay(picture)).into(image);
            }
            if (data.isVideo && !TextUtils.isEmpty(data.mediaUrl)) {
                VideoView video = new VideoView(container.getContext());
                video.setVideoURI(Uri.parse(MediaUrlPolicy.forDisplay(data.mediaUrl)));
                // The cover stays visible until the video is ready to play, then is hidden.
                video.setOnPreparedListener(player -> image.setVisibility(View.GONE));
                page.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
                // The tag is how setPrimaryItem finds this page's video; pages without a video
                // keep a null tag.
                page.setTag(video);
            }
            // A tap anywhere on the page goes through e and closes the preview.
            page.setOnClickListener(v -> e(PreviewMediaActivity.this, items, v));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        /**
         * The video last started by setPrimaryItem; null when the shown page has none.
         */
        private VideoView playing;

        /** Only the shown page's video plays; the one swiped away is paused. */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            Object tag = object instanceof View ? ((View) object).getTag() : null;
            VideoView video = tag instanceof VideoView ? (VideoView) tag : null;
            // ViewPager may call this repeatedly for the same page, so returning when nothing
            // changed keeps the video from restarting. Swiping from a video to a picture pauses
            // the video and leaves playing null.
            if (video == playing) return;
            if (playing != null) playing.pause();
            playing = video;
            if (video != null) video.start();
        }
    }
}
