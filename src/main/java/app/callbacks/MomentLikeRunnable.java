/*
 * Runs one of two jobs chosen by the constructor. The like job updates a post in memory for the
 * logged-in user and refreshes that row in MomentsActivity. It keeps four lists on the post
 * aligned by index: nicknames in comments, avatar URLs in likes, user IDs in videos and
 * MomentLikeUserVo entries in files, with the newest liker at index 0. The other job hands an item
 * to a v4.i_2 loader after a connectivity check. When the attempt throws x4.a_2, it passes the
 * item on with its number raised by one.
 */
package app.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ui.callbacks.CallbackDispatcher;

import com.lorvovo.chat.api.moment.MomentLikeUserVo;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Kind 0 applies a like/unlike of the current user to a post; kind 1 runs an upload attempt,
 * rescheduling it when there is no network or the attempt fails.
 */
public final class MomentLikeRunnable implements Runnable {

    private final int kind;
    private final Object target;
    private final Object post;
    private final Object extra;
    private final int position;

    public MomentLikeRunnable(int position, MomentsActivity activity, MomentDraft2 post, Boolean wantLike) {
        this.kind = 0;
        this.target   = activity;
        this.post     = post;
        this.extra    = wantLike;
        this.position = position;
    }

    public MomentLikeRunnable(v4.i_2 loader, p4.d_2 post, int position, Runnable onFinish) {
        this.kind = 1;
        this.target   = loader;
        this.post     = post;
        this.position = position;
        this.extra    = onFinish;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int pos  = this.position;
        Object extra = this.extra;
        Object post = this.post;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    MomentsActivity activity = (MomentsActivity) target;
                    MomentDraft2 post2 = (MomentDraft2) post;
                    Boolean wantLike = (Boolean) extra;
                    activity.cancelWaiting();
                    // The requested state is stored in isLiked before the lists are updated.
                    post2.isLiked = wantLike;

                    LoginCertificate selfUser = BaseApp.inst().loginCertificate;
                    // Missing login data gives a fixed fallback nickname and a null avatar and
                    // user ID. The nickname is also the key for finding this user's entry later.
                    String nickname   = (selfUser != null && selfUser.nickname  != null) ? selfUser.nickname  : "我";
                    String faceUrl    = (selfUser != null && selfUser.faceURL   != null) ? selfUser.faceURL   : null;
                    String selfUserId = (selfUser != null) ? selfUser.userID : null;

                    if (wantLike) {
                        if (post2.comments == null)  post2.comments  = new ArrayList<>();
                        if (post2.likes  == null)  post2.likes  = new ArrayList<>();
                        // Matching by nickname makes a repeated like a no-op, so a second call
                        // with true adds no duplicate entry.
                        if (!post2.comments.contains(nickname)) {
                            post2.comments.add(0, nickname);
                            // A null avatar or user ID is stored as an empty string in likes and
                            // videos, while the MomentLikeUserVo keeps them as null.
                            post2.likes.add(0, faceUrl != null ? faceUrl : "");
                            if (post2.videos  == null) post2.videos  = new ArrayList<>();
                            post2.videos.add(0, selfUserId != null ? selfUserId : "");
                            if (post2.files == null) post2.files = new ArrayList<>();
                            MomentLikeUserVo likerVo = new MomentLikeUserVo();
                            likerVo.setNickname(nickname);
                            likerVo.setAvatarUrl(faceUrl);
                            likerVo.setChatUserId(selfUser != null ? selfUser.userID : null);
                            post2.files.add(0, likerVo);
                        }
                    } else {
                        // Only the first entry with this nickname is removed. Each parallel list
                        // is trimmed at that index only if it is long enough, so a shorter list is
                        // left as it is instead of throwing.
                        int idx = post2.comments != null ? post2.comments.indexOf(nickname) : -1;
                        if (idx >= 0) {
                            post2.comments.remove(idx);
                            if (post2.likes  != null && idx < post2.likes.size())  post2.likes.remove(idx);
                            if (post2.videos  != null && idx < post2.videos.size())  post2.videos.remove(idx);
                            if (post2.files != null && idx < post2.files.size()) post2.files.remove(idx);
                        }
                    }

                    // The adapter is notified only for a position inside the current list. For
                    // example, position 5 with 3 items skips the refresh.
                    if (pos >= 0 && pos < activity.items.size()) {
                        activity.adapter.notifyItemChanged(pos);
                    }
                    return;
                }
            default:
                v4.i_2 loader = (v4.i_2) target;
                p4.m_2 item = (p4.m_2) post;
                int pos0 = pos;
                Runnable onFinish = (Runnable) extra;
                // The work runs inside try, so finally calls onFinish in every case: after
                // success, after the offline early return, after a caught x4.a_2, and when any
                // other exception escapes, such as the one from requireNonNull on a null loader.c.
                x4.b_2 handler = loader.f;
                try {
                    w4.d_2 task = loader.c;
                    Objects.requireNonNull(task);
                    handler.e(new CallbackDispatcher(task, 28));
                    ConnectivityManager cm = (ConnectivityManager) loader.a.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                    // With no active or connected network, a FriendMomentsLoader for the same item
                    // and number goes to the handler, and the direct call is skipped.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        handler.e(new FriendMomentsLoader(pos0, loader, item));
                        return;
                    }
                    loader.a(item, pos0);
                } catch (x4.a_2 e) {
                    v4.m_2 retry = loader.d;
                    // The item goes to loader.d with the number raised by one, so an attempt made
                    // with 2 is passed on with 3.
                    retry.a(item, pos0 + 1);
                } finally {
                    onFinish.run();
                }
                return;
        }
    }
}
