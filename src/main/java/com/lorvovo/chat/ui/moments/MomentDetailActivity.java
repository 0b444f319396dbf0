/*
 * Shows one moment post with its image grid or video cover, its like, comment and favorite
 * buttons, a likers strip, a comment list and a bottom comment bar with an emoji panel. onCreate
 * takes a post id from the intent and requests the post detail. bindPost maps a MomentVo into the
 * post field, wires the comment bar, fills the post card and, at most once per activity, requests
 * the comment list. A sent comment is appended to comments, then buildCommentLists and
 * refreshCommentList rebuild the post's summary lines and the adapter items, and
 * updateInteractionPanel decides which of the likers strip and the comment list show. Each request
 * made here is added to disposables, and onDestroy disposes them together.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.databinding.ActivityMomentDetailBinding;
import com.jieqiunvshen.app.R;
import com.vanniktech.emoji.EmojiEditText;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.AvatarImage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.moments.AspectRatioConsumer;
import app.moments.DetailEditorActionListener;
import app.moments.DetailErrorConsumer;
import app.moments.DetailResultConsumer;
import app.moments.FocusChangeListener;
import com.lorvovo.chat.ui.moments.ImageGridLayoutListener;
import app.moments.ImageLoadHelper;
import app.moments.ImageRatioListener;
import app.moments.MomentDetailClickListener;
import app.moments.MomentDetailConsumer;
import app.moments.MomentDetailErrorConsumer;
import app.moments.MomentDetailResultConsumer;
import app.moments.MomentDetailTask;
import app.moments.MomentDetailTextWatcher;
import app.moments.MomentDetailTouchDelegate;
import app.moments.MomentEmojiPicker;
import app.moments.MomentItem;
import app.moments.PostPopupHelper;

import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.AppClickHandler;

import network.RequestManager;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import androidx.core.content.ContextCompat;
import app.moments.MultiActionClickListener;

/**
 * 动态详情页：展示帖子内容、点赞与评论，并提供评论输入栏。
 */
public class MomentDetailActivity extends BaseActivity<BaseViewModel, ActivityMomentDetailBinding> {
    public static final int[] SWITCH_MAP = new int[0];

    /**
     * Holds every subscription this screen starts, so onDestroy can stop them all at once and no
     * result is delivered to a destroyed activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until bindPost maps a detail response; bindPost finishes the activity when the mapping
     * yields null.
     */
    public MomentItem post;
    // 已加载的评论
    public final ArrayList<MomentCommentVo> comments = new ArrayList<>();
    /**
     * Set before the comment list request goes out, so a later bindPost call for the same activity
     * does not fetch the comments again.
     */
    public boolean commentsRequested = false;

    /**
     * Created in bindPost; the static focus and hide helpers check it for null because they can
     * run before that.
     */
    public MomentEmojiPicker emojiPanel;
    /**
     * The comment being replied to, or null for a top-level comment; sendComment reads it for the
     * reply user id and parent id.
     */
    public MomentCommentVo replyTarget;
    public MomentCommentAdapter commentAdapter;
    /**
     * Kept so a rebind can remove the previous layout listener from the grid before adding a new
     * one, instead of stacking listeners.
     */
    public ImageGridLayoutListener imageGridListener;

    /**
     * One view id per grid position, nine in total; bindPost caps the image count at 9, so index i
     * always has an id here.
     */
    public static final int[] imageIds = {
            R.id.img0, R.id.img1, R.id.img2, R.id.img3, R.id.img4,
            R.id.img5, R.id.img6, R.id.img7, R.id.img8
    };
    public static final int[] imageViewIds = imageIds;

    /**
     * hasFocus 为 true 时收起表情面板，否则隐藏评论栏遮罩。
     */
    public static void onInputFocusChanged(MomentDetailActivity activity, boolean hasFocus) {
        MomentEmojiPicker emojiPanel = activity.emojiPanel;
        if (emojiPanel != null && hasFocus) {
            emojiPanel.hide();
        }
        if (!hasFocus) {
            activity.view.commentBarDismissOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * 收起表情面板、评论栏和软键盘。
     */
    public static void hideCommentBar(MomentDetailActivity activity) {
        // Unlike onInputFocusChanged, this hides both the overlay and the bar container, then
        // drops focus so the input stops receiving key events.
        MomentEmojiPicker emojiPanel = activity.emojiPanel;
        if (emojiPanel != null) {
            emojiPanel.hide();
        }
        activity.view.commentBarDismissOverlay.setVisibility(View.GONE);
        activity.view.commentBarContainer.setVisibility(View.GONE);
        activity.view.commentInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs the input's window token; before the view is attached the
        // token is null and the call is skipped.
        if (imm != null && activity.view.commentInput.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.view.commentInput.getWindowToken(), 0);
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it; the input should already have focus,
     * as showCommentBar requests it first.
     */
    public static void showKeyboard(MomentDetailActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.view.commentInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * bindPost：把后台返回的 MomentVo 业务模型映射为当前页面可用的 MomentItem，
     * 并刷新 UI（头像、文字、九宫格图片等）。
     */
    public static void bindPost(MomentDetailActivity activity, MomentVo vo) {
        // A null mapping result means there is nothing to show, so the screen closes instead of
        // binding empty views.
        activity.post = MomentVoHelper.toPostItem(vo);
        if (activity.post == null) {
            activity.finish();
            return;
        }

        // 绑定头像、昵称、时间、正文；点赞/评论/收藏按钮根据权限显示

        activity.view.commentBarContainer.setVisibility(android.view.View.GONE);
        TextView input = activity.view.commentInput;
        final TextView send = activity.view.commentSend;
        if (input != null && send != null) {
            Rect rect = new Rect();
            send.getHitRect(rect);
            // The delegate is built from the send button's hit rectangle, which getHitRect reports
            // in its parent's coordinates.
            send.setTouchDelegate(new MomentDetailTouchDelegate(activity, rect, send));

            input.setOnEditorActionListener(new DetailEditorActionListener(activity, 0));
        }

        // The watcher is attached before updateSendButton runs once, so the button starts in the
        // right enabled state for the current text.
        activity.view.commentInput.addTextChangedListener(new MomentDetailTextWatcher(activity));

        activity.updateSendButton();

        EmojiEditText emojiInput = activity.view.commentInput;
        FrameLayout emojiContainer = activity.view.momentEmojiContainer;
        ImageView emojiBtn = activity.view.commentEmoji;
        // The picker needs the input, its panel container and the toggle button, which the click
        // listener on the next line uses to open or close it.
        activity.emojiPanel = new MomentEmojiPicker(activity, emojiInput, emojiContainer, emojiBtn);

        activity.view.commentEmoji.setOnClickListener(new MomentDetailClickListener(activity, 1));

        FrameLayout commentBar = activity.view.commentBarContainer;
        ViewCompat.setOnApplyWindowInsetsListener(commentBar, new androidx.core.view.j_2(3));
        activity.view.commentBarDismissOverlay.setOnClickListener(new ButtonClickListener(activity, 6));
        activity.view.commentInput.setOnFocusChangeListener(new FocusChangeListener(activity, 0));

        // 绑定帖子基本信息
        View card = activity.view.detailPostCard.getRoot();
        AvatarImage avatar = card.findViewById(R.id.postAvatar);
        TextView name = card.findViewById(R.id.postName);
        TextView time = card.findViewById(R.id.postTime);
        TextView content = card.findViewById(R.id.postContent);
        View imageWrap = card.findViewById(R.id.postImageGridWrap);
        LinearLayout imageGrid = card.findViewById(R.id.postImageGrid);
        View videoWrap = card.findViewById(R.id.postVideoWrap);
        ImageView videoThumb = card.findViewById(R.id.postVideoCover);
        ImageView videoPlay = card.findViewById(R.id.postVideoPlay);
        TextView like = card.findViewById(R.id.actionLike);
        TextView comment = card.findViewById(R.id.actionComment);
        TextView fav = card.findViewById(R.id.actionFav);

        // 头像圆角
        avatar.setRoundedCornerDp(5);
        avatar.load(activity.post.content != null ? activity.post.content : "",
                activity.post.nickname != null ? activity.post.nickname : "");

        name.setText(activity.post.nickname);
        time.setText(activity.post.createTime);
        if (!TextUtils.isEmpty(activity.post.location)) {
            content.setVisibility(View.VISIBLE);
            content.setText(activity.post.location);
        } else {
            content.setVisibility(View.GONE);
        }

        // 媒体区（图片或视频）：图片用九宫格，视频用缩略图+播放按钮
        if (activity.post.hasImages()) {
            imageWrap.setVisibility(View.VISIBLE);
            videoWrap.setVisibility(View.GONE);
            // More than nine URLs are cut to nine, matching the nine ids in imageIds.
            int count = Math.min(activity.post.imageUrls.size(), 9);
            // One image gets one column, two or four get a 2x2-style grid, any other count gets
            // three columns; for example five images give three columns in two rows of three and
            // two.
            int columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
            // A 4 dp gap in pixels; at density 3 that is 12 px, used for row spacing, cell margins
            // and card corner radius.
            int gap = Math.round(4 * activity.getResources().getDisplayMetrics().density);
            float[] ratios = new float[count];
            // Every ratio starts at 1 so cells are square until images load; the same array is
            // handed to the grid listener and to each AspectRatioConsumer, so layoutImageGrid
            // reads whatever they hold at that time.
            java.util.Arrays.fill(ratios, 1f);

            // The full list is given to every cell's click listener together with the cell's
            // index, so a tap on one image can open the preview at that position among all of
            // them.
            List<PreviewMediaVM.MediaData> allMedias = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String url = activity.post.imageUrls.get(i);
                PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(url);
                data.mediaUrl = url;
                data.thumbnail = url;
                allMedias.add(data);
            }
            ImageGridLayoutListener oldListener = activity.imageGridListener != null ? activity.imageGridListener : null;
            if (oldListener != null) {
                imageGrid.removeOnLayoutChangeListener(oldListener);
            }
            // Cells from an earlier bind are removed so a rebind does not append a second grid.
            imageGrid.removeAllViews();
            activity.imageGridListener = new ImageGridLayoutListener(
                    activity, imageGrid, columns, gap, ratios);
            imageGrid.addOnLayoutChangeListener(activity.imageGridListener);
            LinearLayout currentRow = null;
            for (int index = 0; index < count; index++) {
                // A new row starts at each multiple of columns; with three columns that is at
                // indexes 0, 3 and 6.
                if (index % columns == 0) {
                    currentRow = new LinearLayout(activity);
                    LinearLayout.LayoutParams rowParams =
                            new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    rowParams.topMargin = index == 0 ? 0 : gap;
                    imageGrid.addView(currentRow, rowParams);
                }

                int column = index % columns;
                androidx.cardview.widget.CardView cardView =
                        new androidx.cardview.widget.CardView(activity);
                cardView.setRadius(gap);
                cardView.setCardElevation(0f);
                LinearLayout.LayoutParams cellParams =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                // Only cells followed by another cell in the same row get an end margin, so the
                // last column and the last image have none.
                if (column < columns - 1 && index < count - 1) {
                    cellParams.setMarginEnd(gap);
                }
                currentRow.addView(cardView, cellParams);

                ImageView imageView = new ImageView(activity);
                imageView.setId(imageIds[index]);
                cardView.addView(imageView, new android.widget.FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setOnClickListener(new ActionClickListener(
                        activity,
                        allMedias,
                        index,
                        1));

                LinearLayout rowRef = currentRow;
                String mediaUrl = allMedias.get(index).mediaUrl;
                AspectRatioConsumer ratioListener = new AspectRatioConsumer(activity, ratios, index,
                        imageGrid, rowRef, columns, gap);

                int color = ContextCompat.getColor(
                        imageView.getContext(),
                        R.color.moments_image_placeholder_bg);
                ColorDrawable placeholder = new ColorDrawable(color);

                imageView.setVisibility(View.VISIBLE);
                // The image view was just added to a CardView, so this branch runs and makes each
                // card visible with a transparent background behind the image.
                if (imageView.getParent() instanceof androidx.cardview.widget.CardView) {
                    androidx.cardview.widget.CardView parent =
                            (androidx.cardview.widget.CardView) imageView.getParent();
                    parent.setVisibility(View.VISIBLE);
                    parent.setCardBackgroundColor(Color.TRANSPARENT);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide decodes to at most 1024 px or the screen width, whichever is smaller,
                // which limits memory per image.
                int targetPx = Math.min(1024,
                        imageView.getResources().getDisplayMetrics().widthPixels);
                // dontTransform keeps the loaded image unscaled by Glide so FIT_CENTER shows it
                // whole, and ImageRatioListener passes the loaded image to the ratio consumer for
                // its grid position.
                com.bumptech.glide.Glide.with(imageView)
                        .load(MediaUrlPolicy.forDisplay(mediaUrl))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .override(targetPx, targetPx)
                        .dontTransform()
                        .listener(new ImageRatioListener(ratioListener))
                        .into(imageView);
            }
            // The first layout pass uses the default ratios; it does nothing if the grid has not
            // been measured yet.
            activity.layoutImageGrid(imageGrid, columns, gap, ratios);
        } else if (activity.post.hasDescription()) {
            imageWrap.setVisibility(View.GONE);
            videoWrap.setVisibility(View.VISIBLE);
            // Truncated to whole pixels, unlike the rounded gap above.
            int radius = (int) (4 * activity.getResources().getDisplayMetrics().density);
            ImageLoadHelper.loadThumbnail(videoThumb, activity.post.videoUrl, radius);
            // The local named videoUrl holds the cover URL or an empty string; the one named
            // coverUrl holds post.videoUrl, falling back to the cover when that is empty.
            String videoUrl = activity.post.coverUrl != null ? activity.post.coverUrl : "";
            String coverUrl = TextUtils.isEmpty(activity.post.videoUrl) ? videoUrl : activity.post.videoUrl;
            // One handler serves both the play icon and the wrapper, so a tap anywhere on the
            // video area acts the same.
            MultiActionClickListener videoHandler = new MultiActionClickListener(activity, videoUrl, 0, coverUrl);
            videoPlay.setOnClickListener(videoHandler);
            videoWrap.setOnClickListener(videoHandler);
        } else {
            imageWrap.setVisibility(View.GONE);
            videoWrap.setVisibility(View.GONE);
        }

        // 按 post 字段绑定点赞/评论/收藏文案和权限
        like.setVisibility(activity.post.isAllowed() ? View.VISIBLE : View.GONE);
        like.setEnabled(activity.post.isAllowed());
        // post.hidden picks both the liked label here and the filled icon below;
        // refreshActionButtons repeats this after a favorite toggles.
        like.setText(activity.getString(activity.post.hidden ? R.string.moments_liked : R.string.moments_like));
        like.setCompoundDrawablesWithIntrinsicBounds(
                activity.post.hidden ? R.mipmap.icon_moments_like : R.mipmap.icon_moments_like_normal,
                0, 0, 0);
        like.setVisibility(activity.post.isAllowed() ? View.VISIBLE : View.GONE);
        // When liking is not allowed the listener is cleared with null, so a rebind also drops any
        // earlier like handler.
        like.setOnClickListener(activity.post.isAllowed() ? v -> {
            // The like is sent, then the post is read again so likes and flags come from the server.
            Observable request = RequestManager.getInstance().like(activity.post.postId)
                    .flatMap(liked -> RequestManager.getInstance().momentDetail(activity.post.postId));
            activity.disposables.add(request.subscribe(new MomentDetailConsumer(activity, 0), new MomentDetailErrorConsumer(activity, 1)));
        } : null);

        // post.isVisible() gates the comment button here and also every comment-bar path:
        // showCommentBar, setReplyTarget, sendComment and updateSendButton.
        comment.setVisibility(activity.post.isVisible() ? View.VISIBLE : View.GONE);
        comment.setEnabled(activity.post.isVisible());
        comment.setOnClickListener(activity.post.isVisible() ? new AppClickHandler(activity, 9) : null);

        fav.setText(activity.getString(R.string.moments_fav));
        fav.setCompoundDrawablesWithIntrinsicBounds(
                activity.post.favorited ? R.mipmap.icon_moments_favorite
                        : R.mipmap.icon_moments_favorite_normal,
                0, 0, 0);
        fav.setOnClickListener(v -> {
            // With no post id there is nothing to send.
            if (activity.post.postId == null) return;
            activity.showWaiting();
            activity.disposables.add(RequestManager.getInstance().favoritePost(activity.post.postId)
                .subscribe(favorited -> {
                    activity.cancelWaiting();
                    // The server's returned flag is stored, not a local toggle, and
                    // refreshActionButtons redraws both icons from post.
                    activity.post.favorited = favorited;
                    activity.refreshActionButtons();
                }, new MomentDetailErrorConsumer(activity, 1)));
        });

        PostPopupHelper.bindActionsMore(card, fav, activity.post);

        // Must run after the post is bound, since it reads post to fill the likers names and then
        // sets panel visibility.
        activity.updateLikersVisibility();

        // Creates the adapter before comments arrive so refreshCommentList and
        // updateInteractionPanel have a list to work with.
        activity.setupCommentList();

        // 有 postId 且尚未请求过时拉取评论列表
        if (activity.post.postId != null && !activity.commentsRequested) {
            activity.commentsRequested = true;
            // The raw response is unwrapped by ApiResultMapper, fetched on the io scheduler and
            // delivered on the main thread, where the consumers touch views.
            Observable request = RequestManager.getInstance().api.commentList(activity.post.postId)
                    .compose(ApiResultMapper.unwrap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            LambdaObserver observer = new LambdaObserver<>(
                    new DetailResultConsumer(activity, 0), new MomentDetailErrorConsumer(activity, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            request.subscribe(observer);
            // The observer itself is the disposable, so disposing the container in onDestroy
            // cancels this request too.
            activity.disposables.add(observer);
        }
    }

    /**
     * 评论发送成功后，把返回的 MomentCommentVo 追加到本地列表并刷新。
     */
    public static void onCommentSent(MomentDetailActivity activity, MomentCommentVo created) {
        // The waiting state and input are reset before the null check, so a null result still
        // clears the bar.
        activity.cancelWaiting();
        activity.view.commentInput.setText("");
        // setReplyTarget(null) restores the default hint and, for a visible post, calls
        // showCommentBar, so the bar stays open with focus after sending.
        activity.setReplyTarget(null);
        activity.view.commentInput.setHint(activity.getString(R.string.moments_comment_hint));
        if (created == null) {
            return;
        }
        // New comments go to the end of the list, and both derived lists are rebuilt from the full
        // list, not patched.
        activity.comments.add(created);
        activity.buildCommentLists();
        activity.refreshCommentList();
    }

    public final void updateLikersVisibility() {
        // bindLikeNames returns how many likers it wrote; zero hides the strip.
        int count = PostPopupHelper.bindLikeNames(view.detailLikersNames, post);
        view.detailLikersWrap.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Reads the strip visibility set on the line above, so this call must come after it.
        updateInteractionPanel();
    }

    public final void setupCommentList() {
        // Returns early when the adapter already exists, which lets refreshCommentList call it
        // every time without replacing the adapter.
        if (commentAdapter != null) {
            return;
        }
        commentAdapter = new MomentCommentAdapter(new DetailErrorConsumer(MomentDetailActivity.this));
        view.commentList.setLayoutManager(new LinearLayoutManager(MomentDetailActivity.this));
        view.commentList.setAdapter(commentAdapter);
        // Nested scrolling is off so the list scrolls with the page that holds the post card.
        view.commentList.setNestedScrollingEnabled(false);
        view.commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                return;
            }
        });
    }

    public final void showCommentBar() {
        // Without a post, or when commenting is not allowed, the bar never opens.
        if (post == null || !post.isVisible()) {
            return;
        }
        view.commentBarContainer.setVisibility(View.VISIBLE);
        view.commentBarDismissOverlay.setVisibility(View.VISIBLE);
        view.commentInput.requestFocus();
        // The delayed MomentDetailTask runs 150 ms later on the input's message queue, after focus
        // has been requested.
        view.commentInput.postDelayed(new MomentDetailTask(MomentDetailActivity.this, 1), 150);
    }

    /**
     * 有点赞就显示点赞条；有评论再显示评论列表和分割线。
     */
    public final void updateInteractionPanel() {
        // Uses the likers strip's current visibility, so updateLikersVisibility must have run
        // first for it to be current.
        boolean hasLikes = view.detailLikersWrap.getVisibility() == View.VISIBLE;
        boolean hasComments = commentAdapter != null && commentAdapter.getItemCount() > 0;
        view.postCommentsWrap.setVisibility(hasComments ? View.VISIBLE : View.GONE);
        // Likes only show the panel without divider or comments; comments only show the panel and
        // list without divider; both add the divider; neither hides the panel.
        view.momentInteractionDivider.setVisibility(
                (hasLikes && hasComments) ? View.VISIBLE : View.GONE);
        view.momentInteractionPanel.setVisibility((hasLikes || hasComments) ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks the buttons up again from the card, so it needs bindPost to have set post; the
     * favorite label is left as bindPost set it.
     */
    public final void refreshActionButtons() {
        View card = view.detailPostCard.getRoot();
        TextView like = card.findViewById(R.id.actionLike);
        TextView fav = card.findViewById(R.id.actionFav);
        like.setText(getString(post.hidden ? R.string.moments_liked : R.string.moments_like));
        like.setCompoundDrawablesWithIntrinsicBounds(
                post.hidden ? R.mipmap.icon_moments_like : R.mipmap.icon_moments_like_normal,
                0, 0, 0);
        fav.setCompoundDrawablesWithIntrinsicBounds(
                post.favorited ? R.mipmap.icon_moments_favorite
                        : R.mipmap.icon_moments_favorite_normal,
                0, 0, 0);
        // Also refreshes the likers names and the panel, since a like changes who is listed.
        updateLikersVisibility();
    }

    public final void sendComment() {
        // No request is sent without a post id or when commenting is not allowed.
        if (!post.isVisible() || post.postId == null) {
            return;
        }
        String text = view.commentInput.getText() != null
                ? view.commentInput.getText().toString().trim() : "";
        // Whitespace-only input counts as empty after trim and only shows the hint as a toast.
        if (text.isEmpty()) {
            toast(getString(R.string.moments_comment_hint));
            return;
        }
        showWaiting();
        // A null reply target sends null user id and parent id, making a top-level comment;
        // otherwise both come from the comment being answered.
        String replyToUserId = replyTarget != null ? replyTarget.getChatUserId() : null;
        Long parentId = replyTarget != null ? replyTarget.getCommentId() : null;
        Observable request = RequestManager.getInstance().comment(post.postId, text, replyToUserId, parentId);
        LambdaObserver observer = new LambdaObserver<>(new MomentDetailConsumer(this, 1), new MomentDetailErrorConsumer(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    public final void setReplyTarget(MomentCommentVo comment) {
        // When commenting is not allowed the current reply target is kept and the bar stays
        // closed.
        if (post == null || !post.isVisible()) {
            return;
        }
        replyTarget = comment;
        String hint = getString(R.string.moments_comment_hint);
        if (comment != null && comment.getNickname() != null) {
            // A fixed prefix, then the nickname and ": ", becomes the hint; a null comment or
            // nickname keeps the default hint.
            hint = "\u56de\u590d" + comment.getNickname() + ": ";
        }
        view.commentInput.setHint(hint);
        showCommentBar();
    }

    /**
     * 按图片宽高比为每行的单元格分配权重，让较宽的图片占据更多宽度。
     * 每行的 weightSum 为该行各图片比例之和，比例默认 1。
     */
    public final void layoutImageGrid(
            LinearLayout imageGrid, int columns, int gap, float[] ratios) {
        // Before the grid is measured its width is 0 and nothing changes; rows keep their 1 px
        // height.
        int availableWidth = imageGrid.getWidth();
        if (availableWidth <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // 单图最大宽度限制
        if (columns == 1) {
            // A single image is limited to 240 dp wide; at density 3 that is at most 720 px.
            availableWidth = Math.min(availableWidth,
                    Math.round(240 * density));
        }
        for (int rowIndex = 0; rowIndex < imageGrid.getChildCount(); rowIndex++) {
            LinearLayout row = (LinearLayout) imageGrid.getChildAt(rowIndex);
            int count = row.getChildCount();
            float weightSum = 0;
            for (int i = 0; i < count; i++) {
                // Rows hold columns cells except possibly the last, so rowIndex * columns + i is
                // the image's position in ratios.
                int absIndex = rowIndex * columns + i;
                float r = ratios[absIndex];
                weightSum += r;
                LinearLayout.LayoutParams cellParams =
                        (LinearLayout.LayoutParams) row.getChildAt(i)
                                .getLayoutParams();
                // A cell's weight is its ratio, so in a row with ratios 1.5 and 1 the first cell
                // gets 1.5 / 2.5 of the row width.
                cellParams.weight = r;
            }
            // 每行的内容宽等于总宽减去间隔，然后按权和均匀分摊
            int contentWidth = Math.max(1, availableWidth - (columns - 1) * gap);
            // The divisor is one unit per column plus the row's extra ratio; for three columns, a
            // 330 px grid and a 12 px gap, contentWidth is 306, three ratios of 1 give 306 / 3 =
            // 102 px cells, capped at 320 dp.
            float cellWidth = Math.min(320 * density, contentWidth / (columns + weightSum - count));
            // For a single image of ratio 1.5 in a 720 px width, cellWidth is 720 / 1.5 = 480 and
            // targetWidth is 720, so the cell is 720 by 480.
            int targetWidth = Math.round(cellWidth * weightSum);
            // At least one pixel per cell, so a row never gets a zero width.
            targetWidth = Math.max(count, targetWidth);
            row.setWeightSum(weightSum);
            LinearLayout.LayoutParams rowParams =
                    (LinearLayout.LayoutParams) row.getLayoutParams();
            // Adds back the gaps between this row's cells but never exceeds the available width;
            // in the three-column example 306 + 24 = 330.
            rowParams.width = Math.min(availableWidth, targetWidth + (count - 1) * gap);
            rowParams.height = Math.max(1, Math.round(cellWidth));
            row.setLayoutParams(rowParams);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMomentDetailBinding.inflate(getLayoutInflater()));
        sink();
        // A missing extra gives -1, which the checks below treat as no id.
        long postId = getIntent().getLongExtra("momentId", -1L);
        if (postId <= 0) {
            // Falls back to a serialized post item when no positive momentId was passed.
            MomentItem item = (MomentItem) getIntent().getSerializableExtra("post");
            if (item != null && item.postId != null) {
                postId = item.postId;
            }
        }
        // Without a usable id there is nothing to load, so the screen closes.
        if (postId <= 0) {
            finish();
            return;
        }

        view.back.getRoot().setOnClickListener(new MomentDetailClickListener(MomentDetailActivity.this, 0));
        view.back.getRoot().setOnClickListener(new ViewClickHandler(MomentDetailActivity.this, 14));

        Observable request = RequestManager.getInstance().momentDetail(postId);
        // The first commit gave this request and the comment list's (bindPost) each other's consumers (List
        // success here, MomentVo success there); a failed detail goes to MomentDetailResultConsumer, whose
        // kind 1 toasts the server's message (no post is bound, so the comment list's handler cannot run).
        LambdaObserver observer = new LambdaObserver<>(new MomentDetailConsumer(this, 0), new MomentDetailResultConsumer(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        // Disposed before the base class tears down, so no pending request delivers results into
        // the destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    public final void refreshCommentList() {
        // Makes sure the adapter exists before items are submitted to it.
        setupCommentList();
        List<MomentCommentAdapter.CommentItem> items = new ArrayList<>(comments.size());
        for (MomentCommentVo comment : comments) {
            String replyTo = comment.getReplyToNickname();
            String displayText;
            if (replyTo != null && !replyTo.isEmpty()) {
                // Replies get a fixed prefix, the replied-to nickname and ": " in front of the
                // content; a null content becomes empty.
                displayText = "\u56de\u590d" + replyTo + ": "
                        + (comment.getContent() != null ? comment.getContent() : "");
            } else {
                displayText = comment.getContent() != null ? comment.getContent() : "";
            }
            CharSequence styled = displayText;
            String rawTime = comment.getCreateTime();
            String timeDisplay;
            if (rawTime != null && !rawTime.isEmpty()) {
                timeDisplay = rawTime.trim();
                DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                // Patterns are tried in this order and the first that parses wins;
                // DateFormat.parse reads from the start and may leave trailing text, so a longer
                // value can still match an earlier pattern.
                String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS",
                        "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm"};
                // 依次尝试已知的时间格式，都不匹配时截取到分钟
                boolean parsed = false;
                for (int patternIndex = 0; patternIndex < 6; patternIndex++) {
                    String pattern = patterns[patternIndex];
                    try {
                        DateFormat inputFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                        inputFormat.setLenient(true);
                        Date date = inputFormat.parse(timeDisplay);
                        if (date != null) {
                            // Parsed times are shown to the minute in the default locale and time
                            // zone.
                            timeDisplay = outputFormat.format(date);
                            parsed = true;
                            break;
                        }
                    } catch (ParseException ignored) {
                    }
                }
                // If no pattern parses, a value with '-' at positions 4 and 7 and a space at 10 is
                // cut to its first 16 characters; anything else is shown trimmed as received.
                if (!parsed && timeDisplay.length() >= 16 && timeDisplay.charAt(4) == '-'
                        && timeDisplay.charAt(7) == '-' && timeDisplay.charAt(10) == ' ') {
                    timeDisplay = timeDisplay.substring(0, 16);
                }
            } else {
                timeDisplay = "";
            }
            items.add(new MomentCommentAdapter.CommentItem(
                    comment.getCommentId(),
                    -1,
                    comment,
                    comment.getAvatarUrl(),
                    comment.getNickname(),
                    styled,
                    timeDisplay));
        }
        // updateInteractionPanel is given to submitList as its callback, so panel visibility
        // follows the adapter's new item count.
        commentAdapter.submitList(items, this::updateInteractionPanel);
    }

    public final void buildCommentLists() {
        // Both lists are cleared and refilled together, keeping one line and one avatar per
        // comment at the same index.
        post.commentContents.clear();
        post.commentAvatars.clear();
        for (MomentCommentVo comment : comments) {
            String nickname = comment.getNickname() != null ? comment.getNickname() : "";
            String line;
            if (comment.getReplyToNickname() != null && !comment.getReplyToNickname().isEmpty()) {
                line = nickname + "\u56de\u590d"
                        + comment.getReplyToNickname()
                        + ": " + (comment.getContent() != null ? comment.getContent() : "");
            } else {
                line = nickname + ": " + (comment.getContent() != null ? comment.getContent() : "");
            }
            post.commentContents.add(line);
            // A missing avatar URL becomes an empty string so the two lists stay the same length.
            post.commentAvatars.add(comment.getAvatarUrl() != null ? comment.getAvatarUrl() : "");
        }
    }

    public final void updateSendButton() {
        if (view.commentSend == null || view.commentInput == null) {
            return;
        }
        String text = view.commentInput.getText() != null
                ? view.commentInput.getText().toString().trim() : "";
        // Sending is enabled only for a bound, visible post and non-blank text; otherwise the
        // button is disabled and drawn at 40% opacity.
        boolean enabled = post != null && post.isVisible() && !text.isEmpty();
        view.commentSend.setEnabled(enabled);
        view.commentSend.setAlpha(enabled ? 1f : 0.4f);
    }
}
