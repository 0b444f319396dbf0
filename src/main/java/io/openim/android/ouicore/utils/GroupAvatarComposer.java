/*
 * Builds one square group avatar by laying out up to nine face images in a centered grid and
 * drawing them onto a single bitmap, which can then be written as a PNG into the app cache. The
 * two build methods turn group members or selected friends into an ordered list of face URLs, with
 * the signed-in user first. composeGroupAvatar asks layoutRects for one rectangle per URL, loads
 * each image through Glide at that rectangle's size and draws it there. An empty URL or a failed
 * load is drawn as a gray tile instead. The two ToCacheFile entry points chain these steps,
 * recycle the bitmap after saving it and turn any exception into null.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * 拼接群成员头像（最多 9 个）为一张正方形图，并可保存到缓存目录。
 */
public final class GroupAvatarComposer {
    /**
     * Output edge in pixels for the two-argument composeGroupAvatar. The pad and gap below are in
     * dp and are scaled by screen density, so on a density-2 screen the 400 px canvas keeps 4 px
     * of pad and 4 px between tiles.
     */
    private static final int OUTPUT_SIZE = 400;
    private static final float PAD_DP = 2f;
    private static final float GAP_DP = 2f;
    private static final int PLACEHOLDER_GRAY = 0xFFE8E8E8;
    /**
     * Upper bound applied in every build, layout and compose path; faces past the ninth are
     * dropped, not squeezed in.
     */
    private static final int MAX_FACE_SLOTS = 9;

    private GroupAvatarComposer() {
    }

    /**
     * 已有群：当前登录用户固定第一位，其余成员按 userID 稳定排序，取前 9 人。
     */
    @Nullable
    public static String composeExistingGroupAvatarToCacheFile(Context context,
                                                                @Nullable List<GroupMembersInfo> members) {
        try {
            List<String> urls = buildFaceUrlListFromGroupMembers(context, members);
            // The list is empty when members is null or empty, and returning early here avoids
            // drawing and saving a blank white image.
            if (urls.isEmpty()) {
                return null;
            }
            Bitmap bmp = composeGroupAvatar(context, urls);
            if (bmp == null) {
                return null;
            }
            File file = saveBitmapToCache(context, bmp);
            // The bitmap is recycled right after saving because it is not returned; the file path
            // is the only result.
            bmp.recycle();
            return file != null ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 已有群成员：当前登录用户排第一，其余按 userID 排序，取前 9 个头像 URL。
     */
    @NonNull
    public static List<String> buildFaceUrlListFromGroupMembers(Context context,
                                                                 @Nullable List<GroupMembersInfo> members) {
        if (members == null || members.isEmpty()) {
            return new ArrayList<>();
        }
        // Prefers the cached certificate and falls back to the in-memory one on BaseApp; with
        // neither, uidMe stays null and the order comes from userID alone.
        LoginCertificate cert = LoginCertificate.getCache(context);
        if (cert == null && BaseApp.inst().loginCertificate != null) {
            cert = BaseApp.inst().loginCertificate;
        }
        String uidMe = cert != null ? cert.userID : null;

        ArrayList<GroupMembersInfo> sorted = new ArrayList<>(members);
        // The signed-in user sorts before everyone else, then members go by userID with null read
        // as "", so the same member set always gives the same face order. For example, with me as
        // "u9" and others "u2" and "u1", the order is u9, u1, u2.
        Collections.sort(sorted, (a, b) -> {
            boolean ia = uidMe != null && uidMe.equals(a.getUserID());
            boolean ib = uidMe != null && uidMe.equals(b.getUserID());
            if (ia != ib) {
                return ia ? -1 : 1;
            }
            String ua = a.getUserID() == null ? "" : a.getUserID();
            String ub = b.getUserID() == null ? "" : b.getUserID();
            return ua.compareTo(ub);
        });

        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < sorted.size() && urls.size() < MAX_FACE_SLOTS; i++) {
            GroupMembersInfo m = sorted.get(i);
            // Null face URLs keep their slot and are later drawn as the gray placeholder.
            urls.add(m != null ? m.getFaceURL() : null);
        }
        return urls;
    }

    /**
     * 新建群：当前登录用户第一位，其余按传入顺序追加（调用方可先对 FriendInfo 排序再传入）。
     */
    @NonNull
    public static List<String> buildFaceUrlListForNewGroup(Context context,
                                                           @Nullable List<FriendInfo> orderedFriends) {
        ArrayList<String> urls = new ArrayList<>();
        LoginCertificate cert = LoginCertificate.getCache(context);
        if (cert == null && BaseApp.inst().loginCertificate != null) {
            cert = BaseApp.inst().loginCertificate;
        }
        if (cert != null) {
            // Added even when faceURL is null, which reserves the first tile for the signed-in
            // user.
            urls.add(cert.faceURL);
        }
        if (orderedFriends == null) {
            return urls;
        }
        for (FriendInfo f : orderedFriends) {
            if (urls.size() >= MAX_FACE_SLOTS) {
                break;
            }
            if (f != null) {
                // Skips a friend with the signed-in user's userID so that face is not drawn twice;
                // when no userID is known, every non-null friend is added.
                if (cert == null || cert.userID == null || !cert.userID.equals(f.getUserID())) {
                    urls.add(f.getFaceURL());
                }
            }
        }
        while (urls.size() > MAX_FACE_SLOTS) {
            urls.remove(urls.size() - 1);
        }
        return urls;
    }

    @NonNull
    public static List<RectF> layoutFaceRectsForCount(Context context, int count, int outputSize) {
        // Exposes the same geometry that composeGroupAvatar draws with; count is clamped to nine,
        // and a non-positive count or size gives an empty list.
        if (count <= 0 || outputSize <= 0) {
            return new ArrayList<>();
        }
        float density = context.getResources().getDisplayMetrics().density;
        float pad = PAD_DP * density;
        float gap = GAP_DP * density;
        return layoutRects(Math.min(count, MAX_FACE_SLOTS), outputSize, pad, gap, outputSize - 2 * pad);
    }

    /**
     * Finds the largest square tile that fits both the row count vertically and the widest row
     * horizontally. For five faces, cols is {3,2}, usable is 392 and gap is 4: the height gives
     * (392-4)/2 = 194, the three-tile row gives (392-8)/3 = 128, so cell = 128.
     */
    private static float unitCellSize(float usable, float gap, int[] cols) {
        int rows = cols.length;
        float maxCell = rows > 0 ? (usable - gap * (rows - 1)) / rows : 0f;
        for (int rowCols : cols) {
            if (rowCols > 0) {
                float fit = rowCols > 1 ? (usable - gap * (rowCols - 1)) / rowCols : usable;
                maxCell = Math.min(maxCell, fit);
            }
        }
        return Math.max(0, maxCell);
    }

    /*每行格数*/
    private static int[] colsPerRowForCount(int n) {
        // Row shapes for two to nine faces; rows with fewer tiles are centered horizontally by
        // layoutRects. Any value above nine falls to the full 3x3 default, and counts of 0 or 1
        // never reach this method.
        return switch (n) {
            case 2 -> new int[]{2};
            case 3 -> new int[]{2, 1};
            case 4 -> new int[]{2, 2};
            case 5 -> new int[]{3, 2};
            case 6 -> new int[]{3, 3};
            case 7 -> new int[]{3, 3, 1};
            case 8 -> new int[]{3, 3, 2};
            default -> new int[]{3, 3, 3};
        };
    }

    private static List<RectF> layoutRects(int n, int outputSize, float pad, float gap, float usable) {
        ArrayList<RectF> rects = new ArrayList<>();
        if (n <= 0) {
            return rects;
        }
        // A single face fills the whole padded square instead of taking a grid cell.
        if (n == 1) {
            rects.add(new RectF(pad, pad, outputSize - pad, outputSize - pad));
            return rects;
        }

        int total = Math.min(n, MAX_FACE_SLOTS);
        int[] cols = colsPerRowForCount(total);
        int rows = cols.length;
        float cell = unitCellSize(usable, gap, cols);
        if (cell <= 0) {
            return rects;
        }

        // vi counts placed tiles, so placement stops at total even if the row pattern has more
        // slots.
        int vi = 0;
        for (int r = 0; r < rows; r++) {
            int nc = cols[r];
            float rowW = nc * cell + (nc > 1 ? gap * (nc - 1) : 0);
            // Centers each row within the usable width. In the five-face example, row 0 is 392
            // wide and starts at the pad of 4. Row 1 is 2*128+4 = 260 wide, so it starts at 4+66 =
            // 70, and its top is at 4+132 = 136.
            float startX = pad + (usable - rowW) / 2f;
            float y = pad + r * (cell + gap);
            for (int c = 0; c < nc; c++) {
                if (vi >= total) {
                    return rects;
                }
                float x = startX + c * (cell + gap);
                rects.add(new RectF(x, y, x + cell, y + cell));
                vi++;
            }
        }
        return rects;
    }

    @Nullable
    public static String composeNewGroupAvatarToCacheFile(Context context, @Nullable List<FriendInfo> selectedFriends) {
        try {
            List<String> urls = buildFaceUrlListForNewGroup(context, selectedFriends);
            // There is no empty check here: with no certificate and no friends the list is empty,
            // and composeGroupAvatar returns null.
            Bitmap bmp = composeGroupAvatar(context, urls);
            if (bmp == null) {
                return null;
            }
            File file = saveBitmapToCache(context, bmp);
            bmp.recycle();
            return file != null ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static Bitmap composeGroupAvatar(Context context, @Nullable List<String> faceUrls) {
        return composeGroupAvatar(context, faceUrls, OUTPUT_SIZE);
    }

    @Nullable
    public static Bitmap composeGroupAvatar(Context context, @Nullable List<String> faceUrls, int outputSize) {
        if (faceUrls == null || faceUrls.isEmpty() || outputSize <= 0) {
            return null;
        }
        int n = Math.min(faceUrls.size(), MAX_FACE_SLOTS);
        // Glide receives the application context, so loads are not bound to the caller's
        // lifecycle.
        Context appCtx = context.getApplicationContext();
        float density = context.getResources().getDisplayMetrics().density;
        float pad = PAD_DP * density;
        float gap = GAP_DP * density;
        float usable = outputSize - 2 * pad;
        List<RectF> rects = layoutRects(n, outputSize, pad, gap, usable);

        // The white fill shows through the pad and gaps, while missing faces show the gray
        // placeholder.
        Bitmap out = Bitmap.createBitmap(outputSize, outputSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        for (int i = 0; i < n && i < rects.size(); i++) {
            RectF rf = rects.get(i);
            // Each image is decoded at the tile size truncated to whole pixels, with a minimum of
            // 1, and the whole source bitmap is then scaled into the float rectangle.
            int cw = Math.max(1, (int) rf.width());
            int ch = Math.max(1, (int) rf.height());
            String url = faceUrls.get(i);
            Bitmap b = loadBitmap(appCtx, url, cw, ch);
            if (b == null) {
                continue;
            }
            canvas.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()), rf, paint);
        }
        return out;
    }

    @Nullable
    private static Bitmap loadBitmap(Context context, @Nullable String url, int w, int h) {
        w = Math.max(1, w);
        h = Math.max(1, h);
        if (TextUtils.isEmpty(url)) {
            return placeholder(w, h);
        }
        try {
            // 同步等待 Glide 按指定尺寸加载位图
            FutureTarget<Bitmap> target = Glide.with(context).asBitmap().load(url).submit(w, h);
            try {
                // get() blocks until Glide finishes, so this must run off the main thread; any
                // Throwable from the load falls back to the placeholder.
                Bitmap bitmap = target.get();
                // The image is copied before the finally block clears the target, since clearing
                // lets Glide reclaim the bitmap it handed out; the copy stays valid for drawing.
                Bitmap copy = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
                return copy == null ? placeholder(w, h) : copy;
            } finally {
                Glide.with(context).clear(target);
            }
        } catch (Throwable ignored) {
            return placeholder(w, h);
        }
    }

    @Nullable
    private static Bitmap placeholder(int w, int h) {
        // Never returns null, because w and h are already at least 1.
        Bitmap ph = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ph.eraseColor(PLACEHOLDER_GRAY);
        return ph;
    }

    /**
     * Writes into a group_avatar folder under the cache dir, with a millisecond timestamp in the
     * name. Returns null only for a null bitmap; a failed mkdirs shows up as an IOException when
     * the stream is opened.
     */
    public static File saveBitmapToCache(Context context, @Nullable Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "group_avatar");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        File file = new File(dir, "new_group_" + System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 92, fos);
            fos.flush();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
