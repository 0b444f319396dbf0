package com.lorvovo.chat.api;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteGroupedResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteListResult;

import pc.b_2;
import pc.o_2;
import pc.t_2;

public interface MessageFavoriteApiService {

    /**
     * Saves a favorite and returns a Long. conversation_type and original_send_time are boxed, so
     * null may be passed.
     */
    @pc.e_2
    @o_2("app/openim/message-favorites")
    q9.i_2<AppApiResult<Long>> save(
            @pc.c_2("client_msg_id") String clientMsgId,
            @pc.c_2("message_type") int messageType,
            @pc.c_2("conversation_id") String conversationId,
            @pc.c_2("conversation_type") Integer conversationType,
            @pc.c_2("sender_chat_user_id") String senderChatUserId,
            @pc.c_2("sender_nickname") String senderNickname,
            @pc.c_2("sender_face_url") String senderFaceUrl,
            @pc.c_2("content_text") String contentText,
            @pc.c_2("content_json") String contentJson,
            @pc.c_2("original_send_time") Long originalSendTime
    );

    /**
     * messageType is a nullable Integer here. In grouped it is an int, so grouped always sends a
     * type.
     */
    @pc.f_2("app/openim/message-favorites")
    q9.i_2<AppApiResult<MessageFavoriteListResult>> list(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize,
            @t_2("messageType") Integer messageType,
            @t_2("keyword") String keyword
    );

    @pc.f_2("app/openim/message-favorites/grouped")
    q9.i_2<AppApiResult<MessageFavoriteGroupedResult>> grouped(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize,
            @t_2("messageType") int messageType,
            @t_2("keyword") String keyword
    );

    /**
     * Takes favoriteId as a primitive long, so an id is always required.
     */
    @b_2("app/openim/message-favorites")
    q9.i_2<AppApiResult<Void>> delete(
            @t_2("favoriteId") long favoriteId
    );
}
