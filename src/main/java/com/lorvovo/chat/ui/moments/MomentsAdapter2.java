/*
 * Binds a moments feed to a RecyclerView with two kinds of row. A header row is built from a
 * MomentTextItem and shows a cover image, the logged-in user's avatar and a signature. Post rows
 * are built from PostItemHolder entries and show an avatar, name, time, text, a nine-cell image
 * grid or a single video, action buttons and a tappable comment block. getItemViewType picks the
 * row kind by the entry's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder from the shared items list, reading BaseApp's login
 * certificate on each bind. A like tap runs likePost, which reloads the post from the server,
 * copies the result into the same MomentItem and rebinds every row.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.vm.PreviewMediaVM.MediaData;
import io.openim.android.ouicore.widget.AvatarImage;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners2.ClickDispatcher;
import network.RequestManager;

import com.lorvovo.chat.api.moment.MomentVoHelper;

import app.moments.ExpandableTextHelper;
import app.moments.ImageLoadHelper;
import app.moments.ImagePreviewClickListener;
import app.moments.LayoutHeightHelper;
import app.moments.MediaPreviewClickListener;
import app.moments.MomentActionListener;
import app.moments.MomentClickListener;
import app.moments.MomentClickListener2;
import app.moments.MomentsErrorConsumer;
import app.moments.MomentItem;
import app.moments.MomentItemClickListener;
import app.moments.MomentTextItem;
import app.moments.OpenDetailListener;
import app.moments.PostItemHolder;
import app.moments.PostPopupHelper;
import androidx.core.content.ContextCompat;

public final class MomentsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder maps TYPE_HEADER to the header
     * layout and every other value to the post layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_POST = 1;

    /**
     * View ids of the nine grid cells in reading order; cell i shows imageUrls.get(i) and opens
     * preview index i, so this order must match the layout's rows of three.
     */
    public static final int[] imageIds = {R.id.img0, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5,
            R.id.img6, R.id.img7, R.id.img8};

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The caller's list itself, not a copy, so the caller's changes show after the next notify
     * call. Entries that are not MomentTextItem are cast to PostItemHolder when bound, so no other
     * type may be stored here.
     */
    public final List<Object> items;
    public OnAvatarClickListener avatarClickListener;

    public OnHeaderClickListener headerClickListener;
    public OnCommentClickListener commentListener;
    public OnLikeListener likeListener;

    public OnPostClickListener postClickListener;

    public OnMomentMenuListener menuListener;

    public MomentsAdapter2(ArrayList<Object> items) {
        this.items = items;
    }

    public interface OnAvatarClickListener {
    }

    public interface OnHeaderClickListener {
    }

    public interface OnPostClickListener {
    }

    public interface OnMediaClickListener {
    }

    public interface OnCommentClickListener {
    }

    public interface OnLikeListener {
    }

    public interface OnMomentMenuListener {
    }

    @Override
    public int getItemViewType(int position) {
        // Only the class of the entry decides the kind, so a MomentTextItem at any position gets a
        // header row.
        return items.get(position) instanceof MomentTextItem ? TYPE_HEADER : TYPE_POST;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            // The header reads index 0 whatever its own position, and the title field of that
            // entry carries the cover URL; if index 0 is not a MomentTextItem the URL stays null
            // and the grey fill is used.
            String coverImageUrl = null;
            // 从 items 中获取 MomentTextItem（通常在第一个位置）
            if (!items.isEmpty() && items.get(0) instanceof MomentTextItem){
                coverImageUrl = ((MomentTextItem)items.get(0)).title;
            }
            // The hint is shown in both branches below, with or without a cover.
            h.coverHint.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(coverImageUrl)) {
                ImageView headerBgView = h.headerBackground;
                Context context = h.itemView.getContext();
                // 清除之前的图片，避免显示旧图片
                Glide.with(context).clear(headerBgView);
                // With the pending Glide request for this recycled view cleared just above, the
                // drawable and background are reset so nothing from the last bind shows while the
                // new cover loads centre-cropped.
                headerBgView.setImageDrawable(null);
                headerBgView.setBackgroundColor(Color.TRANSPARENT);
                // 使用 Glide 加载新图片
                RequestBuilder<Drawable> request = Glide.with(context)
                        .load(coverImageUrl).centerCrop();
                request.into(headerBgView);
            } else {
                // 清除 ImageView，显示纯色背景
                Context context = h.itemView.getContext();
                // 清除之前的图片
                Glide.with(context).clear(h.headerBackground);
                h.headerBackground.setImageDrawable(null);
                // With a null or empty cover URL the view falls back to an opaque grey fill.
                h.headerBackground.setBackgroundColor(0xFF575757);
            }
            // One dispatcher instance serves both the background and the hint, so a tap on either
            // is handled the same way.
            ClickDispatcher headerClickDispatcher = new ClickDispatcher(this, 4);
            h.headerBackground.setOnClickListener(headerClickDispatcher);
            h.coverHint.setOnClickListener(headerClickDispatcher);
            // With no login certificate both the avatar URL and the nickname become empty strings
            // before they reach AvatarImage.load.
            String avatarUrl = BaseApp.inst().loginCertificate != null ?
                    BaseApp.inst().loginCertificate.faceURL : null;
                String nickname = BaseApp.inst().loginCertificate != null ?
                    BaseApp.inst().loginCertificate.nickname : null;
                h.avatar.setRoundedCornerDp(8);
                h.avatar.load(avatarUrl != null ? avatarUrl : "", nickname != null ? nickname : "");
                
                // ========== 个性签名：有内容显示、无内容隐藏 ==========
                String personalSignature = null;
                if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                    MomentTextItem textItem = (MomentTextItem) items.get(0);
                    // The label field of the first entry carries the signature text.
                    personalSignature = textItem.label;
                }
                if (personalSignature != null) {
                    personalSignature = personalSignature.trim();
                } else {
                    personalSignature = "";
                }
                // Trimming first means a signature of only spaces counts as empty and hides the
                // view, e.g. "  " becomes "" and hasSignature is false.
                boolean hasSignature = !TextUtils.isEmpty(personalSignature);
                // The signature view may be absent from the layout, so it is null-checked before
                // use.
                if (h.signature != null) {
                    if (hasSignature) {
                        h.signature.setVisibility(View.VISIBLE);
                        h.signature.setText(personalSignature);
                    } else {
                        h.signature.setVisibility(View.GONE);
                    }
                }
                // Screen density and whether a signature shows are handed to LayoutHeightHelper,
                // which runs after the signature's visibility has been set.
                float total = h.itemView.getContext().getResources().getDisplayMetrics().density;
                LayoutHeightHelper.applyHeights(h.itemView, h.avatarColumn, hasSignature, total);
        } else {
            // Any non-header row must hold a PostItemHolder; another type here throws
            // ClassCastException.
            PostItemHolder post = (PostItemHolder) items.get(position);
            PostViewHolder p = (PostViewHolder) holder;
            MomentItem item = post.item;
            
            // 头像
            p.postAvatar.setRoundedCornerDp(5);
            // item.content fills the same argument slot that the header fills with a face URL,
            // with the nickname as the second argument.
            p.postAvatar.load(item.content, item.nickname);
            
            // 昵称
            p.nameView.setText(item.nickname);
            
            // 时间
            p.timeView.setText(item.createTime);
            p.postAvatar.setOnClickListener(new MomentClickListener(0, item));
            
            // 文字内容：支持折叠/展开
            ExpandableTextHelper.bindExpandToggle(p.contentView, item);
            
            // 正文显示
            if (!TextUtils.isEmpty(item.location)) {
                // The body text comes from item.location and is set after the expand toggle is
                // bound; an empty value hides the view.
                p.contentView.setVisibility(View.VISIBLE);
                p.contentView.setText(item.location);
            } else {
                p.contentView.setVisibility(View.GONE);
            }
            
            // 图片或视频 - 只会显示其中一种
            if (item.hasImages()) {
                // 有图片：显示图片网格，隐藏视频
                p.imageGridWrap.setVisibility(View.VISIBLE);
                p.videoWrap.setVisibility(View.GONE);
                // At most nine images are shown, in rows = ceil(count / 3): 4 images give (4 + 2)
                // / 3 = 2 rows and ratio 3:2, 7 give 3 rows and 1:1, and 1 gives 1 row and 3:1.
                final int displayCount = Math.min(item.imageUrls.size(), 9);
                int row = (displayCount + 2) / 3;
                // 动态设置比例：1行 3:1，2行 3:2，3行 1:1
                String ratio = (row == 1) ? "3:1" : (row == 2) ? "3:2" : "1:1";
                // The cast holds only while the grid's parent is a ConstraintLayout;
                // setLayoutParams is called again so the changed ratio is applied at the next
                // layout.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) p.imageGrid.getLayoutParams();
                lp.dimensionRatio = ratio;
                p.imageGrid.setLayoutParams(lp);
                p.imageRow0.setVisibility(View.VISIBLE);
                // Rows past the computed count are set GONE so a recycled holder keeps no rows
                // from a post with more images.
                p.imageRow1.setVisibility(row >= 2 ? View.VISIBLE : View.GONE);
                p.imageRow2.setVisibility(row >= 3 ? View.VISIBLE : View.GONE);
                
                // 创建预览集合（图片类型）
                ArrayList<MediaData> mediaDataList = new ArrayList<>();
                // One list of preview entries is built per bind and shared by every cell's
                // listener; each entry uses the same URL for media and thumbnail, and the list
                // stops at displayCount so it matches the visible cells.
                for (int i = 0; i < displayCount; i++) {
                    MediaData mediaData = new MediaData(item.imageUrls.get(i));
                    mediaData.mediaUrl = item.imageUrls.get(i); // 原图
                    mediaData.thumbnail = item.imageUrls.get(i); // 缩略图（使用原图URL）
                    mediaData.isVideo = false; // 图片类型
                    mediaDataList.add(mediaData);
                }
                
                // 绑定图片
                for (int i = 0; i < 9; i++) {
                    View itemView = p.itemView;
                    ImageView imageView = itemView.findViewById(imageIds[i]);
                    if (i < displayCount) {
                        final int index = i;
                        // The cell index tells the listener which entry of the shared list was
                        // tapped.
                        imageView.setOnClickListener(new MediaPreviewClickListener(index,0,mediaDataList));
                        ImageLoadHelper.loadImage(imageView, item.imageUrls.get(i), displayCount == 1);
                    } else {
                        ImageLoadHelper.clearImage(imageView);
                    }
                }
            } else if (item.hasDescription()) {
                // 有视频：显示视频，隐藏图片网格
                p.imageGridWrap.setVisibility(View.GONE);
                // The video branch is only reached when hasImages is false.
                p.videoWrap.setVisibility(View.VISIBLE);
                // The corner radius is 4dp in pixels, truncated, e.g. 4 * 2.75 density = 11px.
                int radius = (int) (4 * p.itemView.getContext().getResources().getDisplayMetrics().density);

                ImageLoadHelper.loadThumbnail(p.videoCover, item.videoUrl, radius);
                // A null cover becomes an empty string. The preview entry takes the cover as its
                // media URL and the video URL as its thumbnail, falling back to the cover when the
                // video URL is empty.
                String normalCover = item.coverUrl != null ? item.coverUrl : "";
                String previewVideoUrl = TextUtils.isEmpty(item.videoUrl) ? normalCover : item.videoUrl;

                ArrayList<MediaData> dataList = new ArrayList<>();
                MediaData mediaData = new MediaData(normalCover);
                mediaData.mediaUrl = normalCover;
                mediaData.thumbnail = previewVideoUrl;
                mediaData.isVideo = true;
                dataList.add(mediaData);

                ImagePreviewClickListener videoClickListener = new ImagePreviewClickListener(
                        normalCover,
                        dataList,
                        0);
                // The same listener goes on the play icon and the whole video area, so a tap on
                // either opens the same preview.
                p.videoPlay.setOnClickListener(videoClickListener);
                p.videoWrap.setOnClickListener(videoClickListener);
            } else {
                // 既没有图片也没有视频
                p.imageGridWrap.setVisibility(View.GONE);
                // With neither images nor video, both media areas are hidden.
                p.videoWrap.setVisibility(View.GONE);
                
            }
            // The like button shows and takes taps only when isAllowed is true, and the hidden
            // flag picks the liked text and icon. A null listener removes the one a recycled
            // holder kept.
            p.likeAction.setVisibility(item.isAllowed() ? View.VISIBLE : View.GONE);
            p.likeAction.setEnabled(item.isAllowed());
            p.likeAction.setText(item.hidden ? p.itemView.getContext().getString(R.string.moments_liked) : p.itemView.getContext().getString(R.string.moments_like));
            p.likeAction.setCompoundDrawablesWithIntrinsicBounds(item.hidden ? R.mipmap.icon_moments_like: R.mipmap.icon_moments_like_normal, 0, 0, 0);
            p.likeAction.setOnClickListener(item.isAllowed() ? v -> likePost(v, item) : null);

            // The comment button follows isVisible the same way, and its listener keeps the
            // position from this bind.
            p.commentAction.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            p.commentAction.setEnabled(item.isVisible());
            p.commentAction.setOnClickListener(item.isVisible()?new MomentItemClickListener(position,this,item):null);

            // The favourite label never changes; only its icon follows item.favorited.
            p.favAction.setText(p.itemView.getContext().getString(R.string.moments_fav));
            p.favAction.setCompoundDrawablesWithIntrinsicBounds(item.favorited ? R.mipmap.icon_moments_favorite : R.mipmap.icon_moments_favorite_normal, 0, 0, 0);
            p.favAction.setOnClickListener(new MomentClickListener2(position,this,item));

            // 管理按钮：仅本人动态显示
            String myCircleId = BaseApp.inst().loginCertificate != null
            ? BaseApp.inst().loginCertificate.userID : null;
            // The manage button appears only when the login userID is non-empty and equal to
            // item.faceUrl. With no certificate the ID is null, so the button is hidden and its
            // listener cleared.
            if (!TextUtils.isEmpty(myCircleId) && TextUtils.equals(myCircleId, item.faceUrl)) {
                p.deleteAction.setVisibility(View.VISIBLE);
                p.deleteAction.setText("管理");
                p.deleteAction.setOnClickListener(new MomentActionListener(position,this,item));
            } else {
                p.deleteAction.setVisibility(View.GONE);
                p.deleteAction.setOnClickListener(null);
            }
            
            // 点赞和评论区域：有点赞或评论时显示
            boolean hasLikes = item.likers != null && !item.likers.isEmpty();
            boolean hasComments = item.commentContents != null && !item.commentContents.isEmpty();
            p.likesCommentsWrap.setVisibility((hasLikes || hasComments) ? View.VISIBLE : View.GONE);
            
            // 绑定点赞和评论数据
            PostPopupHelper.bindPostFooter(p.itemView, item);
            
            // Each comment string is read as "names: text". If names contain 回复 after at least one
            // character, the part before is the commenter and the part after is the target, e.g.
            // "Ann回复Bob: hi" draws Ann and Bob in the name colour, 回复 in the reply colour, then ":
            // hi".
            if (hasComments) {
                p.commentsWrap.setVisibility(View.VISIBLE);
                Context ctx = p.itemView.getContext();
                List<String> commentList = item.commentContents;
                List<MomentCommentVo> commentReplies = item.commentReplies;
                int replyNameColor = ContextCompat.getColor(ctx, R.color.moments_action_liked);
                int replyTextColor = ContextCompat.getColor(ctx, R.color.moments_comment_reply_text);
                CharSequence commentsContent = "";
                if (commentList != null && !commentList.isEmpty()) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    commentsContent = builder;
                    for (int i = 0; i < commentList.size(); i++) {
                        int start = builder.length();
                        String comment = commentList.get(i);
                        int colonIndex = comment.indexOf(": ");
                        // No ": " (index -1) or one at the very start (index 0) leaves no name to
                        // colour, so the line is appended unchanged.
                        if (colonIndex <= 0) {
                            builder.append(comment);
                        } else {
                            // 冒号前为评论人（可能含“回复”对象），冒号后为评论内容
                            String names = comment.substring(0, colonIndex);
                            String text = comment.substring(colonIndex + 2);
                            int replyIndex = names.indexOf("回复");
                            // With 回复 absent or at index 0, the whole prefix is coloured as one
                            // name.
                            if (replyIndex > 0) {
                                int replyLength = "回复".length();
                                String fromName = names.substring(0, replyIndex).trim();
                                String toName = names.substring(replyIndex + replyLength).trim();
                                int fromStart = builder.length();
                                builder.append(fromName);
                                builder.setSpan(new ForegroundColorSpan(replyNameColor), fromStart, builder.length(), 0);
                                int replyStart = builder.length();
                                builder.append("回复");
                                builder.setSpan(new ForegroundColorSpan(replyTextColor), replyStart, builder.length(), 0);
                                int toStart = builder.length();
                                builder.append(toName);
                                builder.setSpan(new ForegroundColorSpan(replyNameColor), toStart, builder.length(), 0);
                            } else {
                                int nameStart = builder.length();
                                builder.append(names);
                                builder.setSpan(new ForegroundColorSpan(replyNameColor), nameStart, builder.length(), 0);
                            }
                            builder.append(": ");
                            builder.append(text);
                        }
                        // Lines are joined by newlines with none after the last, and each newline
                        // falls inside its line's click range.
                        if (i < commentList.size() - 1) {
                            builder.append("\n");
                        }
                        int end = builder.length();
                        // Replies are matched to comments by index; when commentReplies is null or
                        // shorter, the span gets null.
                        MomentCommentVo reply = commentReplies != null && i < commentReplies.size() ? commentReplies.get(i) : null;
                        // The span covers the whole line from start to end, so a tap anywhere on
                        // that line reaches this comment's span.
                        builder.setSpan(new CommentClickSpan(this, item, position, reply), start, end, 0);
                    }
                }
                p.commentsContent.setText(commentsContent);
                // LinkMovementMethod passes touches on the TextView to clickable spans in its
                // text; without it, taps on the comment lines reach no span.
                p.commentsContent.setMovementMethod(LinkMovementMethod.getInstance());
                // The divider and the more link appear only when item.pinned is set.
                p.commentsMoreDivider.setVisibility(item.pinned ? View.VISIBLE : View.GONE);
                p.commentsMore.setVisibility(item.pinned ? View.VISIBLE : View.GONE);
                p.commentsMore.setOnClickListener(new OpenDetailListener(1,item));
            } else {
                p.commentsWrap.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Likes the post (or takes the like back), then reloads it so the like list and state show
     * what the server holds. A result that arrives for another login is dropped.
     */
    private void likePost(View v, MomentItem item) {
        // A post with no ID has nothing to send, so the tap does nothing.
        if (item.postId == null) {
            return;
        }
        // The view's context must be a MomentsActivity; the request is added to its disposables.
        MomentsActivity activity = (MomentsActivity) v.getContext();
        // The certificate is captured before the call so the callback can tell whether the login
        // changed meanwhile. The check compares references, not contents.
        LoginCertificate certificate = BaseApp.inst().loginCertificate;
        // The detail request starts only after the like request emits, so the reloaded post
        // already reflects this like change.
        activity.disposables.add(RequestManager.getInstance().like(item.postId)
                .flatMap(liked -> RequestManager.getInstance().momentDetail(item.postId))
                .subscribe(vo -> {
                    if (BaseApp.inst().loginCertificate == certificate && !activity.isDestroyed()) {
                        // copyFrom updates the MomentItem already held by the list entry, so no
                        // list slot is replaced; no position is known here, so every row is
                        // rebound.
                        item.copyFrom(MomentVoHelper.toPostItem(vo));
                        notifyDataSetChanged();
                    }
                }, new MomentsErrorConsumer(activity)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEADER inflates the post layout.
        if (viewType == TYPE_HEADER){
            View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments_header, parent, false);
            return new HeaderViewHolder(v);
        }
        View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments_post, parent, false);
        return new PostViewHolder(v);
    }
    
    /**
     * Header views; signature may be null when the layout lacks that id, which the bind code
     * checks.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView headerBackground;
        public final TextView coverHint;
        public final AvatarImage avatar;
        public final TextView signature;
        public final LinearLayout avatarColumn;
        public HeaderViewHolder(View v) {
            super(v);
            headerBackground = v.findViewById(R.id.headerBg);
            coverHint = v.findViewById(R.id.headerCoverHint);
            signature = v.findViewById(R.id.headerPersonalSignature);
            avatarColumn = v.findViewById(R.id.headerAvatarColumn);
            avatar = v.findViewById(R.id.headerAvatar);
        }
    }
    
    /**
     * 动态（图片/视频）ViewHolder
     */
    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        public final AvatarImage postAvatar;
        public final TextView nameView;
        public final TextView timeView;
        public final TextView contentView;
        public final View imageGridWrap;
        public final View videoWrap;
        public final ImageView videoCover;
        public final ImageView videoPlay;
        public final LinearLayout imageGrid;
        /**
         * The three grid rows, shown or hidden by row count during bind.
         */
        public final View imageRow0;
        public final View imageRow1;
        public final View imageRow2;
        public final TextView likeAction;
        public final TextView commentAction;
        public final TextView favAction;
        public final TextView deleteAction;
        public final View likesCommentsWrap;
        public final View commentsWrap;
        public final TextView commentsContent;
        public final View commentsMoreDivider;
        public final TextView commentsMore;
        
        public PostViewHolder(View v) {
            super(v);
            postAvatar = v.findViewById(R.id.postAvatar);
            nameView = v.findViewById(R.id.postName);
            timeView = v.findViewById(R.id.postTime);
            contentView = v.findViewById(R.id.postContent);
            imageGridWrap = v.findViewById(R.id.postImageGridWrap);
            videoWrap = v.findViewById(R.id.postVideoWrap);
            videoCover = v.findViewById(R.id.postVideoCover);
            videoPlay = v.findViewById(R.id.postVideoPlay);
            imageGrid = v.findViewById(R.id.postImageGrid);
            imageRow0 = v.findViewById(R.id.row0);
            imageRow1 = v.findViewById(R.id.row1);
            imageRow2 = v.findViewById(R.id.row2);
            likeAction = v.findViewById(R.id.actionLike);
            commentAction = v.findViewById(R.id.actionComment);
            favAction = v.findViewById(R.id.actionFav);
            deleteAction = v.findViewById(R.id.actionDelete);
            likesCommentsWrap = v.findViewById(R.id.postLikesCommentsWrap);
            commentsWrap = v.findViewById(R.id.postCommentsWrap);
            commentsContent = v.findViewById(R.id.postCommentsContent);
            commentsMoreDivider = v.findViewById(R.id.postCommentsMoreDivider);
            commentsMore = v.findViewById(R.id.postCommentsMore);
            v.findViewById(R.id.postLikesWrap);
        }
    }
}
