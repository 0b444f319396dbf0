/*
 * Shows one friend's moments feed in a RecyclerView under a title bar that fades in as the list
 * scrolls, and handles liking, favoriting and commenting on posts. With a chat user id from the
 * intent, it loads the first page of that user's posts through RequestManager. Without one, it
 * builds posts in memory and keeps those whose nickname matches the intent's nickname. Each
 * network call subscribes a LambdaObserver, stores it in the shared CompositeDisposable and shows
 * a waiting indicator. The comment bar is opened by showCommentBar, which records the target post
 * and optional reply. sendComment then reads that state, and hideCommentBar clears the reply and
 * the visibility.
 */
package com.lorvovo.chat.ui.moments;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.z0_2;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import async.KeyboardShowTask;
import app.callbacks.CompositeCallback;
import app.ui.callbacks.ViewClickHandler;
import app.callback.ResultDispatcher;
import io.reactivex.disposables.CompositeDisposable;
import network.RequestManager;
import app.ui.listeners.ButtonClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.moments.FriendCommentErrorConsumer;
import app.moments.FriendCommentHandler;
import app.moments.FriendCommentListener;
import app.moments.FriendEditorActionListener;
import app.moments.FriendFavoriteHandler;
import app.moments.FriendMomentsCallback;
import moments.LikeRequestFunction;
import app.moments.MomentItem;
import app.moments.ResultHandler;
import app.ui.listeners2.GeneralActionCallback;
import app.ui.listeners2.TaggedCallback;
import app.moments.MomentTextItem;
import app.moments.PostItemHolder;
import app.moments.WindowStyleUtils;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.CallbackDispatcher;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.databinding.ActivityFriendMomentsBinding;
import com.lorvovo.chat.databinding.CommentBarBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class FriendMomentsActivity extends BaseActivity<BaseViewModel, ActivityFriendMomentsBinding> {
    public static final int ZERO = 0;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Result of WindowStyleUtils.isNightMode, refreshed by refreshStatusBarColors. It picks the
     * title text color and is passed on to applyStatusBarAlpha.
     */
    public boolean lightStatus;
    public int statusBarColor;
    public int statusTextColor;
    /**
     * Created once and then recolored in place, so the title bar background and the drawable
     * passed to applyStatusBarAlpha remain the same object.
     */
    public ColorDrawable titleBarDrawable;
    public MomentsAdapter adapter;

    /**
     * Holds every request observer, so onDestroy can dispose any request still in flight.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final int[] tmpLocation = new int[1];

    /**
     * Pixel value of 440dp, set in onCreate and handed to WindowStyleUtils.resolveItemHeight when
     * the fade distance is computed.
     */
    public int scrollThreshold;

    /**
     * Post and adapter position recorded by showCommentBar. sendComment posts to commentTarget; -1
     * means the bar has not been opened yet.
     */
    public MomentItem commentTarget;
    public int commentPosition = -1;

    // Posts already liked in this session, so a like request is sent only once per post
    public final HashSet<Long> likedMomentIds = new HashSet<>();

    /**
     * Comment being replied to, or null for a top-level comment. hideCommentBar resets it so a
     * later comment is not sent as a reply by mistake.
     */
    public MomentCommentVo replyComment;

    @Override
    public final void applyStatusBarStyle() {
        updateStatusBar();
    }

    /**
     * At the top of the list the status bar is made transparent over the title bar. Once scrolled,
     * the translucent flag is cleared so the window draws the status bar background itself. Either
     * way the title bar alpha is then recomputed from the same offset.
     */
    public final void updateStatusBar() {
        if (view == null) {
            return;
        }
        refreshStatusBarColors();
        RecyclerView recycler = view.recycler;
        // A missing recycler is treated as offset 0, so the transparent style is used.
        int currentScrollY = recycler != null ? recycler.computeVerticalScrollOffset() : 0;
        if (currentScrollY <= 0) {
            WindowStyleUtils.setTransparentStatusBar(this, view.titleBar);
        } else {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        updateTitleBar(currentScrollY);
    }

    /**
     * Returns early for posts that are not allowed, have no id, or are already in likedMomentIds.
     * HashSet.add returns false on a duplicate, so the check and the recording happen in one step.
     * The id is recorded before the request goes out, so a second tap on the same post sends
     * nothing, even while the first request is still pending.
     */
    public final void likeMoment(MomentItem post) {
        if (!post.isAllowed() || post.postId == null || !likedMomentIds.add(post.postId)) {
            return;
        }
        LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
        showWaiting();
        Observable likeRequest = RequestManager.instance().like(post.postId)
                .flatMap(new LikeRequestFunction(0, loginCertificate, post));
        // doFinally runs its callback once the request completes, fails or is disposed.
        Observable mappedRequest = likeRequest.doFinally(new TaggedCallback(1, this, post));
        LambdaObserver observer = new LambdaObserver<>(
                new ResultHandler(this, loginCertificate, 0, post),
                new GeneralActionCallback(1, this, loginCertificate), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        mappedRequest.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        // Disposing before super stops pending callbacks from touching views of a destroyed
        // activity. A CompositeDisposable that is already disposed also disposes any observer
        // added to it later.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Unlike likeMoment there is no isAllowed check and no duplicate guard, so each call sends a
     * request. The adapter position goes to FriendFavoriteHandler along with the post.
     */
    public final void toggleLike(final int position, final MomentItem post) {
        if (post.postId == null) {
            return;
        }
        showWaiting();
        Observable request = RequestManager.instance().toggleLike(post.postId);
        LambdaObserver observer = new LambdaObserver<>(
                new FriendFavoriteHandler(position, this, post),
                new FriendMomentsCallback(this, 3), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    public final void hideCommentBar() {
        EditText input = view.commentBarWrap.input;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard can only be hidden through a window token, and the input has one only while
        // it is attached to a window.
        if (imm != null && input != null && input.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (input != null) {
            input.clearFocus();
        }
        // commentTarget and commentPosition are kept, only the reply is dropped, so reopening the
        // bar sets them again anyway.
        replyComment = null;
        view.commentBarContainer.setVisibility(View.GONE);
        view.commentBarDismissOverlay.setVisibility(View.GONE);
    }

    /**
     * Works on the post recorded by showCommentBar. With no target, or a target without an id,
     * nothing happens. A target that is no longer visible closes the bar instead of sending.
     */
    public final void sendComment() {
        MomentItem post = commentTarget;
        if (post == null || post.postId == null) {
            return;
        }
        if (!post.isVisible()) {
            hideCommentBar();
            return;
        }
        EditText input = view.commentBarWrap.input;
        // Text is trimmed, so input such as "  hi " is sent as "hi" and whitespace-only input
        // counts as empty and triggers the hint toast.
        String content = input != null && input.getText() != null ? input.getText().toString().trim() : "";
        if (content.isEmpty()) {
            Toast.makeText(this, getString(R.string.moments_comment_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both reply fields stay null for a top-level comment. For a reply they come from the
        // comment chosen in showCommentBar.
        String replyToUserId = replyComment != null ? replyComment.getChatUserId() : null;
        Long replyCommentId = replyComment != null ? replyComment.getCommentId() : null;
        showWaiting();
        Observable request = RequestManager.instance().comment(post.postId, content, replyToUserId, replyCommentId);
        LambdaObserver observer = new LambdaObserver<>(
                new FriendCommentHandler(this, content, 0, input),
                new FriendCommentErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Wires the comment bar's send button, the keyboard action and the dismiss overlay. It returns
     * without wiring anything if the binding lacks the input or the send button.
     */
    public final void bindCommentBar() {
        CommentBarBinding wrap = view.commentBarWrap;
        TextView input = wrap.input;
        TextView sendBtn = wrap.sendButton;
        if (input == null || sendBtn == null) {
            return;
        }
        Rect hitRect = new Rect();
        sendBtn.getHitRect(hitRect);
        // The delegate is installed on the send button itself. Its override ignores the rect and
        // returns true for every event, so each touch the button receives is consumed here and one
        // comment is sent per ACTION_UP.
        sendBtn.setTouchDelegate(new TouchDelegate(hitRect, sendBtn) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    FriendMomentsActivity.this.sendComment();
                }
                return true;
            }
        });
        input.setOnEditorActionListener(new FriendEditorActionListener(this, 0));
        view.commentBarDismissOverlay.setOnClickListener(new ViewClickHandler(this, 13));
    }

    /**
     * Does nothing for posts that are not visible or have no id. Otherwise it records the target,
     * position and reply before showing the bar, because sendComment reads that state.
     */
    public final void showCommentBar(int position, MomentItem post, MomentCommentVo replyTo) {
        if (!post.isVisible()) {
            return;
        }
        if (post.postId == null) {
            return;
        }
        commentTarget = post;
        commentPosition = position;
        replyComment = replyTo;
        view.commentBarContainer.setVisibility(View.VISIBLE);
        view.commentBarDismissOverlay.setVisibility(View.VISIBLE);
        EditText input = view.commentBarWrap.input;
        if (input != null) {
            // Clears text left from an earlier post. The hint is the reply prefix plus the
            // nickname when replying to a named comment, and the generic comment hint otherwise.
            input.setText("");
            String hint = replyTo != null && replyTo.getNickname() != null
                    ? "回复" + replyTo.getNickname() + ": "
                    : getString(R.string.moments_comment_hint);
            input.setHint(hint);
            input.requestFocus();
            // The keyboard is shown after a 150 ms delay, once the focus request has taken effect.
            input.postDelayed(new KeyboardShowTask(1, this, input), 150L);
        }
    }

    /**
     * Maps the scroll offset to a title bar opacity. The fade distance comes from
     * WindowStyleUtils.resolveItemHeight, which uses the recycler, scrollThreshold and whether an
     * adapter exists. For example, with itemH 1320 an offset of 660 gives alpha 0.5, and any
     * offset of 1320 or more gives 1.
     */
    public final void updateTitleBar(int scrollY) {
        RecyclerView recycler = view.recycler;
        int threshold = scrollThreshold;
        boolean hasAdapter = adapter != null;
        int itemH = WindowStyleUtils.resolveItemHeight(recycler, threshold, tmpLocation, hasAdapter);
        // Math.max(1, itemH) keeps the division away from zero when the resolved height is 0.
        float alpha = Math.min(1f, (float) scrollY / Math.max(1, itemH));
        WindowStyleUtils.applyStatusBarAlpha(getWindow(), titleBarDrawable, alpha, lightStatus, statusBarColor, statusTextColor,
                view.back,
                view.title,
                null,
                view.camera);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFriendMomentsBinding binding = ActivityFriendMomentsBinding.inflate(getLayoutInflater());
        bindViewDataBinding(binding);
        WindowStyleUtils.setTransparentStatusBar(this, view.titleBar);

        String chatUserId = getIntent().getStringExtra("chatUserId");
        String friendName = getIntent().getStringExtra("nickname");
        String friendAvatar = getIntent().getStringExtra("avatarUrl");
        String friendCover = getIntent().getStringExtra("coverUrl");
        String friendSignature = getIntent().getStringExtra("personalSignature");
        // Missing nickname and avatar become empty strings, so the adapter never receives null for
        // them. The nickname is also compared with post nicknames below.
        if (friendName == null) {
            friendName = "";
        }
        String friendAvatarSafe = friendAvatar != null ? friendAvatar : "";

        final String finalFriendName = friendName;
        view.back.setOnClickListener(new ButtonClickListener(this, 5));

        ArrayList<Object> items = new ArrayList<>();

        // With a user id, a header item built from the cover and trimmed signature goes first, and
        // posts are requested from the server. The items list given to the adapter is also handed
        // to CallbackDispatcher, which receives the loaded page.
        if (chatUserId != null && !chatUserId.isEmpty()) {
            MomentTextItem momentInfo = new MomentTextItem();
            momentInfo.title = friendCover;
            if (friendSignature != null && !friendSignature.isEmpty()) {
                momentInfo.label = friendSignature.trim();
            }
            items.add(momentInfo);

            adapter = new MomentsAdapter(items, finalFriendName, friendAvatarSafe, chatUserId);

            adapter.likeListener = new FriendMomentsCallback(this, 0);
            adapter.favoriteListener = new FriendCommentListener(this);
            adapter.itemActionListener = new ResultDispatcher(this, 7);
            adapter.commentListener = new FriendCommentErrorConsumer(this);

            bindCommentBar();

            showWaiting();
            // Requests page 1 with 20 posts. The result is unwrapped by ApiResultMapper, fetched
            // on the io scheduler and delivered on the main thread, where views can be touched.
            Observable request = RequestManager.instance().api.listByUser(chatUserId, 1, 20)
                    .compose(ApiResultMapper.unwrap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            LambdaObserver observer = new LambdaObserver<>(
                    new CallbackDispatcher(1, this, items),
                    new FriendMomentsCallback(this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            request.subscribe(observer);
            disposables.add(observer);
        } else {
            // No user id: show built-in sample posts matching the nickname
            List<Object> mockItems = new ArrayList<>();
            mockItems.add(new MomentTextItem());

            // One nickname gets two fixed posts directly, and only the first of them is pinned.
            if ("酷酷的小仙女".equals(finalFriendName)) {
                MomentItem friendPost = new MomentItem();
                friendPost.content = "https://picsum.photos/80/80?friend1";
                friendPost.nickname = finalFriendName;
                friendPost.createTime = "2025-12-12 15:23";
                friendPost.location = "看看我的动漫风格照片,是不是蛮卡瓦伊咧!~";
                friendPost.imageUrls = Arrays.asList(
                        "https://picsum.photos/200/200?f1",
                        "https://picsum.photos/200/200?f2",
                        "https://picsum.photos/200/200?f3"
                );
                friendPost.likers = Arrays.asList("MESSI.10", "张三");
                friendPost.likerNames = Arrays.asList(
                        "https://picsum.photos/80/80?likef1",
                        "https://picsum.photos/80/80?likef2"
                );
                friendPost.commentContents = Arrays.asList(
                        "MESSI.10: 你的动漫风格照片,不怎么卡瓦伊哦。呵呵",
                        finalFriendName + " 回复 MESSI.10: 哼!~不理你了!~"
                );
                friendPost.commentAvatars = Arrays.asList(
                        "https://picsum.photos/80/80?comf1",
                        "https://picsum.photos/80/80?comf2"
                );
                friendPost.pinned = true;
                mockItems.add(new PostItemHolder(friendPost));

                MomentItem friendPost2 = new MomentItem();
                friendPost2.content = "https://picsum.photos/80/80?friend1";
                friendPost2.nickname = finalFriendName;
                friendPost2.createTime = "2025-12-10 14:00";
                friendPost2.location = "最近喜欢上了动漫风格,感觉挺有趣味的哦!~哈哈~";
                friendPost2.imageUrls = Arrays.asList(
                        "https://picsum.photos/200/200?f4",
                        "https://picsum.photos/200/200?f5",
                        "https://picsum.photos/200/200?f6"
                );
                mockItems.add(new PostItemHolder(friendPost2));
            } else {
                // For every other nickname, three posts are built in their own list behind a
                // header entry. Only those whose nickname equals the friend's name are copied
                // over.
                List<Object> posts = new ArrayList<>();
                posts.add(new MomentTextItem());

                MomentItem item1 = new MomentItem();
                item1.content = "https://picsum.photos/80/80?user1";
                item1.nickname = "绝版丫头";
                item1.createTime = "1天前";
                item1.location = "今天的天气真好啊，真是温柔的一天哦，实在太舒服了";
                item1.imageUrls = Arrays.asList(
                        "https://picsum.photos/200/200?1",
                        "https://picsum.photos/200/200?2",
                        "https://picsum.photos/200/200?3",
                        "https://picsum.photos/200/200?4",
                        "https://picsum.photos/200/200?5",
                        "https://picsum.photos/200/200?6"
                );
                item1.hidden = true;
                item1.likers = Arrays.asList("张三", "李四", "王五", "赵六", "小明");
                item1.likerNames = Arrays.asList(
                        "https://picsum.photos/80/80?like1",
                        "https://picsum.photos/80/80?like2",
                        "https://picsum.photos/80/80?like3",
                        "https://picsum.photos/80/80?like4",
                        "https://picsum.photos/80/80?like5"
                );
                item1.commentContents = Arrays.asList(
                        "残剑队长: 身材真好，气质也很优雅，一看就有一种心动的感觉。我是摄影师，如你有空给你免费拍几张艺术照。",
                        "绝版丫头 回复 残剑队长: 小哥哥你真好，么么哒。"
                );
                item1.commentAvatars = Arrays.asList(
                        "https://picsum.photos/80/80?com1",
                        "https://picsum.photos/80/80?com2"
                );
                item1.pinned = true;
                posts.add(new PostItemHolder(item1));

                MomentItem item2 = new MomentItem();
                item2.content = "https://picsum.photos/80/80?user2";
                item2.nickname = "我是婉儿啊";
                item2.createTime = "3天前";
                item2.location = "穷也就算了，还老了，老也就算了，还单着。哈哈哈!";
                item2.videoUrl = "https://picsum.photos/400/300?video";
                item2.coverUrl = "https://example.com/video.mp4";
                posts.add(new PostItemHolder(item2));

                MomentItem item3 = new MomentItem();
                item3.content = "https://picsum.photos/80/80?user3";
                item3.nickname = "罗梦轩枯草";
                item3.createTime = "2005-12-12 16:23";
                item3.location = "新人来报到，带着满腔热血和激情。望各位大佬，多多指教!初入江湖，请多关照。跟与大家，携手共创辉煌";
                item3.imageUrls = Arrays.asList(
                        "https://picsum.photos/200/200?a",
                        "https://picsum.photos/200/200?b",
                        "https://picsum.photos/200/200?c"
                );
                item3.commentContents = Arrays.asList("残剑队长: 如果要了你这么靓丽的女孩子睡觉都能笑醒");
                item3.commentAvatars = Arrays.asList("https://picsum.photos/80/80?com3");
                posts.add(new PostItemHolder(item3));

                // The loop starts at 1 to skip the header that sits at index 0 of posts. mockItems
                // already has its own header, so no second header is added.
                for (int i = 1; i < posts.size(); i++) {
                    Object postObj = posts.get(i);
                    if (postObj instanceof PostItemHolder) {
                        MomentItem post = ((PostItemHolder) postObj).item;
                        if (finalFriendName.equals(post.nickname)) {
                            mockItems.add(postObj);
                        }
                    }
                }
            }

            items.addAll(mockItems);
            // This adapter gets an empty chat user id and a different set of listeners from the
            // network branch.
            adapter = new MomentsAdapter(items, finalFriendName, friendAvatarSafe, "");

            adapter.likeListener = new z0_2(this, 10);
            adapter.favoriteListener = new app.notify.ResultDispatcher(this, 10);
            adapter.itemActionListener = new FriendMomentsCallback(this, 1);
            adapter.commentListener = new FriendCommentListener(this);

            bindCommentBar();
        }

        FrameLayout commentBarContainer = binding.commentBarContainer;
        // The comment bar container gets its own window insets listener, applied as insets are
        // dispatched to it.
        ViewCompat.setOnApplyWindowInsetsListener(commentBarContainer, new CompositeCallback(5));

        view.recycler.setLayoutManager(new LinearLayoutManager(this));
        view.recycler.setAdapter(adapter);

        refreshStatusBarColors();
        // 440dp converted to pixels. At density 3.0 this is 1320.
        scrollThreshold = (int) (440 * getResources().getDisplayMetrics().density);
        // Sets the initial, unscrolled title bar state before any scroll event arrives.
        updateTitleBar(0);
        view.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Each time, the absolute offset is read from the recycler rather than summing dy,
                // so the alpha cannot drift from the real position.
                int offset = rv.computeVerticalScrollOffset();
                FriendMomentsActivity.this.updateTitleBar(offset);
            }
        });
    }

    @Override
    public final void setLightStatus() {
        updateStatusBar();
    }

    /**
     * Reads the colors again so a theme change is picked up. On the first call it creates the
     * title bar drawable and sets it as the background. On later calls it only recolors that
     * drawable.
     */
    public final void refreshStatusBarColors() {
        lightStatus = WindowStyleUtils.isNightMode(this);
        statusBarColor = ContextCompat.getColor(this, R.color.title_bar_status_bg);
        // When lightStatus is true the text color comes from the txt_black resource. Otherwise it
        // is the fixed opaque color 0xFF333333.
        statusTextColor = lightStatus
                ? ContextCompat.getColor(this, R.color.txt_black)
                : 0xFF333333;
        if (this.titleBarDrawable == null) {
            titleBarDrawable = new ColorDrawable(statusBarColor);
            view.titleBar.setBackground(titleBarDrawable);
        } else {
            titleBarDrawable.setColor(statusBarColor);
        }
    }
}
