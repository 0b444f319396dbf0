/*
 * Shows a user or group avatar inside a frame: an ImageView loaded through Glide and clipped to a
 * circle or a rounded rectangle, a name TextView that load keeps hidden, and, for groups without
 * their own face, a grid of up to nine member avatars. load stores its inputs in the bound* fields
 * so that a repeated call with identical inputs returns early, and it drops any group grid and
 * pending member request. loadGroup calls load first and then fills the grid from a static LRU
 * cache, from a SharedPreferences copy, or from an SDK member query. That query's result is posted
 * to the UI handler and shown only if the view is still bound to the same group.
 */
package io.openim.android.ouicore.widget;

import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;

public class AvatarImage extends FrameLayout {
    private ImageView roundImageView;
    private TextView nameTv;
    /**
     * A value of -1 means no custom placeholder, so load picks the group icon or the default head
     * icon depending on isGroup.
     */
    private int resId = - 1;
    private boolean circleCrop = false;

    public AvatarImage(Context context) {
        super(context);
        init(context);
    }

    public AvatarImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvatarImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageView getRoundImageView() {
        return roundImageView;
    }

    /**
     * These fields snapshot the inputs of the last load so an identical call can be skipped; a
     * null boundIsGroup means nothing counts as bound, which forces the next load to run.
     */
    Object boundFace;
    private Boolean boundIsGroup;
    private boolean boundCircle;
    private int boundRadius;
    private int boundPlaceholder;

    /**
     * Treats null, blank strings and strings such as "ic_avatar", "ic_avatar_3" or "
     * ic_avatar_12.png " (after trimming) as having no real face; any non-String model counts as
     * present.
     */
    static boolean isMissingFace(Object face) {
        if (face == null) {
            return true; // unknown yet: nothing to show / nothing to keep
        }
        if (!(face instanceof String)) {
            return false; // Bitmap or any non-URL model: always usable
        }
        String s = ((String) face).trim();
        return s.isEmpty() || s.matches("ic_avatar(?:_[0-9]+)?(?:\\.png)?");
    }

    /**
     * Shared by every instance and keyed by "account:groupId"; LruCache with the default sizeOf
     * counts entries, so at most 128 groups are kept.
     */
    final static LruCache<String, GroupFaces> groupFaces = new LruCache<>(128); 
    String boundGroupKey;

    private LinearLayout memberGrid;
    private String displayedMembersKey;
    /**
     * Token for the in-flight member fetch; the callback clears it only if it still holds the same
     * object, so a reset by load, or a newer request, is not undone by a late reply.
     */
    Object groupRequest;

    public static class GroupFaces {
        /**
         * Creation time on the monotonic clock; loadGroup treats entries younger than 120000 ms as
         * fresh and skips the fetch.
         */
        long time = SystemClock.elapsedRealtime();
        List<GroupMembersInfo> members;

        public GroupFaces(List<GroupMembersInfo> members) {
            this.members = members;
        }
    }
    /**
     * Converts dp to px, rounding to nearest and caching the result, e.g. 8 dp at density 3 gives
     * 24.5 truncated to 24; a result of 0 is not cached, so a zero radius is recomputed on every
     * call.
     */
    private int getRoundedCornerPx() {
        if (this.roundedCornerPx <= 0) {
            this.roundedCornerPx = (int) (this.roundedCornerDp * getResources().getDisplayMetrics().density + 0.5F);
        }
        return this.roundedCornerPx;
    }

    /**
     * Reads the view's size whenever the outline is requested, so the clip follows later resizes.
     */
    private ViewOutlineProvider roundRectOutline(final int radiusPx) {
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) radiusPx);
            }
        };
    }

    /**
     * An empty list returns without touching any grid that is already shown; the key covers the
     * userID and faceURL of the first nine members.
     */
    final void showGroupMembers(List<GroupMembersInfo> members) {
        if (members.isEmpty()) {
            return;
        }
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < Math.min(9, members.size()); i++) {
            key.append(members.get(i).getUserID()).append('\n').append(members.get(i).getFaceURL()).append('\n');
        }
        if (memberGrid != null && key.toString().equals(displayedMembersKey)) {
            return; // Same nine visible avatar URLs: keep the existing bitmap views.
        }
        displayedMembersKey = key.toString();
        if (memberGrid != null) {
            removeView(memberGrid);
        }
        memberGrid = new LinearLayout(getContext());
        memberGrid.setOrientation(LinearLayout.VERTICAL);
        memberGrid.setGravity(Gravity.CENTER);
        memberGrid.setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
        // The gap is one dp in whole pixels, never less than 1 px.
        int gap = Math.max(1, (int) (getResources().getDisplayMetrics().density));
        memberGrid.setPadding(gap, gap, gap, gap);
        // Added after the image and the name views, so the grid draws on top of both.
        addView(memberGrid, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int count = Math.min(9, members.size());
        // Four or fewer members use 2 columns and more use 3; for example 4 gives (4+1)/2 = 2
        // rows, 5 gives (5+2)/3 = 2 rows and 9 gives 3 rows.
        int columns = count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER);
            memberGrid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            for (int c = 0; c < columns; c++) {
                int index = r * columns + c;
                ImageView avatar = new ImageView(getContext());
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                lp.setMargins(gap, gap, gap, gap);
                row.addView(avatar, lp);
                if (index < count) {
                    Glide.with(avatar)
                        .load(MediaUrlPolicy.forDisplay(members.get(index).getFaceURL()))
                        .placeholder(io.openim.android.ouicore.R.mipmap.icon_default_head)
                        .error(io.openim.android.ouicore.R.mipmap.icon_default_head)
                        .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                        .dontAnimate()
                        .into(avatar);
                } else {
                    // Empty cells stay INVISIBLE rather than GONE so they keep their weight; with
                    // 5 members the second row holds two images and one blank slot, and those
                    // images stay the same size as the ones above.
                    avatar.setVisibility(View.INVISIBLE);
                }
            }
        }
        memberGrid.setClipToOutline(true);
        memberGrid.setOutlineProvider(roundRectOutline(getRoundedCornerPx()));
    }
    /**
     * The image is added first and the text second, so the text draws over the image; both fill
     * the frame.
     */
    public void init(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        roundImageView = new ImageView(context);
        roundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(roundImageView, params);


        nameTv = new TextView(context);
        nameTv.setTextColor(Color.WHITE);
        nameTv.setTextSize(14);
        nameTv.setGravity(Gravity.CENTER);
        addView(nameTv, params);
    }


    /**
     * 加载图片
     *
     * @param face     图片
     */
    public void load(Object face) {
        load(face, false, null);
    }

    /**
     * Binds a group avatar. A real face is loaded directly; a missing face shows a grid of up to nine
     * member avatars, taken from the cache or fetched from the SDK.
     *
     * @param groupId group id
     * @param avatar  group face
     */
    public void loadGroup(String groupId, Object avatar) {
        // Uses the SDK login id, then the saved certificate's userID, then an empty string; the
        // account is part of the cache key so different logins never share member lists.
        String account = OpenIMClient.getInstance().getLoginUserID();
        if (TextUtils.isEmpty(account)) {
            account = BaseApp.inst().loginCertificate == null ? "" : BaseApp.inst().loginCertificate.userID;
        }
        String key = account + ":" + groupId;
        // The group changed, so boundIsGroup is reset to keep load from returning early on an
        // equal face model.
        if (!key.equals(boundGroupKey)) {
            // A different group: reload even if the face model is unchanged.
            boundIsGroup = null;
            load(avatar, true, null);
            // Set after load because load clears boundGroupKey.
            boundGroupKey = key;
        } else if (!isMissingFace(avatar) || !isMissingFace(boundFace)) {
            load(avatar, true, null);
            boundGroupKey = key;
        }
        if (!TextUtils.isEmpty(groupId) && isMissingFace(avatar)) {
            GroupFaces faces = groupFaces.get(key);
            if (faces == null && !TextUtils.isEmpty(account)) {
                // Restore the member list saved for this login.
                try {
                    // A missing entry yields an empty string, and Gson returns null for it;
                    // malformed JSON is dropped by the catch below.
                    String json = getContext().getSharedPreferences("group_avatar_members_v1", Context.MODE_PRIVATE).getString(key, "");
                    @SuppressWarnings("unchecked")
                    List<GroupMembersInfo> restored = new Gson().fromJson(json, new TypeToken<List<GroupMembersInfo>>() {}.getType());
                    if (restored != null && !restored.isEmpty()) {
                        faces = new GroupFaces(restored);
                        // Restored lists count as expired, so the members are fetched again.
                        faces.time = -120000L;
                        groupFaces.put(key, faces);
                    }
                } catch (RuntimeException ignored) {}
            }
            if (faces != null) {
                showGroupMembers(faces.members);
                if (SystemClock.elapsedRealtime() - faces.time < 120000) {
                    return;
                }
            }
            // At most one member fetch per view runs at a time; a reply that arrives after a reset
            // is still cached but is not shown unless the same group is bound again.
            if (groupRequest != null) {
                return;
            }
            final Object request = groupRequest = new Object();
            final String account2 = account;
            final String key2 = key;
            OpenIMClient.getInstance().groupManager.getGroupMemberList(new OnBase<List<GroupMembersInfo>>() {
                private void clearGroupRequest() {
                    if (groupRequest == request) {
                        groupRequest = null;
                    }
                }

                @Override
                public void onError(int code, String error) {
                    // Posted to the UI thread because groupRequest is read and written there.
                    Common.UIHandler.post(this::clearGroupRequest);
                }

                @Override
                public void onSuccess(List<GroupMembersInfo> data) {
                    Common.UIHandler.post(() -> {
                        clearGroupRequest();
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // Keep only the fields the grid needs.
                        ArrayList<GroupMembersInfo> members = new ArrayList<>();
                        // Copies only userID and faceURL of the first nine members, which keeps
                        // the cached and persisted lists small.
                        for (int i = 0; i < Math.min(9, data.size()); i++) {
                            GroupMembersInfo part = new GroupMembersInfo();
                            part.setUserID(data.get(i).getUserID());
                            part.setFaceURL(data.get(i).getFaceURL());
                            members.add(part);
                        }
                        groupFaces.put(key2, new GroupFaces(members));
                        if (!TextUtils.isEmpty(account2)) {
                            // Persist so the grid can be restored when the in-memory cache is empty.
                            getContext().getSharedPreferences("group_avatar_members_v1", Context.MODE_PRIVATE)
                                .edit().putString(key2, new Gson().toJson(members)).apply();
                        }
                        // The view may have been rebound to another group or to a real face while
                        // the request was running.
                        if (key2.equals(boundGroupKey) && isMissingFace(boundFace)) {
                            showGroupMembers(members);
                        }
                    });
                }
            }, groupId, 0, 0, 9);
        }
    }

    /**
     * 设置是否圆形
     *
     * @param circleCrop true:圆形  false:圆角
     */
    public void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    /**
     * 设置资源Id
     *
     * @param resId 默认资源Id
     */
    public void setResId(int resId) {
        this.resId = resId;
    }

    private int roundedCornerDp = 8;
    private int roundedCornerPx = -1;
    /**
     * Negative values are clamped to 0, and the cached px is reset so the next read recomputes it.
     */
    public void setRoundedCornerDp(int dp) { this.roundedCornerDp = Math.max(0, dp); this.roundedCornerPx = -1; }

    public void load(Object face, String name) {
        load(face, false, name);
    }

    /**
     * @param isGroup true:群组
     * @param face    图片
     */
    public void load(Object face, boolean isGroup) {
        load(face, isGroup, null);
    }


    /**
     * @param isGroup true:群组
     * @param face    图片
     */
    public void load(Object face, boolean isGroup, String name) {
        // String models are normalized to their display URL.
        Object resolvedFace = face instanceof String ? MediaUrlPolicy.forDisplay((String) face) : face;
        // Compares against the normalized model, so two strings that map to the same display URL
        // count as equal.
        if (boundIsGroup != null && boundIsGroup == isGroup && Objects.equals(boundFace, resolvedFace)
                && boundCircle == circleCrop && boundRadius == getRoundedCornerPx() && boundPlaceholder == resId)
            return; // already loaded this exact avatar for this view
        boundFace = resolvedFace;
        boundIsGroup = isGroup;
        boundCircle = circleCrop;
        boundRadius = getRoundedCornerPx();
        boundPlaceholder = resId;
        boundGroupKey = null; // an explicit model replaces any previous group binding of this view
        displayedMembersKey = null; // a replacement avatar rebuilds the nine-grid from its own members
        // Forgets the pending fetch so its reply cannot rebuild a grid over this avatar.
        groupRequest = null;
        if (memberGrid != null) {
            removeView(memberGrid);
            memberGrid = null;
        }
        setBackground(null);
        int radiusPx = getRoundedCornerPx();
        if (circleCrop) {
            roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            roundImageView.setClipToOutline(true);
            roundImageView.setOutlineProvider(CIRCLE_OUTLINE);
        } else {
            roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            roundImageView.setClipToOutline(true);
            roundImageView.setOutlineProvider(roundRectOutline(radiusPx));
        }
        // The local resId shadows the field: a custom placeholder wins, otherwise the group or
        // default head icon is used.
        int resId =
            this.resId == -1 ? (isGroup ? io.openim.android.ouicore.R.mipmap.ic_group :
                io.openim.android.ouicore.R.mipmap.icon_default_head) : this.resId;
        if (isMissingFace(face)) {
            // Cancels any running Glide request on this view so it cannot overwrite the default
            // drawable set below.
            Glide.with(roundImageView).clear(roundImageView);
            roundImageView.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
            //Load the default head
            roundImageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), resId));
        } else {
            roundImageView.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
            RequestBuilder<Drawable> builder =
                Glide.with(roundImageView)
                    .load(face instanceof String ? MediaUrlPolicy.forDisplay((String) face) : face).placeholder(resId).error(resId).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Clearing the snapshot lets a later load with the same face retry
                            // instead of returning early; returning false lets Glide show the
                            // error drawable.
                            boundIsGroup = null;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).dontAnimate();
            builder.into(roundImageView);
        }
    }

    /**
     * Clips to an oval that fills the view, which is a circle when the view is square.
     */
    private static final ViewOutlineProvider CIRCLE_OUTLINE = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    };
}
