package network;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.MomentApiService;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentVo;

import io.openim.android.ouicore.net.RXRetrofit.N;

import io.reactivex.Observable;

/**
 * The moments screens' way to the moments API: {@link #api} for the raw calls, and the single-post
 * actions already unwrapped and delivered on the main thread. Each instance takes the API of the
 * current session, so callers ask for a fresh one per request.
 */
public final class RequestManager {
    public final MomentApiService api = AppApiClient.getInstance().getMomentApi();
    public final MomentApiService momentApi = api;

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return new RequestManager();
    }

    public static RequestManager instance() {
        return new RequestManager();
    }

    public static RequestManager get() {
        return new RequestManager();
    }

    /** Likes the post, or takes the like back; emits the new state. */
    public Observable<Boolean> like(long momentId) {
        return api.like(momentId).compose(ApiResultMapper.<Boolean>unwrap()).compose(N.IOMain());
    }

    /** The favourite button's toggle (the feed's and a friend's moments): saves the post to the collection or takes it out. */
    public Observable<Boolean> toggleLike(long momentId) {
        return favoritePost(momentId);
    }

    /** Saves the post to the user's collection, or takes it out; emits the new state. */
    public Observable<Boolean> favoritePost(long momentId) {
        return api.favorite(momentId).compose(ApiResultMapper.<Boolean>unwrap()).compose(N.IOMain());
    }

    public Observable<Boolean> removeCollection(long momentId) {
        return favoritePost(momentId);
    }

    public Observable<MomentVo> momentDetail(long momentId) {
        return api.detail(momentId).compose(ApiResultMapper.<MomentVo>unwrap()).compose(N.IOMain());
    }

    public Observable<MomentVo> loadMoment(long momentId) {
        return momentDetail(momentId);
    }

    public Observable<MomentVo> fetchMoment(long momentId) {
        return momentDetail(momentId);
    }

    public Observable<MomentVo> getMomentDetail(long momentId) {
        return momentDetail(momentId);
    }

    public Observable<Boolean> deleteMoment(long momentId) {
        return api.delete(momentId).compose(ApiResultMapper.unwrapVoid()).compose(N.IOMain());
    }

    /** Comments on the post; replyToChatUserId and parentCommentId are null unless it answers a comment. */
    public Observable<MomentCommentVo> comment(long momentId, String content, String replyToChatUserId, Long parentCommentId) {
        return api.comment(momentId, content, replyToChatUserId, parentCommentId)
                .compose(ApiResultMapper.<MomentCommentVo>unwrap()).compose(N.IOMain());
    }

    public Observable<MomentCommentVo> addComment(long momentId, String content, String replyToChatUserId, Long parentCommentId) {
        return comment(momentId, content, replyToChatUserId, parentCommentId);
    }
}
