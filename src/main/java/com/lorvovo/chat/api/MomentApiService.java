package com.lorvovo.chat.api;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentNoticeVo;
import com.lorvovo.chat.api.moment.MomentPermissions;
import com.lorvovo.chat.api.moment.MomentUserListResult;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentsListResult;

import java.util.List;

import pc.b_2;
import pc.o_2;
import pc.p_2;
import pc.t_2;

public interface MomentApiService {

    /**
     * allowComment and allowLike are strings here and in updatePermissions. mediaList carries JSON
     * text that the caller builds.
     */
    @o_2("app/moments")
    @pc.e_2
    q9.i_2<AppApiResult<MomentVo>> publish(
            @pc.c_2("content") String content,
            @pc.c_2("visibility") Integer visibility,
            @pc.c_2("allowComment") String allowComment,
            @pc.c_2("allowLike") String allowLike,
            @pc.c_2("locationName") String locationName,
            @pc.c_2("mediaList") String mediaListJson
    );

    @pc.f_2("app/moments/list")
    q9.i_2<AppApiResult<MomentsListResult>> list(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize
    );

    @pc.f_2("app/moments/user")
    q9.i_2<AppApiResult<MomentUserListResult>> listByUser(
            @t_2("chatUserId") String chatUserId,
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize
    );

    /**
     * myList and favorites return a plain list, unlike list and listByUser, which return result
     * objects.
     */
    @pc.f_2("app/moments/my")
    q9.i_2<AppApiResult<List<MomentVo>>> myList(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize
    );

    @pc.f_2("app/moments/notices")
    q9.i_2<AppApiResult<List<MomentNoticeVo>>> notices(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize
    );

    /**
     * Takes no arguments and returns an Integer in the result.
     */
    @b_2("app/moments/notices/clear")
    q9.i_2<AppApiResult<Integer>> clearNotices();

    @pc.f_2("app/moments/favorites")
    q9.i_2<AppApiResult<List<MomentVo>>> favorites(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize
    );

    @pc.f_2("app/moments/detail")
    q9.i_2<AppApiResult<MomentVo>> detail(@t_2("momentId") long momentId);

    @pc.f_2("app/moments/permissions")
    q9.i_2<AppApiResult<MomentPermissions>> permissions(@t_2("momentId") long momentId);

    /**
     * visibility is a required int here, while publish accepts a nullable Integer.
     */
    @p_2("app/moments/permissions")
    @pc.e_2
    q9.i_2<AppApiResult<Void>> updatePermissions(
            @pc.c_2("momentId") long momentId,
            @pc.c_2("visibility") int visibility,
            @pc.c_2("allowComment") String allowComment,
            @pc.c_2("allowLike") String allowLike
    );

    @b_2("app/moments/delete")
    q9.i_2<AppApiResult<Void>> delete(@t_2("momentId") long momentId);

    /**
     * like and favorite each return a Boolean and take only the moment id.
     */
    @o_2("app/moments/like")
    q9.i_2<AppApiResult<Boolean>> like(@t_2("momentId") long momentId);

    @o_2("app/moments/favorite")
    q9.i_2<AppApiResult<Boolean>> favorite(@t_2("momentId") long momentId);

    @pc.f_2("app/moments/comments")
    q9.i_2<AppApiResult<List<MomentCommentVo>>> commentList(@t_2("momentId") long momentId);

    /**
     * Unlike publish, content goes as a t_2 parameter alongside momentId, not as a c_2 field.
     * parentCommentId is boxed, so it may be null.
     */
    @o_2("app/moments/comments")
    q9.i_2<AppApiResult<MomentCommentVo>> comment(
            @t_2("momentId") long momentId,
            @t_2("content") String content,
            @t_2("replyToChatUserId") String replyToChatUserId,
            @t_2("parentCommentId") Long parentCommentId
    );
}
