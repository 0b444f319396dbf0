/*
 * Shows an announcement banner image, which is a cropped region of a bundled design drawable by
 * default and a remote cover once one loads. loadAnnouncement may download a cover straight from a
 * usable URL. Otherwise it first fetches a detail JSON over OkHttp, resolves the image URL from it
 * and passes that to downloadCover on the main thread, where Glide loads it. Each load stores a
 * fresh token in coverGeneration, so every asynchronous callback drops itself once a newer load
 * has started. The designBanner flag decides whether onDraw paints the crop region or lets
 * ImageView draw normally.
 */
package io.openim.android.ouicore.widget;

import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.utils.AnnouncementCoverResolver;
import io.openim.android.ouicore.utils.OfficialConversationSupport;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import com.bumptech.glide.request.RequestListener;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class AnnouncementBannerView extends AppCompatImageView {
    // Token of the latest load; callbacks from older loads compare against it and are ignored.
    Object coverGeneration;
    /**
     * Used only for drawing the design crop; bitmap filtering smooths the crop as it is scaled to
     * the view size.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Detail request in flight, kept so that a newer load can cancel it.
     */
    private okhttp3.Call coverCall;
    /**
     * True while the bundled design image is shown, so onDraw draws only the crop region instead
     * of the whole drawable.
     */
    private boolean designBanner;
    // Region of the design image that is shown as the banner.
    private static final int DESIGN_LEFT = 66;
    private static final int DESIGN_TOP = 478;
    private static final int DESIGN_RIGHT = 1059;
    private static final int DESIGN_BOTTOM = 1035;

    /**
     * Starts on the design banner so the view shows an image before any load is requested.
     */
    public AnnouncementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showDesignBanner();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored and height follows width at the ratio of the design crop
        // region, which is 993 by 557 pixels, so the crop fills the view undistorted; a width of
        // 1000 gives round(560.9) = 561.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width * 557f / 993f);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A corner radius of 5dp in pixels; the clip rounds both the design crop and the remote
        // cover.
        float radius = 5f * getResources().getDisplayMetrics().density;
        int save = canvas.save();
        Path clipPath = new Path();
        clipPath.addRoundRect(
                new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // Cropping needs raw bitmap access, so any other drawable type falls back to normal
        // ImageView drawing even while the design flag is set.
        if (designBanner && getDrawable() instanceof BitmapDrawable) {
            canvas.drawBitmap(
                    ((BitmapDrawable) getDrawable()).getBitmap(),
                    new Rect(
                            DESIGN_LEFT,
                            DESIGN_TOP,
                            DESIGN_RIGHT,
                            DESIGN_BOTTOM),
                    new RectF(0, 0, getWidth(), getHeight()),
                    paint);
        } else {
            super.onDraw(canvas);
        }
        // Restores the canvas so the clip does not affect anything drawn after this view.
        canvas.restoreToCount(save);
    }

    public void loadAnnouncement(long conversationId, String detailServerUrl, String imageServerUrl) {
        // Each call gets a new identity token, and callbacks from older calls fail the == check
        // against coverGeneration.
        Object generation = new Object();
        this.coverGeneration = generation;
        // The previous detail request and Glide load are stopped before the reset to the design
        // banner, so neither can overwrite the new state.
        if (coverCall != null) {
            coverCall.cancel();
            coverCall = null;
        }
        com.bumptech.glide.Glide.with(this).clear(this);
        showDesignBanner();

        String coverUrl = OfficialConversationSupport.resolveServerUrl(detailServerUrl);
        // A detail URL that resolves to a parseable HTTP(S) URL is used directly as the cover, and
        // the detail lookup is skipped.
        if (HttpUrl.parse(coverUrl) != null) {
            downloadCover(coverUrl, generation);
            return;
        }
        Request request =
                AnnouncementCoverResolver.detailRequest(conversationId, imageServerUrl);
        // No detail request could be built, so the design banner stays.
        if (request == null) {
            return;
        }
        // The callback holds the view weakly so that a pending request does not keep a discarded
        // view alive.
        WeakReference<AnnouncementBannerView> view =
                new WeakReference<>(this);
        coverCall = AnnouncementCoverResolver.CLIENT.newCall(request);
        coverCall.enqueue(
                new okhttp3.Callback() {
                    // Network failures leave the design banner in place.
                    @Override public void onFailure(okhttp3.Call call, IOException e) {}

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) {
                        // try-with-resources closes the response on every path, including the
                        // early returns.
                        try (Response closedResponse = response) {
                            if (!closedResponse.isSuccessful() || closedResponse.body() == null || call.isCanceled()) {
                                return;
                            }
                            JSONObject root = new JSONObject(closedResponse.body().string());
                            JSONObject data = root.optJSONObject("data");
                            // Only a body with code 200 and a data object counts as a result; any
                            // parse error or other exception is swallowed, and the design banner
                            // stays.
                            if (root.optInt("code") != 200 || data == null) {
                                return;
                            }
                            String resolvedCoverUrl =
                                    AnnouncementCoverResolver.imageUrl(data, request.url());
                            if (resolvedCoverUrl == null) return;
                            // OkHttp calls back on a worker thread, so the Glide load is posted to
                            // the main looper. There it checks again that the view still exists,
                            // is attached, and has not started a newer load.
                            new android.os.Handler(android.os.Looper.getMainLooper())
                                    .post(() -> {
                                        AnnouncementBannerView bannerView = view.get();
                                        if (bannerView != null
                                                && bannerView.coverGeneration == generation
                                                && bannerView.isAttachedToWindow()) {
                                            bannerView.downloadCover(resolvedCoverUrl, generation);
                                        }
                                    });
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Glide loads the cover with center crop and keeps the design drawable as a placeholder while
     * loading.
     */
    final void downloadCover(String coverUrl, Object generation) {
        ((RequestBuilder<Drawable>)
                        com.bumptech.glide.Glide.with(this).load(coverUrl).centerCrop())
                .placeholder(R.drawable.ui_announcement_design)
                .listener(
                        new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(
                                    GlideException error,
                                    Object model,
                                    com.bumptech.glide.request.target.Target<Drawable> target,
                                    boolean isFirstResource) {
                                // Returning true stops Glide from setting an error drawable; the
                                // design banner is restored only if this load is still the current
                                // one.
                                if (coverGeneration == generation) {
                                    showDesignBanner();
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(
                                    Drawable resource,
                                    Object model,
                                    com.bumptech.glide.request.target.Target<Drawable> target,
                                    com.bumptech.glide.load.DataSource dataSource,
                                    boolean isFirstResource) {
                                // For a stale load, returning true keeps Glide from putting the
                                // image into the view. For the current load, the flag is cleared
                                // first, and returning false lets Glide set the drawable.
                                if (coverGeneration != generation) return true;
                                showRemoteCover();
                                return false;
                            }
                        })
                .into(this);
    }

    public void showDesignBanner() {
        // invalidate forces a redraw so that onDraw picks up the flag.
        setImageResource(R.drawable.ui_announcement_design);
        designBanner = true;
        invalidate();
    }

    /**
     * Only switches the drawing mode; Glide sets the drawable itself afterwards.
     */
    public void showRemoteCover() {
        designBanner = false;
        setScaleType(ScaleType.CENTER_CROP);
    }
}
