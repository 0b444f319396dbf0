/*
 * Shows the moments feed: a header item for the cover, followed by posts loaded page by page from
 * RequestManager into the shared items list that MomentsAdapter2 renders. loadMoments sets the
 * loading flag, and the static onMomentsLoaded or onLoadMomentsError clear it; both receive the
 * activity and the page number, so page 1 rebuilds the list and later pages append to it.
 * showCommentBar stores the target post, its position and an optional reply comment, which
 * sendComment and onCommentSent use and then clear. Scrolling drives two things: fetching the next
 * page and fading the title bar through updateTitleAlpha.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.CallbackHandler;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.api.moment.MomentsListResult;
import com.lorvovo.chat.databinding.ActivityMomentsBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.chat.dispatch.UiCallbackTask;
import app.ui.listeners2.ActivityConsumerCallback;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.ClickDispatcher;
import app.ui.listeners.ButtonClickListener;
import app.ui.callbacks.ViewClickHandler;


import app.moments.WindowStyleUtils;
import app.moments.MomentsResultHandler;
import app.moments.MomentsRefreshCallback;
import app.moments.MomentItem;
import app.moments.CoverPhotoPickerCallback;
import app.moments.MomentTextItem;
import app.moments.MomentsErrorConsumer;
import app.moments.PostItemHolder;
import app.moments.MomentsListErrorConsumer;
import app.moments.MomentsErrorHandler;
import app.moments.MomentsLoadConsumer;
import app.moments.MomentsEditorActionListener;
import app.moments.MomentsTouchDelegate;
import app.moments.CoverPickerHelper;
import callbacks.CoverResultCallback;
import com.lorvovo.chat.api.ApiErrorConsumer;
import app.moments.MomentsCallback;
import app.moments.MultiActionConsumer;

import network.RequestManager;

/**
 * 朋友圈主页。
 */
public class MomentsActivity extends BaseActivity<BaseViewModel, ActivityMomentsBinding> {
    public static final int INITIAL_SCROLL_OFFSET = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int ZERO_VALUE = 0;
    /**
     * Created in onCreate over the same items list, so every change to items must be followed by a
     * matching notify call on this adapter.
     */
    public MomentsAdapter2 adapter;
    /**
     * After setup, index 0 holds a MomentTextItem header and every later entry is a
     * PostItemHolder.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * Set in onCreate to 440dp in pixels (density 3 gives 1320) and passed to resolveItemHeight as
     * the title fade distance input.
     */
    public int coverHeight;
    private static final int MOMENTS_PAGE_SIZE = 20;
    /**
     * Moves to page + 1 only when a loaded page had posts, so after a failure the same page is
     * requested again.
     */
    public int nextPage = 1;
    /**
     * True from loadMoments until onMomentsLoaded or onLoadMomentsError runs, which allows only
     * one list request at a time.
     */
    public boolean loading = false;
    /**
     * Guesses from page size: a full page of 20 keeps it true, and a shorter or empty page turns
     * it false.
     */
    public boolean hasMore = true;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** 顶栏背景 drawable，更新时仅改色。 */
    public ColorDrawable titleBarBackground;
    /**
     * Filled by updateStatusBarColors and passed on to applyStatusBarAlpha on each scroll.
     */
    public int statusBarColor;
    public int titleTextColor;
    public boolean lightStatus;

    /**
     * Post being commented on; set by showCommentBar and cleared by onCommentSent.
     */
    public MomentItem commentTarget;
    /**
     * Adapter position of commentTarget, used for notifyItemChanged; -1 means no target.
     */
    public int commentPosition = -1;
    /**
     * Comment being replied to, or null for a direct comment on the post; read by sendComment and
     * onCommentSent.
     */
    public MomentCommentVo replyTarget;
    /** 计算标题栏渐变高度时复用的 int[1] 暂存。 */
    public final int[] scratchInts = new int[1];

    /**
     * Launchers are registered as field initializers, so registration happens before the activity
     * starts, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> photoPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MomentsCallback(this));

    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MomentsResultHandler(this));

    public final CoverPickerHelper keyboardHelper =
            new CoverPickerHelper(this, new CoverResultCallback(this, 1));

    public final HashSet<Object> trackedKeys = new HashSet<>();

    /** 列表加载失败回调。 */
    public static void onLoadMomentsError(int page, MomentsActivity activity, Throwable error) {
        // Only page 1 shows the waiting dialog or a swipe spinner, so only page 1 dismisses them.
        if (page == 1) {
            activity.cancelWaiting();
            activity.view.swipeRefresh.setRefreshing(false);
        }
        // Clearing the flag lets scrolling or pull-to-refresh try again; a null error falls back
        // to the network-unavailable text.
        activity.loading = false;
        Toast.makeText(activity, error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips),
                Toast.LENGTH_SHORT).show();
    }

    /** 列表加载成功回调，第一页时重建头部并刷新通知角标与个人资料。 */
    public static void onMomentsLoaded(MomentsActivity activity, int page, MomentsListResult result) {
        int added = 0;
        if (page == 1) {
            activity.cancelWaiting();
            activity.view.swipeRefresh.setRefreshing(false);
        }
        activity.loading = false;
        List<MomentVo> list = result != null ? result.getList() : null;
        // With exactly 20 results this stays true, so one more request is made; an empty reply
        // then sets it false.
        activity.hasMore = list != null && list.size() >= MOMENTS_PAGE_SIZE;
        ArrayList<Object> items = activity.items;
        // Page 1 replaces the whole list with a fresh header, which drops any cover URL on the old
        // header until loadCoverImage runs below.
        if (page == 1) {
            items.clear();
            items.add(new MomentTextItem());
            // The badge hides for 0 or less and caps its text, so 150 unread shows "99+" and 7
            // shows "7".
            int noticeUnreadCount = result != null ? result.getNoticeUnreadCount() : 0;
            if (noticeUnreadCount <= 0) {
                activity.view.noticeBadge.setVisibility(View.GONE);
            } else {
                activity.view.noticeBadge.setVisibility(View.VISIBLE);
                activity.view.noticeBadge
                        .setText(noticeUnreadCount > 99 ? "99+" : String.valueOf(noticeUnreadCount));
            }
        }
        if (list != null && !list.isEmpty()) {
            // First index of the appended rows: with a header and 20 posts, the next page inserts
            // from 21.
            int start = items.size();
            for (MomentVo vo : list) {
                MomentItem item = MomentVoHelper.toPostItem(vo);
                // Posts that convert to null are skipped, and added counts only the kept rows, so
                // the inserted range matches what was added.
                if (item != null) {
                    items.add(new PostItemHolder(item));
                    added++;
                }
            }
            if (page == 1) {
                activity.adapter.notifyDataSetChanged();
            } else if (added > 0) {
                activity.adapter.notifyItemRangeInserted(start, added);
            }
            // Moves forward even if every post on the page converted to null.
            activity.nextPage = page + 1;
        } else if (page == 1) {
            activity.adapter.notifyDataSetChanged();
        }
        if (page == 1) {
            // Restores the saved cover on the new header, then fetches the profile, with success
            // going to MomentsResultHandler.
            activity.loadCoverImage();
            activity.disposables.add(AppApiClient.getInstance().getProfileApi().getProfile()
                    .compose(N.IOMain())
                    .subscribe(new MomentsResultHandler(activity), new ApiErrorConsumer(1)));
        }
    }

    /** 下拉刷新回调。 */
    public static void onRefresh(MomentsActivity activity) {
        // A refresh during a load would be dropped by loadMoments anyway, so the spinner is just
        // stopped.
        if (activity.loading) {
            activity.view.swipeRefresh.setRefreshing(false);
        } else {
            // Silent, so no waiting dialog appears over the swipe spinner.
            activity.loadMoments(1, true);
        }
    }

    /** 评论发送成功回调：把新评论追加到当前动态并收起输入栏。 */
    public static void onCommentSent(EditText input, MomentCommentVo comment, MomentsActivity activity, String content) {
        // Needs commentTarget to be non-null; sendComment checks this before the request. The
        // three lists are created lazily on first use.
        activity.cancelWaiting();
        if (activity.commentTarget.commentContents == null) {
            activity.commentTarget.commentContents = new ArrayList<>();
        }
        if (activity.commentTarget.commentAvatars == null) {
            activity.commentTarget.commentAvatars = new ArrayList<>();
        }
        if (activity.commentTarget.commentReplies == null) {
            activity.commentTarget.commentReplies = new ArrayList<>();
        }
        LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
        String nickname;
        // Uses "我" and an empty avatar URL when there is no login certificate or the field is
        // null.
        if (loginCertificate == null || (nickname = loginCertificate.nickname) == null) {
            nickname = "我";
        }
        String faceURL;
        if (loginCertificate == null || (faceURL = loginCertificate.faceURL) == null) {
            faceURL = "";
        }
        String line = nickname + ": " + content;
        MomentCommentVo replyTo = activity.replyTarget;
        // A reply renders as "Me回复Ann: hi", and a plain comment as "Me: hi".
        String commentText = replyTo != null && replyTo.getNickname() != null
                ? nickname + "回复" + activity.replyTarget.getNickname() + ": " + content
                : line;
        activity.commentTarget.commentContents.add(commentText);
        activity.commentTarget.commentAvatars.add(faceURL);
        // The server comment is added only when present, so commentReplies can end up shorter than
        // commentContents.
        if (comment != null) {
            activity.commentTarget.commentReplies.add(comment);
        }
        int position = activity.commentPosition;
        // The stored position is bounds-checked because items may have been rebuilt by a refresh
        // while the bar was open.
        if (position >= 0 && position < activity.items.size()) {
            activity.adapter.notifyItemChanged(activity.commentPosition);
        }
        activity.view.commentBarContainer.setVisibility(View.GONE);
        if (input != null) {
            input.setText("");
        }
        // Clears the comment state so a later send cannot target this post again; hideCommentBar
        // below also hides the dismiss overlay.
        activity.commentTarget = null;
        activity.commentPosition = -1;
        activity.replyTarget = null;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        activity.hideCommentBar();
    }

    @Override
    public final void applyStatusBarStyle() {
        updateStatusBar();
    }

    public final void loadCoverImage() {
        // The cover is stored per user id, with an empty id when there is no login certificate;
        // saveCoverUrl writes the same key.
        String userID = BaseApp.inst().loginCertificate != null
                ? BaseApp.inst().loginCertificate.userID : "";
        SharedPreferences prefs = getSharedPreferences("my_moments_cover", MODE_PRIVATE);
        String coverUrl = prefs.getString("cover_url_" + userID, "");
        if (!TextUtils.isEmpty(coverUrl)) {
            // The cover URL is kept in the header's title field and is applied only when index 0
            // really is the header.
            if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                MomentTextItem coverItem = (MomentTextItem) items.get(0);
                coverItem.title = coverUrl;
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public final void setLightStatus() {
        updateStatusBar();
    }

    public final void updateStatusBar() {
        // Returns early when the view binding is not yet set.
        if (view == null) return;
        updateStatusBarColors();
        RecyclerView recycler = view.recycler;
        // At the top (offset 0 or less) the status bar is transparent over the title bar; once
        // scrolled, the window draws its own status bar background.
        int scrollY = recycler != null ? recycler.computeVerticalScrollOffset() : 0;
        if (scrollY <= 0) {
            WindowStyleUtils.setTransparentStatusBar(MomentsActivity.this, view.titleBar);
        } else {
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        updateTitleAlpha(scrollY);
    }

    public final void hideCommentBar() {
        // 关闭输入法键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input is attached to a window, since a token is
        // needed.
        if (imm != null && null != view.momentsCommentInput
                && view.momentsCommentInput.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(
                    view.momentsCommentInput.getWindowToken(), 0);
        }
        view.momentsCommentInput.clearFocus();
        replyTarget = null;
        view.commentBarContainer.setVisibility(View.GONE);
        view.commentBarDismissOverlay.setVisibility(View.GONE);
    }

    public final void updateStatusBarColors() {
        // lightStatus is true in night mode, which picks the resource text color; otherwise the
        // text uses a fixed dark gray.
        lightStatus = WindowStyleUtils.isNightMode(this);
        statusBarColor = ContextCompat.getColor(this, R.color.title_bar_status_bg);
        titleTextColor = lightStatus
                ? ContextCompat.getColor(this, R.color.txt_black)
                : 0xFF333333;
        // The drawable is created once and only recolored afterwards, so the instance set on the
        // title bar stays the one that updateTitleAlpha fades.
        if (titleBarBackground == null) {
            titleBarBackground = new ColorDrawable(statusBarColor);
            view.titleBar.setBackground(titleBarBackground);
        } else {
            titleBarBackground.setColor(statusBarColor);
        }
    }

    public final void loadMoments(int page, boolean silent) {
        // A second call during a load is dropped, not queued.
        if (loading) return;
        loading = true;
        // The waiting dialog is shown only for a non-silent first page, matching the page-1-only
        // dismissal in the callbacks.
        if (page == 1 && !silent) {
            showWaiting();
        }
        // Results arrive on the main thread, and both callbacks get the page so the static
        // handlers know whether to rebuild or append.
        disposables.add(RequestManager.get().api
                .list(page, MOMENTS_PAGE_SIZE)
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MomentsLoadConsumer(this, page, 0),
                        new ActivityConsumerCallback(this, page, 1)));
    }

    public final void saveCoverUrl(String url) {
        // Writes under the key that loadCoverImage reads; apply() writes to disk asynchronously.
        if (url == null) return;
        String userID = BaseApp.inst().loginCertificate != null
                ? BaseApp.inst().loginCertificate.userID : "";
        getSharedPreferences("my_moments_cover", MODE_PRIVATE)
                .edit()
                .putString("cover_url_" + userID, url)
                .apply();
    }

    public final void sendComment() {
        // Without a post id there is nothing to comment on.
        if (commentTarget == null || commentTarget.postId == null) return;

        // If the target post is no longer visible, the bar is closed and nothing is sent.
        if (!commentTarget.isVisible()) {
            hideCommentBar();
            return;
        }

        EditText input = view.momentsCommentInput;
        // The text is trimmed, so input made only of whitespace counts as empty and shows the hint
        // toast.
        String content = (null != input && null != input.getText())
                ? input.getText().toString().trim() : "";
        if (content.isEmpty()) {
            Toast.makeText(this, getString(R.string.moments_comment_hint), Toast.LENGTH_SHORT).show();
            return;
        }

        // Both reply fields stay null for a direct comment on the post.
        String toChatUserId = replyTarget != null ? replyTarget.getChatUserId() : null;
        Long replyToClientMsgId = replyTarget != null ? replyTarget.getCommentId() : null;

        // The dialog is dismissed in onCommentSent; the success consumer also receives the content
        // and the input.
        showWaiting();
        disposables.add(RequestManager.get()
                .addComment(commentTarget.postId, content, toChatUserId, replyToClientMsgId)
                .subscribe(new MultiActionConsumer(this, content, 0, input),
                        new MomentsCallback(this)));
    }

    public final void showCommentBar(int position, MomentItem item, MomentCommentVo replyTo) {
        // Hidden posts and posts without an id never open the bar.
        if (!item.isVisible()) {
            return;
        }
        if (item.postId == null) {
            return;
        }

        // Stored for sendComment and onCommentSent; the position is used later to redraw just this
        // row.
        commentTarget = item;
        commentPosition = position;
        replyTarget = replyTo;

        view.commentBarContainer.setVisibility(View.VISIBLE);
        view.commentBarDismissOverlay.setVisibility(View.VISIBLE);

        EditText input = view.momentsCommentInput;
        if (input != null) {
            input.setText("");
            // A reply shows "回复Ann: " as the hint, and otherwise the default comment hint is
            // shown.
            String hint = replyTo != null && replyTo.getNickname() != null
                    ? "回复" + replyTo.getNickname() + ": "
                    : getString(R.string.moments_comment_hint);
            input.setHint(hint);
            input.requestFocus();
            input.postDelayed(
                    new UiCallbackTask(3, this, input), 150);
        }
    }

    public final void updateTitleAlpha(int scrollY) {
        // Whether the header is present changes how resolveItemHeight measures the fade distance.
        boolean headerVisible = !items.isEmpty() && items.get(0) instanceof MomentTextItem;
        // The ratio is clamped to 0..1, and Math.max(1, …) prevents division by zero. For example,
        // a scroll of 660 over a height of 1320 gives 0.5, and 2000 gives 1.
        float distance = Math.min(1f,
                scrollY / (float) Math.max(1, WindowStyleUtils.resolveItemHeight(
                        view.recycler, coverHeight, scratchInts, headerVisible)));
        // The ratio is applied to the window, the title background and all four title-bar views at
        // once.
        WindowStyleUtils.applyStatusBarAlpha(
            this.getWindow(),
            titleBarBackground, distance,
            lightStatus,
            statusBarColor, titleTextColor,
                view.back, view.title, view.notice, view.camera);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMomentsBinding binding = ActivityMomentsBinding.inflate(getLayoutInflater());
        bindViewDataBinding(binding);

        // The list starts at the top, so the status bar starts transparent.
        WindowStyleUtils.setTransparentStatusBar(this, view.titleBar);

        view.back.setOnClickListener(new ClickDispatcher(this, 3));
        view.notice.setOnClickListener(new ViewClickHandler(this, 15));
        view.camera.setOnClickListener(new ButtonClickListener(this, 7));

        // The header is added before the adapter exists so that position 0 is the header on the
        // first layout, and a saved cover shows before the network reply.
        items.add(new MomentTextItem());
        loadCoverImage();

        adapter = new MomentsAdapter2(items);
        adapter.headerClickListener = new CoverPhotoPickerCallback(keyboardHelper);
        adapter.commentListener = new MomentsErrorConsumer(this);
        adapter.likeListener = new MomentsListErrorConsumer(this);
        adapter.avatarClickListener = new MomentsRefreshCallback(this);
        adapter.postClickListener = new MomentsErrorHandler(this, 0);
        adapter.menuListener = new MomentsCallback(this);

        // ───── 触摸区域扩展 ─────
        // 发送按钮触摸区域扩展
        if (null != view.momentsCommentInput && null != view.momentsCommentSend) {
            final EditText commentInput = view.momentsCommentInput;
            final TextView commentSend = view.momentsCommentSend;
            Rect sendHitRect = new Rect();
            commentSend.getHitRect(sendHitRect);
            TouchDelegate sendDelegate = new MomentsTouchDelegate(this, sendHitRect, commentSend);
            commentSend.setTouchDelegate(sendDelegate);

            commentInput.setOnEditorActionListener(new MomentsEditorActionListener(this, 0));

            view.commentBarDismissOverlay.setOnClickListener(new AppClickDispatcher(this, 12));
        }
        // ─── 评论输入栏处理窗口 insets ───
        ViewCompat.setOnApplyWindowInsetsListener(view.commentBarContainer,
            new CallbackHandler(2));

        // The scroll listener below casts to LinearLayoutManager, so it relies on this layout
        // manager.
        view.recycler.setLayoutManager(new LinearLayoutManager(this));
        view.recycler.setAdapter(adapter);
        view.swipeRefresh.setColorSchemeResources(R.color.moments_action_liked);
        view.swipeRefresh.setOnRefreshListener(new MomentsRefreshCallback(this));

        view.noticeBadge.setVisibility(View.GONE);

        // The first load is non-silent, so the waiting dialog appears.
        loadMoments(1, false);

        view.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page is prefetched when the last visible row is within 3 of the end:
                // with 21 rows, position 18 triggers it. The loading flag stops repeated triggers.
                if (null != lm && !loading && hasMore) {
                    int lastVisible = lm.findLastVisibleItemPosition();
                    int totalCount = recyclerView.getAdapter() != null
                            ? recyclerView.getAdapter().getItemCount() : 0;
                    if (totalCount > 0 && lastVisible >= totalCount - 3) {
                        loadMoments(nextPage, false);
                    }
                }
                // Every scroll event recomputes the title fade from the current offset.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                updateTitleAlpha(scrollY);
            }
        });
        // updateTitleAlpha needs titleBarBackground and coverHeight, so both are set before the
        // first call.
        updateStatusBarColors();
        coverHeight = (int) (440 * getResources().getDisplayMetrics().density);
        updateTitleAlpha(0);
}

    @Override
    public final void onDestroy() {
        // Disposing drops pending requests, so their callbacks do not touch views after
        // destruction.
        disposables.dispose();
        super.onDestroy();
    }

    // 点击评论输入框以外的区域关闭输入框
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view handled, so a tap on empty
        // space closes an open comment bar and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.commentBarContainer.getVisibility() == View.VISIBLE) {
                hideCommentBar();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
