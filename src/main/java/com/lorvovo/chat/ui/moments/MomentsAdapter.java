/*
 * Binds a mixed list of Objects for the moments feed. Entries that are MomentTextItem use the
 * header layout (view type 0), and every other entry must be a PostItemHolder whose MomentItem
 * fills a post row (type 1). The header always reads its cover URL and signature from the first
 * list entry. A post row shows the author, time and location text, then either an image grid, a
 * video cover or neither. It then shows the like, comment and favorite actions and a comments
 * block built by formatCommentsSpannable, with one clickable span per comment. View state is set
 * in both branches of each choice because RecyclerView reuses holders across posts.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.main.ActionClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.AvatarImage;

import java.util.ArrayList;
import java.util.List;

import app.moments.ExpandableTextHelper;
import app.moments.ImageLoadHelper;
import app.moments.LayoutHeightHelper;
import app.moments.MediaListClickListener;
import app.moments.MomentClickListener2;
import app.moments.MomentActionListener;
import app.moments.MomentItem;
import app.moments.MomentItemClickListener;
import app.moments.MomentTextItem;
import app.moments.OpenDetailListener;
import app.moments.PostItemHolder;
import app.moments.PostPopupHelper;
import androidx.core.content.ContextCompat;
import com.lorvovo.chat.ui.main.MainPageClickListener;

/**
 * 朋友圈列表适配器：首项为头部，其余为动态（图片 / 视频 / 纯文字）。
 */
public final class MomentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Slot view ids in grid order: image i goes to IMAGE_IDS[i], and the array length caps a post
     * at nine shown images.
     */
    public static final int[] IMAGE_IDS = {
            R.id.img0, R.id.img1, R.id.img2, R.id.img3, R.id.img4,
            R.id.img5, R.id.img6, R.id.img7, R.id.img8
    };

    public ItemActionListener itemActionListener;
    public LikeListener likeListener;
    public FavoriteListener favoriteListener;
    public CommentListener commentListener;
    public final List<Object> items;
    public final String userName;
    public String avatarUrl;
    public final String userId;

    /**
     * Keeps the caller's list object itself, so the caller changes that list and notifies the
     * adapter. userName and avatarUrl are what the header avatar shows.
     */
    public MomentsAdapter(ArrayList items, String userName, String avatarUrl, String userId) {
        this.items = items;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.userId = userId;
    }

    /**
     * The type comes from the entry's class, not its position, so a MomentTextItem anywhere in the
     * list gets the header layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 0: header, 1: post
        return items.get(position) instanceof MomentTextItem ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_moments_header, parent, false);
            return new HeaderViewHolder(v);
        }
        View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments_post, parent, false);
        return new PostViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;

            // Header data always comes from items.get(0), whatever position is being bound. title
            // is used as the cover URL and label as the signature.
            String backgroundUrl = null;
            if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                backgroundUrl = ((MomentTextItem) items.get(0)).title;
            }

            String signature = null;
            if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                signature = ((MomentTextItem) items.get(0)).label;
            }

            // The cover hint is hidden in every case.
            header.headerCoverHint.setVisibility(View.GONE);

            boolean hasImage = !TextUtils.isEmpty(backgroundUrl);
            if (hasImage) {
                if (header.headerTopGradient != null) {
                    header.headerTopGradient.setVisibility(View.VISIBLE);
                }
                // Any earlier request and image are cleared before the new load starts, so an old
                // cover is not shown while the new one loads. The transparent background lets the
                // loaded image show through.
                Glide.with(header.itemView.getContext()).clear(header.headerBg);
                header.headerBg.setImageDrawable(null);
                header.headerBg.setBackgroundColor(Color.TRANSPARENT);

                ((RequestBuilder) Glide.with(header.itemView.getContext())
                        .load(backgroundUrl)
                        .centerCrop())
                        .into(header.headerBg);
            } else {
                if (header.headerTopGradient != null) {
                    header.headerTopGradient.setVisibility(View.GONE);
                }
                Glide.with(header.itemView.getContext()).clear(header.headerBg);
                header.headerBg.setImageDrawable(null);
                // With no cover URL, the view gets a fixed solid background color and the top
                // gradient is hidden.
                header.headerBg.setBackgroundColor(0xFF575757);
            }

            // 本人头像
            header.headerAvatar.setRoundedCornerDp(8);
            // The header avatar uses the adapter's own avatarUrl and userName, and its click
            // listener is removed so it does not react to taps.
            header.headerAvatar.load(avatarUrl, userName);
            header.headerAvatar.setOnClickListener(null);
            header.headerAvatar.setClickable(false);

            // Trimming first means a signature of only spaces counts as empty and is hidden.
            String personalSignature = signature != null ? signature.trim() : "";
            boolean hasPersonalSignature = !TextUtils.isEmpty(personalSignature);
            if (header.headerSignature != null) {
                if (hasPersonalSignature) {
                    header.headerSignature.setVisibility(View.VISIBLE);
                    header.headerSignature.setText(personalSignature);
                } else {
                    header.headerSignature.setVisibility(View.GONE);
                }
            }

            // LayoutHeightHelper gets whether the signature line is shown, plus the screen density
            // (for example 3.0 on a 480 dpi screen), to set the header heights.
            float density = header.itemView.getContext().getResources().getDisplayMetrics().density;
            LayoutHeightHelper.applyHeights(header.itemView, header.headerAvatarColumn,
                    hasPersonalSignature, density);

        } else {
            Object obj = items.get(position);
            PostViewHolder postHolder = (PostViewHolder) holder;
            // Any entry that is not a MomentTextItem must be a PostItemHolder, or this cast throws
            // ClassCastException.
            MomentItem post = ((PostItemHolder) obj).item;

            // post.content is passed as the avatar source and nickname as the name; a null
            // nickname shows as empty text.
            postHolder.postAvatar.load(post.content, post.nickname);
            postHolder.postName.setVisibility(View.VISIBLE);
            postHolder.postName.setText(post.nickname != null ? post.nickname : "");
            postHolder.postTime.setText(post.createTime);

            // 点击头像
            postHolder.postAvatar.setOnClickListener(new ActionClickListener(1, this, post));

            // Content text
            TextView contentView = postHolder.postContent;
            // The expand toggle is bound before the text is set. The text shown is post.location,
            // and the view is hidden when that is null or empty.
            ExpandableTextHelper.bindExpandToggle(contentView, post);

            if (!TextUtils.isEmpty(post.location)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(post.location);
            } else {
                contentView.setVisibility(View.GONE);
            }

            // Image grid vs Video
            if (post.hasImages()) {
                postHolder.imageGridWrap.setVisibility(View.VISIBLE);
                postHolder.videoWrap.setVisibility(View.GONE);
                decorateImagePost(postHolder, post);
            } else if (post.hasDescription()) {
                postHolder.imageGridWrap.setVisibility(View.GONE);
                postHolder.videoWrap.setVisibility(View.VISIBLE);
                decorateVideoPost(postHolder, post);
            } else {
                postHolder.imageGridWrap.setVisibility(View.GONE);
                postHolder.videoWrap.setVisibility(View.GONE);
            }

            // Actions and comments are bound last, using the adapter position that their listeners
            // and spans carry.
            decoratePostActions(position, postHolder, post);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ------------------------------------------------------------------ //
    //  Post decoration
    // ------------------------------------------------------------------ //

    private void decorateImagePost(PostViewHolder postViewHolder, MomentItem item) {
        List<String> images = item.imageUrls;
        // The image count is capped at nine, and the row count is count / 3 rounded up. So 1 to 3
        // images give 1 row (ratio 3:1), 4 to 6 give 2 rows (3:2), and 7 to 9 give 3 rows (1:1).
        // For example, 5 images give (5 + 2) / 3 = 2 rows, and row2 is hidden.
        int imageCount = Math.min(images.size(), IMAGE_IDS.length);
        int rowCount = (imageCount + 2) / 3;

        // Calculate aspect ratio dynamically
        String aspectRatio = rowCount == 1 ? "3:1" : (rowCount == 2 ? "3:2" : "1:1");
        // The grid height follows the ratio through ConstraintLayout's dimensionRatio. For a width
        // W, the height is W/3, 2W/3 or W, so each row is about W/3 tall whatever the row count.
        ConstraintLayout.LayoutParams innerLp = (ConstraintLayout.LayoutParams) postViewHolder.imageGrid.getLayoutParams();
        innerLp.dimensionRatio = aspectRatio;
        postViewHolder.imageGrid.setLayoutParams(innerLp);

        postViewHolder.imageRow0.setVisibility(View.VISIBLE);
        postViewHolder.imageRow1.setVisibility(rowCount >= 2 ? View.VISIBLE : View.GONE);
        postViewHolder.imageRow2.setVisibility(rowCount >= 3 ? View.VISIBLE : View.GONE);

        // 构建媒体数据列表
        ArrayList<PreviewMediaVM.MediaData> mediaList = new ArrayList<>();
        // One MediaData list is built and shared by all slot listeners. Each listener also gets
        // its slot index, which matches the image's place in that list. Both mediaUrl and
        // thumbnail are the image URL itself.
        for (int i = 0; i < imageCount; i++) {
            PreviewMediaVM.MediaData md = new PreviewMediaVM.MediaData(images.get(i));
            md.mediaUrl = images.get(i);
            md.thumbnail = images.get(i);
            md.isVideo = false;
            mediaList.add(md);
        }

        // All nine slots are visited, so slots past imageCount are cleared of images that a
        // recycled row showed for an earlier post.
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView imageView = postViewHolder.itemView.findViewById(IMAGE_IDS[i]);

            boolean visible = i < imageCount;
            if (visible) {
                int index = i;
                imageView.setOnClickListener(new MediaListClickListener(mediaList, index));
                // The loader is told the image is single only when the post has exactly one image.
                boolean isSingleImage = (imageCount == 1);
                ImageLoadHelper.loadImage(imageView, images.get(i), isSingleImage);
            } else {
                ImageLoadHelper.clearImage(imageView);
            }
        }
    }

    private void decorateVideoPost(PostViewHolder postViewHolder, MomentItem item) {
        // The corner radius is 4 dp in pixels, for example 12 px at density 3.0; the int cast
        // drops any fraction.
        float density = postViewHolder.itemView.getContext().getResources().getDisplayMetrics().density;
        int radiusPx = (int) (density * 4.0F);
        // The cover thumbnail is loaded from item.videoUrl.
        ImageLoadHelper.loadThumbnail(postViewHolder.videoCover, item.videoUrl, radiusPx);

        // 构建媒体数据列表（单视频）
        String thumbnailUrl = item.videoUrl;
        // For the preview, coverUrl is the media URL (null becomes "") and videoUrl is the
        // thumbnail. The thumbnail falls back to the media URL when it is empty.
        String mediaUrl = item.coverUrl;
        if (mediaUrl == null) mediaUrl = "";
        // 缩略图地址为空时改用媒体地址
        if (TextUtils.isEmpty(thumbnailUrl)) thumbnailUrl = mediaUrl;

        ArrayList<PreviewMediaVM.MediaData> mediaList = new ArrayList<>();
        PreviewMediaVM.MediaData md = new PreviewMediaVM.MediaData(mediaUrl);
        md.mediaUrl = mediaUrl;
        md.thumbnail = thumbnailUrl;
        md.isVideo = true;
        mediaList.add(md);

        // One listener serves both the play button and the whole video area, so either tap passes
        // the same media URL and single-item list.
        MainPageClickListener listener = new MainPageClickListener(1, mediaUrl, mediaList);
        postViewHolder.videoPlay.setOnClickListener(listener);
        postViewHolder.videoWrap.setOnClickListener(listener);
    }

    private void decoratePostActions(int position, PostViewHolder holder, MomentItem item) {
        // isAllowed gates the like action: when false, it is hidden, disabled and loses its
        // listener, so a recycled row cannot fire a like for this post. item.hidden picks the
        // liked label and the filled icon.
        int likeVis = item.isAllowed() ? View.VISIBLE : View.GONE;
        holder.likeAction.setVisibility(likeVis);
        holder.likeAction.setEnabled(item.isAllowed());
        holder.likeAction.setText(holder.itemView.getContext().getString(item.hidden ? R.string.moments_liked : R.string.moments_like));
        holder.likeAction.setCompoundDrawablesWithIntrinsicBounds(item.hidden ? R.mipmap.icon_moments_like : R.mipmap.icon_moments_like_normal, 0, 0, 0);
        holder.likeAction.setOnClickListener(item.isAllowed() ? new MomentItemClickListener(position, this, item) : null);
        // isVisible gates the comment button in the same way: hidden, disabled and without a
        // listener when false.
        int commentVis = item.isVisible() ? View.VISIBLE : View.GONE;
        holder.commentAction.setVisibility(commentVis);
        holder.commentAction.setEnabled(item.isVisible());
        holder.commentAction.setOnClickListener(item.isVisible() ? new MomentClickListener2(position, this, item) : null);
        String string = holder.itemView.getContext().getString(R.string.moments_fav);
        holder.favoriteAction.setText(string);
        // item.favorited selects the filled favorite icon. The favorite action always gets a
        // listener.
        holder.favoriteAction.setCompoundDrawablesWithIntrinsicBounds(item.favorited ? R.mipmap.icon_moments_favorite : R.mipmap.icon_moments_favorite_normal, 0, 0, 0);
        holder.favoriteAction.setOnClickListener(new MomentActionListener(this, item, position, 0));
        // Likes/comments wrap: show when likers or comments exist
        boolean hasLikers = item.likers != null && !item.likers.isEmpty();
        // Null and empty lists both count as none.
        boolean hasComments = item.commentContents != null && !item.commentContents.isEmpty();
        holder.likesCommentsWrap.setVisibility((hasLikers || hasComments) ? View.VISIBLE : View.GONE);
        // bindPostFooter runs after the wrap visibility is set and is given the whole item.
        PostPopupHelper.bindPostFooter(holder.itemView, item);

        // Comments section (only when there is at least one comment)
        if (hasComments) {
            holder.commentsWrap.setVisibility(View.VISIBLE);
            // The comment text is rebuilt from commentContents and commentReplies on every bind.
            CharSequence commentsText = formatCommentsSpannable(holder.itemView.getContext(), item.commentContents, item.commentReplies, item, position);
            holder.commentsContent.setText(commentsText);
            // LinkMovementMethod is what delivers taps to the ClickableSpans in the text; without
            // it, the comment spans do nothing.
            holder.commentsContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The more link and its divider show only for pinned posts, but the detail listener is
            // set either way.
            boolean showMore = item.pinned;
            holder.commentsMoreDivider.setVisibility(showMore ? View.VISIBLE : View.GONE);
            holder.commentsMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
            holder.commentsMore.setOnClickListener(new OpenDetailListener(0, item));
        } else {
            holder.commentsWrap.setVisibility(View.GONE);
        }
    }

    /**
     * 评论列表：前缀含回复时「名字1」「名字2」用点赞色、「回复」用回复色；否则整段前缀用点赞色；无 ": " 分隔时原样显示。
     * commentReplies 与 commentContents 按下标对应，用于点击时关联评论对象。
     */
    private CharSequence formatCommentsSpannable(Context context, List<String> contents, List<MomentCommentVo> replies, MomentItem item, int postPosition) {
        // Colors are resolved before the empty check. Null or empty contents give an empty string.
        int liked = ContextCompat.getColor(context, R.color.moments_action_liked);
        int replyColor = ContextCompat.getColor(context, R.color.moments_comment_reply_text);
        if (contents == null || contents.isEmpty()) return "";
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < contents.size(); i++) {
            int start = sb.length();
            String content = contents.get(i);
            int sep = content.indexOf(": ");

            // sep > 0 requires at least one character before ": ". An entry that starts with the
            // separator or lacks it is appended without color.
            if (sep > 0) {
                String prefix = content.substring(0, sep);
                int bodyStart = sep + 2;
                String body = content.substring(bodyStart);
                int replyIdx = prefix.indexOf("回复");

                // replyIdx > 0 requires a name before 回复; a prefix that starts with 回复 is colored
                // as one piece. For "A回复B: hi", sep is 4 and the prefix is "A回复B". A and B get the
                // liked color, 回复 gets the reply color, and ": hi" stays plain. Names are trimmed,
                // so "A 回复 B: hi" renders as "A回复B: hi".
                if (replyIdx > 0) {
                    // 前缀含回复：名字1、「回复」、名字2 分别着色
                    int replyLen = "回复".length();
                    String namePart1 = prefix.substring(0, replyIdx).trim();
                    String suffix = prefix.substring(replyIdx + replyLen).trim();

                    int n1 = sb.length();
                    sb.append(namePart1);
                    sb.setSpan(new ForegroundColorSpan(liked), n1, sb.length(), 0);

                    int r = sb.length();
                    sb.append("回复");
                    sb.setSpan(new ForegroundColorSpan(replyColor), r, sb.length(), 0);

                    int n2 = sb.length();
                    sb.append(suffix);
                    sb.setSpan(new ForegroundColorSpan(liked), n2, sb.length(), 0);
                } else {
                    // 无回复：整段前缀染色
                    int n = sb.length();
                    sb.append(prefix);
                    sb.setSpan(new ForegroundColorSpan(liked), n, sb.length(), 0);
                }
                sb.append(": ");
                sb.append(body);
            } else {
                sb.append(content);
            }
            // The newline goes only between entries, and it falls inside the current entry's click
            // span.
            if (i < contents.size() - 1) sb.append("\n");
            int end = sb.length();
            // replies is matched to contents by index, so a null or shorter list gives a null
            // reply for the unmatched entries. The span covers the whole entry and is built with
            // the adapter, the post, its position and that reply.
            MomentCommentVo reply = (replies != null && i < replies.size()) ? replies.get(i) : null;
            sb.setSpan(new CommentClickableSpan(this, item, postPosition, reply), start, end, 0);
        }
        return sb;
    }

    public interface CommentListener {
        void onCommentClick(int position, MomentItem item, MomentCommentVo reply);
    }

    // ------------------------------------------------------------------ //
    //  ViewHolders
    // ------------------------------------------------------------------ //

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView headerBg;
        /**
         * Binding null-checks headerTopGradient and headerSignature, so the header layout may
         * leave those views out.
         */
        public final android.view.View headerTopGradient;
        public final AvatarImage headerAvatar;
        public final TextView headerCoverHint;
        public final TextView headerSignature;
        public final LinearLayout headerAvatarColumn;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerBg = itemView.findViewById(R.id.headerBg);
            headerTopGradient = itemView.findViewById(R.id.headerTopGradient);
            headerAvatar = itemView.findViewById(R.id.headerAvatar);
            headerCoverHint = itemView.findViewById(R.id.headerCoverHint);
            headerSignature = itemView.findViewById(R.id.headerPersonalSignature);
            headerAvatarColumn = itemView.findViewById(R.id.headerAvatarColumn);
        }
    }

    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        public final AvatarImage postAvatar;
        public final TextView postName;
        public final TextView postTime;
        public final TextView postContent;
        public final View imageGridWrap;
        /**
         * imageGrid must sit in a ConstraintLayout, because binding casts its LayoutParams to
         * ConstraintLayout.LayoutParams.
         */
        public final LinearLayout imageGrid;
        public final View videoWrap;
        public final ImageView videoCover;
        public final ImageView videoPlay;
        public final View imageRow0;
        public final View imageRow1;
        public final View imageRow2;
        public final View likesCommentsWrap;
        public final TextView likeAction;
        public final TextView commentAction;
        public final TextView favoriteAction;
        public final View commentsWrap;
        public final TextView commentsContent;
        public final View commentsMoreDivider;
        public final TextView commentsMore;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            postAvatar = itemView.findViewById(R.id.postAvatar);
            postName = itemView.findViewById(R.id.postName);
            postTime = itemView.findViewById(R.id.postTime);
            postContent = itemView.findViewById(R.id.postContent);
            imageGridWrap = itemView.findViewById(R.id.postImageGridWrap);
            imageGrid = itemView.findViewById(R.id.postImageGrid);
            imageRow0 = itemView.findViewById(R.id.row0);
            imageRow1 = itemView.findViewById(R.id.row1);
            imageRow2 = itemView.findViewById(R.id.row2);
            videoWrap = itemView.findViewById(R.id.postVideoWrap);
            videoCover = itemView.findViewById(R.id.postVideoCover);
            videoPlay = itemView.findViewById(R.id.postVideoPlay);
            likeAction = itemView.findViewById(R.id.actionLike);
            commentAction = itemView.findViewById(R.id.actionComment);
            favoriteAction = itemView.findViewById(R.id.actionFav);
            likesCommentsWrap = itemView.findViewById(R.id.postLikesCommentsWrap);
            itemView.findViewById(R.id.postLikesWrap);
            commentsWrap = itemView.findViewById(R.id.postCommentsWrap);
            commentsContent = itemView.findViewById(R.id.postCommentsContent);
            commentsMoreDivider = itemView.findViewById(R.id.postCommentsMoreDivider);
            commentsMore = itemView.findViewById(R.id.postCommentsMore);
        }
    }

    public interface ItemActionListener {
        void onAction(int position, MomentItem item);
    }

    public interface LikeListener {
        void onLike(int position, MomentItem item);
    }

    public interface FavoriteListener {
        void onFavorite(int position, MomentItem item);
    }
}
