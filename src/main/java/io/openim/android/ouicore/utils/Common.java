/*
 * Gathers static UI and I/O helpers that share only two pieces of state: the scroll target kept
 * for a list's scroll listener, and the download interrupt flag. Downloads run on RxJava's io
 * scheduler over one shared OkHttp client; one family stops through the global isInterruptDownload
 * flag, the other through a per-download DownloadCancellation and disposal. The badge helper keeps
 * one badge view per target in its tag and draws it in the parent's overlay once the target is
 * laid out.
 */
package io.openim.android.ouicore.utils;

import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.openim.android.ouicore.R;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import io.openim.android.ouicore.base.BaseApp;

/**
 * Small shared helpers: the main-thread handler, sizes, keyboard, clipboard, list scrolling,
 * badges and file downloads.
 */
public class Common {
    /** Posts to the main thread. */
    public static final Handler UIHandler = new Handler(Looper.getMainLooper());

    /** Set when smoothMoveToPosition has to scroll a second time once the list settles. */
    public static boolean mShouldScroll;
    /**
     * Position that smoothMoveToPosition left for the second scroll; read together with
     * mShouldScroll, and shared by every list since both are static.
     */
    public static int mToPosition;

    public static int dp2px(float dp) {
        // The product is truncated toward zero: 9 dp at density 2.625 is 23.625 px and gives 23.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                BaseApp.inst().getResources().getDisplayMetrics());
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Scrolls the list so that position is the first visible row. A row below the visible ones is
     * first scrolled into view; mShouldScroll then asks the list's scroll listener to move it to
     * the top once the list settles.
     */
    public static void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // With no rows laid out there is no first child to read a position from, so nothing
        // happens.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // A row above the visible ones needs one scroll, as scrolling up stops with the row at the
        // top edge.
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Example: rows 10 to 20 visible and position 15 gives child index 5; scrolling by
            // that child's top moves row 15 to the top.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Scrolling down only brings the row in at the bottom, so the target and flag are left
            // for the scroll listener to finish.
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApp.inst().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static String md5(String text) {
        try {
            // Encoding the text as UTF-8 makes the same string hash the same on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // A positive BigInteger and %032x keep leading zero digits, so the result is always 32
            // lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** True when the text is one ASCII letter. */
    public static boolean isAlpha(String text) {
        // matches tests the whole string: "A" is true, "ab", "" and "é" are false.
        return text != null && text.matches("[a-zA-Z]");
    }

    public static PackageInfo getAppPackageInfo() {
        try {
            BaseApp app = BaseApp.inst();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get null if the package manager does not know the package name.
            return null;
        }
    }

    public static String getAppDisplayLabel(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // An empty string replaces a null label.
        return label == null ? "" : label.toString();
    }

    public static boolean isScreenLocked() {
        KeyguardManager keyguard = (KeyguardManager) BaseApp.inst().getSystemService(Context.KEYGUARD_SERVICE);
        // Without the keyguard service the screen counts as unlocked.
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /** Shows text with every occurrence of keyword in color. */
    public static void stringBindForegroundColorSpan(TextView textView, String text, String keyword, int color) {
        // An empty keyword must stop here: indexOf would find it at the same index forever.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after the match, so matches never overlap: "aaaa" with "aa"
            // colours 0 to 2 and 2 to 4, while "aaa" colours only 0 to 2. Matching is
            // case-sensitive.
            start = text.indexOf(keyword, start + keyword.length());
        }
        textView.setText(spannable);
    }

    /**
     * A red count badge drawn over the top right corner of {@code target} (in its parent's
     * overlay); null or 0 hides it, more than 99 shows "99+".
     */
    public static void buildBadgeView(Context context, View target, Integer count) {
        if (target == null) {
            return;
        }
        int value = count == null ? 0 : count;
        // The badge is kept in the target's tag under R.id.badge, so repeated calls update one
        // TextView instead of adding more.
        TextView badge = (TextView) target.getTag(R.id.badge);
        if (badge == null) {
            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(dp2px(9));
            badge.setBackground(background);
            target.setTag(R.id.badge, badge);
        }
        // Example: 5 shows "5", 150 shows "99+", and 0, a negative count or null hide it.
        badge.setText(value > 99 ? "99+" : String.valueOf(value));
        badge.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        final TextView view = badge;
        // Placement is posted to the target's queue, so it runs after the current layout work and
        // reads the target's laid-out position.
        target.post(() -> placeBadge(target, view));
    }

    private static void placeBadge(View target, TextView badge) {
        if (!(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // Removed first so repeated updates never leave two copies in the overlay; a hidden badge
        // just stays removed.
        parent.getOverlay().remove(badge);
        if (badge.getVisibility() != View.VISIBLE) {
            return;
        }
        int size = dp2px(18);
        // Overlay views are not laid out by the parent, so the badge is measured and placed by
        // hand: first at natural width with an 18 dp height, then at width max(18 dp, text width +
        // 8 dp). Short text keeps it 18 dp wide; longer text such as "99+" widens it into a pill.
        badge.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        int width = Math.max(size, badge.getMeasuredWidth() + dp2px(8));
        badge.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        // Coordinates are in the parent's space: the badge starts 8 dp right of the target's
        // horizontal centre and 4 dp below its top.
        int left = target.getLeft() + target.getWidth() / 2 + dp2px(8);
        int top = target.getTop() + dp2px(4);
        badge.layout(left, top, left + width, top + size);
        parent.getOverlay().add(badge);
    }

    /**
     * One client shared by all downloads here, so they share its connection pool.
     */
    private static final OkHttpClient DOWNLOAD_CLIENT = new OkHttpClient();

    /** Raised to stop the running downloadFileToFile(url, file) downloads; each new one lowers it. */
    public static volatile boolean isInterruptDownload;

    /** Stops one download: cancel() ends its HTTP call. */
    public static class DownloadCancellation {
        /**
         * Volatile, since cancel() and attach() may run on different threads.
         */
        private volatile boolean cancelled;
        private volatile Call call;

        public void cancel() {
            cancelled = true;
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * Covers a cancel that came before the call existed: the stored flag cancels the call as
         * soon as it is attached.
         */
        void attach(Call call) {
            this.call = call;
            if (cancelled) {
                call.cancel();
            }
        }
    }

    /** Downloads url into file on the IO scheduler; emits true once the file is complete. */
    public static Observable<Boolean> downloadFileToFile(String url, File file) {
        // Stoppable only through isInterruptDownload; disposing the subscription does not end the
        // HTTP call.
        return Observable.<Boolean>create(emitter -> saveToFile(url, file, emitter)).subscribeOn(Schedulers.io());
    }

    public static Observable<Boolean> downloadFileToFile(String url, File file, DownloadCancellation cancellation) {
        // Goes through downloadFile with no uri, so the file path is the target and the
        // per-download cancellation applies.
        return downloadFile(url, file.getAbsolutePath(), null, cancellation);
    }

    /** Downloads url into uri (a MediaStore row) or, without one, into the file fileName. */
    public static Observable<Boolean> downloadFile(String url, String fileName, Uri uri, DownloadCancellation cancellation) {
        return Observable.create(new DownloadOnSubscribe(url, fileName, uri, cancellation)).subscribeOn(Schedulers.io());
    }

    public static void saveToFile(String url, File file, ObservableEmitter<Boolean> emitter) {
        isInterruptDownload = false;
        // try-with-resources closes the response, and with it the connection, on every path.
        try (Response response = DOWNLOAD_CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // Only 2xx answers with a body are written; any other code becomes an IOException
            // carrying it, e.g. "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per 8 KB chunk, so an interrupt takes effect at the next read.
                    if (isInterruptDownload) {
                        throw new java.io.InterruptedIOException("download interrupted");
                    }
                    out.write(buffer, 0, read);
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        } catch (Exception e) {
            // Any failure, including an interrupt, deletes the partial file; tryOnError does not
            // throw when the subscriber has already disposed.
            file.delete();
            emitter.tryOnError(e);
        }
    }

    public static void runDownload(DownloadCancellation cancellation, String url, String fileName, Uri uri,
                                   ObservableEmitter<Boolean> emitter) {
        Call call = DOWNLOAD_CLIENT.newCall(new Request.Builder().url(url).build());
        // The DownloadCanceller is registered before the request starts, so disposal at any point
        // runs it.
        emitter.setCancellable(new DownloadCanceller(call));
        if (cancellation != null) {
            // Attached before execute(), so a cancel() from now on, or one made earlier, stops the
            // request.
            cancellation.attach(call);
        }
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream();
                 OutputStream out = uri != null ? BaseApp.inst().getContentResolver().openOutputStream(uri)
                         : new FileOutputStream(fileName)) {
                // A content resolver can give a null stream for the uri; that is turned into an
                // IOException so the error path runs.
                if (out == null) {
                    throw new java.io.IOException("cannot write " + uri);
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        } catch (Exception e) {
            // Only a plain file target is deleted; a MediaStore uri is left for the caller.
            if (uri == null && fileName != null) {
                new File(fileName).delete();
            }
            emitter.tryOnError(e);
        }
    }
}
