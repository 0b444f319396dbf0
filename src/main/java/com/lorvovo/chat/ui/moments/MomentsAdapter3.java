/*
 * Shows one mixed list in which a MomentTextItem entry becomes a profile header and every other
 * entry a post row. The header takes its cover URL and signature from items.get(0) and the avatar
 * and nickname from the login certificate on BaseApp. A post row binds the author, text, an image
 * grid or video cover, an action row and a comments block. The comments block is built as a single
 * SpannableStringBuilder with coloured names and one CommentClickableSpan2 per line. Action
 * listeners and spans receive this adapter and the bound position. CommentClickableSpan2 reads the
 * adapter's listener field, so that field must be set before comment taps can do anything.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jieqiunvshen.app.R;

import app.ui.callbacks.ActivityClickListener;
import app.ui.callbacks.ViewClickHandler;
import app.ui.callbacks.ViewClickListener;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ButtonClickListener;
import app.ui.listeners.ItemClickListener;
import app.moments.CommentActionListener;
import app.moments.ExpandableTextHelper;
import app.moments.ImageLoadHelper;
import app.moments.LayoutHeightHelper;
import app.moments.MomentActionListener;
import app.moments.MomentItem;
import app.moments.MomentTextItem;
import app.moments.PostItemHolder;
import app.moments.PostPopupHelper;
import app.moments.PreviewMediaClickListener;


import io.openim.android.ouicore.base.BaseApp;

import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.AvatarImage;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the user's own moments: a profile header followed by post items.
 */
public final class MomentsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the profile header layout.
     */
    private static final int TYPE_HEADER = 0;
    /**
     * View type for a post row.
     */
    private static final int TYPE_POST   = 1;

    /**
     * Holds a MomentTextItem header and PostItemHolder posts. It is held by reference, not copied.
     */
    public final List<Object> items;

    public MomentsAdapter3(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the class: any object that is not a MomentTextItem gets the
        // post layout, even if it is not a PostItemHolder.
        return (items.get(position) instanceof MomentTextItem) ? TYPE_HEADER : TYPE_POST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type gets its own holder class, and onBindViewHolder tells them apart with
        // instanceof.
        if (viewType == TYPE_HEADER) {
            View v = inflater.inflate(R.layout.item_my_moments_header, parent, false);
            return new MomentsHeaderViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_moments_post, parent, false);
            return new MomentsPostViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header branch ends with return so that the post code below never runs with a header
        // holder.
        if (holder instanceof MomentsHeaderViewHolder) {
            MomentsHeaderViewHolder h = (MomentsHeaderViewHolder) holder;
            // The cover comes from the title of items.get(0), not from the bound position. It is
            // null when the first entry is not a MomentTextItem.
            String coverUrl = (!items.isEmpty() && items.get(0) instanceof MomentTextItem)
                    ? ((MomentTextItem) items.get(0)).title : null;
            // The hint is shown whether or not a cover exists.
            h.headerCoverHint.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(coverUrl)) {
                // Any pending Glide request is cleared first so that a recycled header cannot
                // receive an earlier load. The background is made transparent so the gray fill
                // does not show behind the loaded image.
                Glide.with(h.itemView.getContext()).clear(h.headerBg);
                h.headerBg.setImageDrawable(null);
                h.headerBg.setBackgroundColor(Color.TRANSPARENT);
                ((RequestBuilder) Glide.with(h.itemView.getContext())
                        .load(coverUrl).centerCrop()).into(h.headerBg);
            } else {
                // Without a cover, the load is cleared and an opaque gray fill takes the image's
                // place.
                Glide.with(h.itemView.getContext()).clear(h.headerBg);
                h.headerBg.setImageDrawable(null);
                h.headerBg.setBackgroundColor(0xFF575757);
            }
            // One listener with code 10 serves both the background and the hint.
            ButtonClickListener coverClick = new ButtonClickListener(this, 10);
            h.headerBg.setOnClickListener(coverClick);
            h.headerCoverHint.setOnClickListener(coverClick);
            // When loginCertificate is null, both the face URL and nickname end up as empty
            // strings when passed to load.
            String faceUrl = BaseApp.inst().loginCertificate != null
                    ? BaseApp.inst().loginCertificate.faceURL : null;
            String nickname = BaseApp.inst().loginCertificate != null
                    ? BaseApp.inst().loginCertificate.nickname : null;
            h.headerAvatar.setRoundedCornerDp(8);
            h.headerAvatar.load(faceUrl == null ? "" : faceUrl, nickname == null ? "" : nickname);
            // The signature comes from label and is trimmed, so a label of only whitespace counts
            // as having no signature.
            String signature = (!items.isEmpty() && items.get(0) instanceof MomentTextItem)
                    ? ((MomentTextItem) items.get(0)).label : null;
            if (signature == null) signature = "";
            signature = signature.trim();
            boolean hasSignature = !TextUtils.isEmpty(signature);

            // The null check keeps binding working if the layout has no signature view.
            if (h.headerSignature != null) {
                if (hasSignature) {
                    h.headerSignature.setVisibility(View.VISIBLE);
                    h.headerSignature.setText(signature);
                } else {
                    h.headerSignature.setVisibility(View.GONE);
                }
            }

            // 调整头像列与背景图高度
            float density = h.itemView.getContext().getResources().getDisplayMetrics().density;
            // The height helper receives the avatar column, the signature flag and the density.
            // The signature view's visibility is therefore already settled when the heights are
            // applied.
            LayoutHeightHelper.applyHeights(h.itemView, h.headerAvatarColumn, hasSignature, density);
            return;
        }

        // Post item — position is within the full items list
        if (position < 0 || position >= items.size()) return;
        // Out-of-range positions, entries that are not PostItemHolder, and holders with a null
        // item all return without binding the row.
        Object raw = items.get(position);
        if (!(raw instanceof PostItemHolder)) return;
        MomentItem item = ((PostItemHolder) raw).item;
        if (item == null) return;
        MomentsPostViewHolder h = (MomentsPostViewHolder) holder;

        // Unlike the header, content is passed here without a null substitute.
        h.avatar.load(item.content, item.nickname);
        h.name.setText(item.nickname);
        h.time.setText(item.createTime);

        // The author click uses an ActivityClickListener with the moment and code 10.
        ActivityClickListener postAuthorClick = new ActivityClickListener(item, 10);
        h.avatar.setOnClickListener(postAuthorClick);
        // The expand toggle is bound before the visibility and text of content are set below.
        ExpandableTextHelper.bindExpandToggle(h.content, item);

        // The body text is item.location. An empty value hides the view.
        if (!TextUtils.isEmpty(item.location)) {
            h.content.setVisibility(View.VISIBLE);
            h.content.setText(item.location);
        } else {
            h.content.setVisibility(View.GONE);
        }

        // Same grid rules as before: at most 9 cells, with rows equal to count divided by 3
        // rounded up. For example, 12 URLs give count 9, 3 rows and ratio "1:1".
        if (item.hasImages()) {
            h.imageGridWrap.setVisibility(View.VISIBLE);
            h.videoWrap.setVisibility(View.GONE);
            int count = Math.min(item.imageUrls.size(), 9);
            int rows = (count + 2) / 3;
            String ratio = rows == 1 ? "3:1" : rows == 2 ? "3:2" : "1:1";
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) h.imageGrid.getLayoutParams();
            lp.dimensionRatio = ratio;
            h.imageGrid.setLayoutParams(lp);
            h.row0.setVisibility(View.VISIBLE);
            h.row1.setVisibility(rows >= 2 ? View.VISIBLE : View.GONE);
            h.row2.setVisibility(rows >= 3 ? View.VISIBLE : View.GONE);

            // One preview list is built per bind and shared by every cell's listener.
            ArrayList<PreviewMediaVM.MediaData> mediaList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(item.imageUrls.get(i));
                mediaData.mediaUrl = item.imageUrls.get(i);
                mediaData.thumbnail = item.imageUrls.get(i);
                mediaData.isVideo = false;
                mediaList.add(mediaData);
            }

            // Cells from index count onward are cleared so that a recycled row shows none of an
            // earlier post's images.
            for (int i = 0; i < 9; i++) {
                ImageView img = h.itemView.findViewById(imageIds[i]);
                if (i < count) {
                    // The preview listener gets the full list plus the tapped index i.
                    img.setOnClickListener(new PreviewMediaClickListener(mediaList, i));
                    ImageLoadHelper.loadImage(img, item.imageUrls.get(i), count == 1);
                } else {
                    ImageLoadHelper.clearImage(img);
                }
            }
        } else if (item.hasDescription()) {
            h.imageGridWrap.setVisibility(View.GONE);
            h.videoWrap.setVisibility(View.VISIBLE);
            int cornerPx = (int) (4 * h.itemView.getContext().getResources().getDisplayMetrics().density);
            // The cover view loads item.videoUrl as is. The fallback to coverUrl2 applies only to
            // the preview entry's thumbnail.
            ImageLoadHelper.loadThumbnail(h.videoCover, item.videoUrl, cornerPx);
            String coverUrl2 = item.coverUrl != null ? item.coverUrl : "";
            // For example, videoUrl null and coverUrl "c" give thumbUrl2 "c".
            String thumbUrl2 = !TextUtils.isEmpty(item.videoUrl) ? item.videoUrl : coverUrl2;
            ArrayList<PreviewMediaVM.MediaData> mediaList = new ArrayList<>();
            PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(coverUrl2);
            mediaData.mediaUrl = coverUrl2;
            mediaData.thumbnail = thumbUrl2;
            mediaData.isVideo = true;
            mediaList.add(mediaData);
            // One listener with code 3 is set on both the play icon and the wrapper.
            ViewClickListener videoClick = new ViewClickListener(3, coverUrl2, mediaList);
            h.videoPlay.setOnClickListener(videoClick);
            h.videoWrap.setOnClickListener(videoClick);
        } else {
            h.imageGridWrap.setVisibility(View.GONE);
            h.videoWrap.setVisibility(View.GONE);
        }

        // ── Action row ──────────────────────────────────────────
        h.actionLike.setVisibility(item.isAllowed() ? View.VISIBLE : View.GONE);
        // Visibility, enabled state and the click listener of the like action all follow
        // isAllowed. When it is false, the listener is set to null.
        h.actionLike.setEnabled(item.isAllowed());
        // The label and icon both follow item.hidden; the favourite icon below follows item.favorited.
        h.actionLike.setText(h.itemView.getContext().getString(
                item.hidden ? R.string.moments_liked : R.string.moments_like));
        h.actionLike.setCompoundDrawablesWithIntrinsicBounds(
                item.hidden ? R.mipmap.icon_moments_like : R.mipmap.icon_moments_like_normal,
                0, 0, 0);
        // The listener receives this adapter, the item, the position at bind time and code 2.
        h.actionLike.setOnClickListener(item.isAllowed()
                ? new MomentActionListener(this, item, position, 2) : null);

        // The comment action follows isVisible in the same way as like follows isAllowed. The
        // position is passed so the handler knows the row.
        h.actionComment.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        h.actionComment.setEnabled(item.isVisible());
        h.actionComment.setOnClickListener(item.isVisible()
                ? new CommentActionListener(this, position, item, 0) : null);

        // The favourite label is always the same string; only the icon changes with
        // item.favorited.
        h.actionFav.setText(h.itemView.getContext().getString(R.string.moments_fav));
        h.actionFav.setCompoundDrawablesWithIntrinsicBounds(
                item.favorited ? R.mipmap.icon_moments_favorite : R.mipmap.icon_moments_favorite_normal,
                0, 0, 0);
        // The favourite listener is attached whatever the item's flags are.
        h.actionFav.setOnClickListener(new ItemClickListener(this, item, position, 1));

        // This view is always shown, with a fixed literal label rather than a string resource.
        h.actionDelete.setVisibility(View.VISIBLE);
        h.actionDelete.setText("管理");
        h.actionDelete.setOnClickListener(new ActionClickListener(this, position, item));

        // ── Likes group ────
        boolean hasLikes = item.likers != null && !item.likers.isEmpty();

        // ── Comments group ────
        boolean hasComments = item.commentContents != null && !item.commentContents.isEmpty();
        // The combined wrap shows when there are likers, comment lines, or both.
        h.likesCommentsWrap.setVisibility((hasLikes || hasComments) ? View.VISIBLE : View.GONE);
        // The footer helper gets the whole row view and the item, after the combined wrap's
        // visibility is set.
        PostPopupHelper.bindPostFooter(h.itemView, item);
        // The comments block is rebuilt from scratch on every bind, so spans from a recycled row
        // never carry over.
        if (hasComments) {
            h.commentsWrap.setVisibility(View.VISIBLE);
            Context ctx = h.itemView.getContext();
            List<String> lines = item.commentContents;
            List<?> replies = item.commentReplies;
            // accent colours the names, and replyWordColor colours the reply word between two
            // names.
            int accent = ContextCompat.getColor(ctx, com.jieqiunvshen.app.R.color.moments_action_liked);
            int replyWordColor = ContextCompat.getColor(ctx, com.jieqiunvshen.app.R.color.moments_comment_reply_text);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            if (lines != null && !lines.isEmpty()) {
                for (int i = 0; i < lines.size(); i++) {
                    // The line start is taken before anything is appended, so the clickable span
                    // covers the whole line, coloured parts included.
                    int lineStart = sb.length();
                    String line = lines.get(i);
                    // Each line is read as "prefix: content" split at the first ": ". A colonPos
                    // of -1 (no separator) or 0 (empty prefix) appends the line raw, with no
                    // colours. For example, "Ann: hi" gives prefix "Ann" and content "hi".
                    int colonPos = line.indexOf(": ");
                    if (colonPos <= 0) {
                        sb.append(line);
                    } else {
                        String prefix = line.substring(0, colonPos);
                        String content = line.substring(colonPos + 2);
                        int replyIdx = prefix.indexOf("回复");
                        // The prefix is split only when the reply word appears after index 0. The
                        // names on each side are trimmed, so padding spaces around the word are
                        // dropped. When the reply word starts the prefix, the whole prefix gets
                        // the accent instead.
                        if (replyIdx > 0) {
                            int replyLen = "回复".length();
                            String replier = prefix.substring(0, replyIdx).trim();
                            String replied = prefix.substring(replyIdx + replyLen).trim();
                            int s = sb.length();
                            sb.append(replier);
                            sb.setSpan(new ForegroundColorSpan(accent), s, sb.length(), 0);
                            s = sb.length();
                            sb.append("回复");
                            sb.setSpan(new ForegroundColorSpan(replyWordColor), s, sb.length(), 0);
                            s = sb.length();
                            sb.append(replied);
                            sb.setSpan(new ForegroundColorSpan(accent), s, sb.length(), 0);
                        } else {
                            // A plain author prefix is coloured with the accent as a whole.
                            int s = sb.length();
                            sb.append(prefix);
                            sb.setSpan(new ForegroundColorSpan(accent), s, sb.length(), 0);
                        }
                        // The separator removed during parsing is appended again, and content is
                        // appended uncoloured.
                        sb.append(": ");
                        sb.append(content);
                    }
                    // There is no newline after the last line. Each earlier line's span ends after
                    // its newline because lineEnd is read afterwards.
                    if (i < lines.size() - 1) sb.append("\n");
                    int lineEnd = sb.length();
                    // Reply objects are matched to lines by index. A null or shorter list gives
                    // the span a null comment, and every element is cast to MomentCommentVo.
                    MomentCommentVo vo = (replies != null && i < replies.size()) ? (MomentCommentVo) replies.get(i) : null;
                    // One span per line makes a tap anywhere on the line open the comment bar for
                    // that line's reply object.
                    sb.setSpan(new CommentClickableSpan2(this, item, position, vo), lineStart, lineEnd, 0);
                }
            }
            h.commentsContent.setText(sb);
            // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpans.
            h.commentsContent.setMovementMethod(LinkMovementMethod.getInstance());
            // Both the divider and the more button follow item.pinned.
            h.commentsMoreDivider.setVisibility(item.pinned ? View.VISIBLE : View.GONE);
            h.commentsMore.setVisibility(item.pinned ? View.VISIBLE : View.GONE);
            // The more listener uses the item and code 17, and is set even while the button is
            // hidden.
            h.commentsMore.setOnClickListener(new ViewClickHandler(item, 17));
        } else {
            // Only the comments part is hidden here; the combined wrap may still show for likes.
            h.commentsWrap.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header entry as well as the posts.
        return items.size();
    }

    /**
     * This and the interfaces below have no methods; they only type the fields that follow.
     */
    public interface MomentsHeaderCallback {

    }

    public interface MomentsCallback {

    }

    public interface MomentsPostCallback {

    }

    public interface MomentsMediaCallback {

    }

    public interface MomentsListener {
    }

    public interface MomentsCommentCallback {
    }

    /**
     * Of these fields, only listener is read in the shown code, by CommentClickableSpan2.
     */
    public MomentsCallback callback;
    public MomentsPostCallback postCallback;
    public MomentsHeaderCallback headerCallback;
    public MomentsCommentCallback commentCallback;
    public MomentsMediaCallback mediaCallback;
    /**
     * A comment tap does nothing while this is null. When set, it must be a
     * MyMomentsErrorConsumer2 because of the cast in the span.
     */
    public MomentsListener listener;
    /** Resolved image view ids for up to 9 nine-grid cells. */
    public static final int[] imageIds = {
            R.id.img0, R.id.img1, R.id.img2, R.id.img3, R.id.img4,
            R.id.img5, R.id.img6, R.id.img7, R.id.img8
    };

    /** ViewHolder for the profile header. */
    public static final class MomentsHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the header's cover image, avatar, hint, signature and avatar column, looked up
         * once per inflation.
         */
        public final ImageView headerBg;
        public final AvatarImage headerAvatar;
        public final TextView headerCoverHint;
        public final TextView headerSignature;
        public final LinearLayout headerAvatarColumn;

        /**
         * The signature id may be missing from the header layout. The bind code checks for null
         * before using it.
         */
        public MomentsHeaderViewHolder(@NonNull View v) {
            super(v);
            headerBg          = v.findViewById(R.id.headerBg);
            headerAvatar      = v.findViewById(R.id.headerAvatar);
            headerCoverHint   = v.findViewById(R.id.headerCoverHint);
            headerSignature   = v.findViewById(R.id.headerPersonalSignature);
            headerAvatarColumn = v.findViewById(R.id.headerAvatarColumn);
        }
    }

    /** ViewHolder for a post item. */
    public static final class MomentsPostViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the post row's views, looked up once, apart from the nine grid cells, which are
         * found on each bind.
         */
        public final AvatarImage avatar;
        public final TextView name, time, content;
        public final View imageGridWrap;
        public final LinearLayout imageGrid;
        public final View row0, row1, row2;
        public final View videoWrap;
        public final ImageView videoCover, videoPlay;
        public final TextView actionLike, actionComment, actionFav, actionDelete;
        public final View likesCommentsWrap;
        public final View commentsWrap;
        public final TextView commentsContent;
        public final View commentsMoreDivider;
        public final TextView commentsMore;

        public MomentsPostViewHolder(@NonNull View v) {
            super(v);
            avatar = v.findViewById(R.id.postAvatar);
            name = v.findViewById(R.id.postName);
            time = v.findViewById(R.id.postTime);
            content = v.findViewById(R.id.postContent);
            imageGridWrap = v.findViewById(R.id.postImageGridWrap);
            imageGrid = v.findViewById(R.id.postImageGrid);
            row0 = v.findViewById(R.id.row0);
            row1 = v.findViewById(R.id.row1);
            row2 = v.findViewById(R.id.row2);
            videoWrap = v.findViewById(R.id.postVideoWrap);
            videoCover = v.findViewById(R.id.postVideoCover);
            videoPlay = v.findViewById(R.id.postVideoPlay);
            actionLike = v.findViewById(R.id.actionLike);
            actionComment = v.findViewById(R.id.actionComment);
            actionFav = v.findViewById(R.id.actionFav);
            actionDelete = v.findViewById(R.id.actionDelete);
            likesCommentsWrap = v.findViewById(R.id.postLikesCommentsWrap);
            // The result of this lookup is not stored.
            v.findViewById(R.id.postLikesWrap);
            commentsWrap = v.findViewById(R.id.postCommentsWrap);
            commentsContent = v.findViewById(R.id.postCommentsContent);
            commentsMoreDivider = v.findViewById(R.id.postCommentsMoreDivider);
            commentsMore = v.findViewById(R.id.postCommentsMore);
        }
    }
}
