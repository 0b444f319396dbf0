/*
 * Drives the user's own moments timeline. A header item at index 0 carries the cover and
 * signature, and paged posts follow it. A comment bar slides up over the list, and the title bar
 * fades in as the list scrolls. onCreate seeds the header, restores a cached cover and wires the
 * adapter callbacks before requesting page 1. onResume refreshes the profile, which updates the
 * notice badge and header and re-caches the cover. showCommentBar stores the target post and
 * optional reply, which sendComment later reads. Every Rx subscription goes into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.input.ActionDispatcher;
import app.moments.CoverPickerHelper;
import app.moments.ListResultConsumer;
import app.moments.MomentItem;
import app.moments.MomentTaskRunner;
import app.moments.MomentTextItem;
import app.moments.MomentsEditorActionListener;
import app.moments.MyMomentsAddClickListener;
import app.moments.MyMomentsCallback;
import app.moments.MyMomentsCallback2;
import app.moments.MyMomentsErrorCallback;
import app.moments.MyMomentsErrorConsumer;
import app.moments.MyMomentsErrorConsumer2;
import app.moments.MyMomentsInputConsumer;
import app.moments.MyMomentsResultCallback;
import app.moments.ProfileSignatureConsumer;
import app.callbacks.MyMomentsTouchDelegate;
import app.moments.SideSheetCallback;
import app.moments.WindowStyleUtils;
import network.RequestManager;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners.ButtonClickListener;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.CallbackHandler;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.ActivityMyMomentsBinding;
import com.lorvovo.chat.databinding.CommentBarBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;

import java.util.HashSet;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import androidx.core.content.ContextCompat;

public class MyMomentsActivity extends BaseActivity<BaseViewModel, ActivityMyMomentsBinding> {
    public static final int INITIAL_INDEX = 0;
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * onCreate puts a MomentTextItem header at index 0; applyProfile, loadCover and
     * applyScrollAlpha check for it before treating index 0 as the header.
     */
    public final java.util.ArrayList items = new java.util.ArrayList<>();
    public MomentsAdapter3 adapter;
    /**
     * Allocated once and reused on every scroll event passed to resolveItemHeight.
     */
    public final int[] locationBuffer = new int[1];

    /**
     * Only read in this class: the scroll listener passes it unchanged to loadMoments.
     */
    public int page = 1;
    public boolean loading = false;
    public boolean hasMore = true;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reply state set together by showCommentBar and read by sendComment; -1 until a bar has been
     * opened.
     */
    public int replyPosition = -1;
    public MomentCommentVo replyComment;
    public MomentItem replyTarget;
    /**
     * Registered as a field initializer, since registerForActivityResult must run before the
     * activity reaches the started state.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new MyMomentsCallback(this));
    public final CoverPickerHelper headerCallback =
            new CoverPickerHelper(
                    this,
                    new MyMomentsInputConsumer(this));
    public ColorDrawable titleBarBackground;
    public int statusBarColor;
    public int titleTextColor;
    public boolean isLightStatusBar;
    /**
     * Pixel value of 440dp, set in onCreate and passed to resolveItemHeight for the fade
     * calculation.
     */
    public int scrollThreshold;
    public final HashSet pendingIds =
            new HashSet<>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMyMomentsBinding.inflate(getLayoutInflater()));

        // The list starts at the top, so the status bar starts transparent; updateStatusBar
        // changes this once the list has scrolled.
        WindowStyleUtils.setTransparentStatusBar(this, view.titleBar);

        view.back.setOnClickListener(new ViewClickHandler(this, 16));
        view.notice.setOnClickListener(new ButtonClickListener(this, 9));
        view.camera.setOnClickListener(new MyMomentsAddClickListener(this,  0));


        // The header is added before loadCover so a cached cover can be written into index 0. The
        // adapter is still null at this point, so loadCover only sets the field.
        items.add(new MomentTextItem());
        loadCover();

        adapter = new MomentsAdapter3(items);
        adapter.postCallback = new ActionDispatcher(headerCallback, 11);
        adapter.commentCallback = new MyMomentsCallback(this);
        adapter.callback = new MyMomentsErrorCallback(
                this);
        adapter.mediaCallback = new MyMomentsResultCallback(
                this);
        adapter.listener = new MyMomentsErrorConsumer2(this);

        // 评论输入框
        final CommentBarBinding commentBar = view.commentBarWrap;
        // The touch delegate gets the send button's hit rect as read at this point, together with
        // the button itself.
        if (commentBar.commentInput != null && commentBar.sendButton != null) {
            Rect sendTouchRect = new Rect();
            commentBar.sendButton.getHitRect(sendTouchRect);
            commentBar.sendButton.setTouchDelegate(new MyMomentsTouchDelegate(this, sendTouchRect, commentBar.sendButton));
            commentBar.commentInput.setOnEditorActionListener(new MomentsEditorActionListener(this, 1));
            view.commentBarDismissOverlay.setOnClickListener(new MyMomentsAddClickListener(
                    this,
                    1));
        }

        ViewCompat.setOnApplyWindowInsetsListener(view.commentBarContainer,
                new CallbackHandler(3));
        adapter.headerCallback = new ProfileSignatureConsumer(this);

        view.recycler.setLayoutManager(new LinearLayoutManager(this));
        view.recycler.setAdapter(adapter);

        // Requests the first page before either scroll listener is attached.
        loadMoments(1);

        view.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;
                int lastVisible = lm.findLastVisibleItemPosition();
                int total = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
                // Loads when the last visible row is within three of the end. For example, with 21
                // items (header plus 20 posts), position 18 triggers a load. The total > 0 check
                // keeps an empty adapter from firing.
                if (!loading && hasMore && total > 0 && lastVisible >= total - 3) {
                    loadMoments(page);
                }
            }
        });

        updateTitleBarStyle();

        float density = getResources().getDisplayMetrics().density;
        // At density 3.0 this gives 1320 px.
        scrollThreshold = (int) (440 * density);

        // Applies the unscrolled, fully transparent title bar state before any scroll happens.
        applyScrollAlpha(0);

        // A second listener that updates the fade on every scroll in either direction, independent
        // of the paging checks.
        view.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyScrollAlpha(recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void setLightStatus() {
        updateStatusBar();
    }

    @Override
    public final void applyStatusBarStyle() {
        updateStatusBar();
    }

    public final void updateStatusBar() {
        // Guards calls that arrive before bindViewDataBinding has set view.
        if (view == null) {
            return;
        }
        updateTitleBarStyle();

        int scrollY = view.recycler != null ? view.recycler.computeVerticalScrollOffset() : 0;
        // At the top the bar stays transparent over the header. Once scrolled, the translucent
        // flag is cleared and the window draws the system bar background.
        if (scrollY <= 0) {
            WindowStyleUtils.setTransparentStatusBar(this, view.titleBar);
        } else {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyScrollAlpha(scrollY);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the profile on every resume so the badge and header reflect changes made on
        // other screens.
        if (view != null) {
            loadProfile();
        }
    }

    public static void applyProfile(MyMomentsActivity activity, AppApiResult r) {
        // A failed or empty result leaves the badge and header unchanged.
        if (r == null || !r.isSuccess() || r.getData() == null) return;

        ProfileData d = (ProfileData) r.getData();

        int count = d.getMomentNoticeUnreadCount();
        activity.view.noticeBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Caps the badge text: 150 shows "99+" and 7 shows "7". At 0 the badge is hidden, but its
        // text is still set.
        activity.view.noticeBadge.setText(count > 99 ? "99+" : String.valueOf(count));

        if (activity.items.isEmpty() || !(activity.items.get(0) instanceof MomentTextItem)) {
            return;
        }

        MomentTextItem header = (MomentTextItem) activity.items.get(0);

        String sig = d.getPersonalSignature();
        // A whitespace-only signature becomes null, the same as a missing one.
        header.label = (sig != null) ? sig.trim() : null;
        if (TextUtils.isEmpty(header.label)) {
            header.label = null;
        }

        String cover = d.getMomentCover();
        // An empty cover in the response keeps the current, possibly cached, cover. A non-empty
        // one is shown and also saved for the next launch.
        if (!TextUtils.isEmpty(cover)) {
            activity.saveCover(cover);
            header.title = cover;
        }
        activity.adapter.notifyItemChanged(0);
    }

    public final void updateTitleBarStyle() {
        // Holds the night-mode result. When it is true the title text uses txt_black; otherwise it
        // uses the fixed 0xFF333333.
        isLightStatusBar = WindowStyleUtils.isNightMode(this);
        statusBarColor = ContextCompat.getColor(this, R.color.title_bar_status_bg);
        titleTextColor = isLightStatusBar ? ContextCompat.getColor(this, R.color.txt_black) : 0xFF333333;

        // The drawable is created once and later only recolored, so the title bar keeps showing
        // the same instance that applyScrollAlpha passes on.
        if (titleBarBackground == null) {
            titleBarBackground = new ColorDrawable(statusBarColor);
            view.titleBar.setBackground(titleBarBackground);
        } else {
            titleBarBackground.setColor(statusBarColor);
        }
    }

    public final void applyScrollAlpha(int scrollY) {
        boolean hasCover = !items.isEmpty() && items.get(0) instanceof MomentTextItem;
        int headerH = WindowStyleUtils.resolveItemHeight(view.recycler, scrollThreshold, locationBuffer, hasCover);
        // Fraction of the header scrolled past, capped at 1. With headerH 1320, a scrollY of 330
        // gives 0.25 and 2000 gives 1.0. Math.max(1, …) avoids dividing by zero when the height
        // resolves to 0.
        float fraction = Math.min(1.0f, (float) scrollY / Math.max(1, headerH));

        WindowStyleUtils.applyStatusBarAlpha(
        getWindow(),
        titleBarBackground,
                fraction,
        isLightStatusBar,
                statusBarColor,
                titleTextColor,
        view.back,
        view.title,
        view.notice,
        view.camera);
    }

    public final void loadProfile() {
        Observable request = AppApiClient
                .getInstance()
                .getProfileApi()
                .getProfile()
                .compose(N.IOMain());
        // Each resume adds another observer to disposables; all are released together in
        // onDestroy.
        LambdaObserver observer = new LambdaObserver<>(new MyMomentsResultCallback(this), new androidx.core.view.k_2(2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    public final void showCommentBar(int position, MomentItem item, MomentCommentVo reply) {
        // A hidden post or one without a postId cannot be commented on; the call then leaves the
        // reply state untouched.
        if (!item.isVisible() || item.postId == null) return;
        this.replyTarget = item;
        this.replyPosition = position;
        this.replyComment = reply;

        view.commentBarContainer.setVisibility(View.VISIBLE);
        view.commentBarDismissOverlay.setVisibility(View.VISIBLE);

        EditText commentInput = view.commentBarWrap.commentInput;
        if (commentInput != null) {
            // Clears any leftover text. When replying to a comment with a nickname, the hint names
            // that user instead of using the default.
            commentInput.setText("");
            String hint = getString(R.string.moments_comment_hint);
            if (reply != null && reply.getNickname() != null) {
                hint = "回复" + reply.getNickname() + ": ";
            }
            commentInput.setHint(hint);
            commentInput.requestFocus();
            // The runnable, given the input view, runs 150 ms later rather than immediately after
            // the bar becomes visible.
            commentInput.postDelayed(new MomentTaskRunner(4, this, commentInput), 150);
        }
    }

    public final void hideCommentBar() {
        EditText commentInput = view.commentBarWrap.commentInput;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, which is null while the input is not
        // attached.
        if (imm != null && commentInput != null && commentInput.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
        if (commentInput != null) {
            commentInput.clearFocus();
        }
        // Only the reply comment is reset; replyTarget and replyPosition keep their values until
        // the next showCommentBar.
        replyComment = null;
        view.commentBarContainer.setVisibility(View.GONE);
        view.commentBarDismissOverlay.setVisibility(View.GONE);
    }

    public final void sendComment() {
        if (replyTarget == null || replyTarget.postId == null) return;
        // If the post has become hidden since the bar opened, the bar is closed instead of
        // sending.
        if (!replyTarget.isVisible()) {
            hideCommentBar();
            return;
        }

        EditText commentInput = view.commentBarWrap.commentInput;
        String text = commentInput != null && commentInput.getText() != null
                ? commentInput.getText().toString().trim() : "";

        // Text that is only whitespace counts as empty after the trim, and the toast reuses the
        // hint string.
        if (text.isEmpty()) {
            Toast.makeText(this, getString(R.string.moments_comment_hint), Toast.LENGTH_SHORT).show();
            return;
        }

        // With no reply comment both fields are null, which sends a top-level comment on the post.
        String replyToUserId = replyComment != null ? replyComment.getChatUserId() : null;
        Long replyToCommentId = replyComment != null ? replyComment.getCommentId() : null;

        showWaiting();

        Observable request = RequestManager.getInstance()
                .addComment(replyTarget.postId, text, replyToUserId, replyToCommentId);
        // The success consumer gets the sent text and the input view; the error consumer gets the
        // activity.
        LambdaObserver observer = new LambdaObserver<>(new MyMomentsCallback2(this, text, 1, commentInput), new MyMomentsErrorConsumer(this,  0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    public final void saveCover(String url) {
        if (url == null) return;
        // The cover is cached per user under "cover_url_" + userID. Without a login certificate,
        // every such call shares one key.
        String uid = BaseApp.inst().loginCertificate != null
                ? BaseApp.inst().loginCertificate.userID : "";
        getSharedPreferences("my_moments_cover", MODE_PRIVATE)
                .edit()
                .putString("cover_url_" + uid, url)
                .apply();
    }

    public final void loadCover() {
        String uid = BaseApp.inst().loginCertificate != null
                ? BaseApp.inst().loginCertificate.userID : "";
        String cover = getSharedPreferences("my_moments_cover", MODE_PRIVATE)
                .getString("cover_url_" + uid, "");
        // Nothing cached: the header keeps its default title.
        if (TextUtils.isEmpty(cover)) return;
        if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
            ((MomentTextItem) items.get(0)).title = cover;
            // The adapter is null when called from onCreate, so only the header field is set and
            // the adapter reads it once built.
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    public final void loadMoments(int pageNo) {
        if (loading) return;
        loading = true;
        // Page 1 only shows the waiting indicator; the list, header included, is not cleared here.
        if (pageNo == 1) {
            showWaiting();
        }

        Observable request = RequestManager.getInstance()
                .momentApi
                .myList(pageNo, 20)
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Both consumers receive pageNo. The completion and subscribe hooks do nothing, and the
        // observer is kept for disposal in onDestroy.
        LambdaObserver observer = new LambdaObserver<>(new ListResultConsumer(this, pageNo, 2), new SideSheetCallback(pageNo, 1, this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

}
