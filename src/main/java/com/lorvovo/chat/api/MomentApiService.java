/*
 * Declares Retrofit endpoints for moments: publishing, the feed, per-user and own lists, notices,
 * favorites, details, permissions, deletion, likes, favoriting and comments. Each returns an
 * Observable of the AppApiResult envelope, and a moment is addressed by a long momentId. list and
 * listByUser return result objects, while myList, notices and favorites return plain lists.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentNoticeVo;
import com.lorvovo.chat.api.moment.MomentPermissions;
import com.lorvovo.chat.api.moment.MomentUserListResult;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentsListResult;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import io.reactivex.Observable;

public interface MomentApiService {

    /**
     * Sent as form fields. A null visibility or other null value is left out. allowComment and
     * allowLike travel as strings. mediaList carries a JSON string that the caller builds.
     */
    @POST("app/moments")
    @FormUrlEncoded
    Observable<AppApiResult<MomentVo>> publish(
            @Field("content") String content,
            @Field("visibility") Integer visibility,
            @Field("allowComment") String allowComment,
            @Field("allowLike") String allowLike,
            @Field("locationName") String locationName,
            @Field("mediaList") String mediaListJson
    );

    @GET("app/moments/list")
    Observable<AppApiResult<MomentsListResult>> list(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET("app/moments/user")
    Observable<AppApiResult<MomentUserListResult>> listByUser(
            @Query("chatUserId") String chatUserId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET("app/moments/my")
    Observable<AppApiResult<List<MomentVo>>> myList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET("app/moments/notices")
    Observable<AppApiResult<List<MomentNoticeVo>>> notices(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * Returns an Integer payload from the server.
     */
    @DELETE("app/moments/notices/clear")
    Observable<AppApiResult<Integer>> clearNotices();

    @GET("app/moments/favorites")
    Observable<AppApiResult<List<MomentVo>>> favorites(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET("app/moments/detail")
    Observable<AppApiResult<MomentVo>> detail(@Query("momentId") long momentId);

    @GET("app/moments/permissions")
    Observable<AppApiResult<MomentPermissions>> permissions(@Query("momentId") long momentId);

    /**
     * Unlike publish, visibility is a primitive int here, so it is always sent.
     */
    @PUT("app/moments/permissions")
    @FormUrlEncoded
    Observable<AppApiResult<Void>> updatePermissions(
            @Field("momentId") long momentId,
            @Field("visibility") int visibility,
            @Field("allowComment") String allowComment,
            @Field("allowLike") String allowLike
    );

    @DELETE("app/moments/delete")
    Observable<AppApiResult<Void>> delete(@Query("momentId") long momentId);

    /**
     * Returns a Boolean payload. Its meaning is set by the server, not by this interface.
     */
    @POST("app/moments/like")
    Observable<AppApiResult<Boolean>> like(@Query("momentId") long momentId);

    @POST("app/moments/favorite")
    Observable<AppApiResult<Boolean>> favorite(@Query("momentId") long momentId);

    @GET("app/moments/comments")
    Observable<AppApiResult<List<MomentCommentVo>>> commentList(@Query("momentId") long momentId);

    /**
     * Every comment value goes as a query parameter on this POST, so the content is URL-encoded
     * into the request URL. A null replyToChatUserId or parentCommentId is left out.
     */
    @POST("app/moments/comments")
    Observable<AppApiResult<MomentCommentVo>> comment(
            @Query("momentId") long momentId,
            @Query("content") String content,
            @Query("replyToChatUserId") String replyToChatUserId,
            @Query("parentCommentId") Long parentCommentId
    );
}
