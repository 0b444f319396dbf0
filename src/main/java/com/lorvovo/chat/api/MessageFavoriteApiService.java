/*
 * Declares Retrofit endpoints that save a chat message as a favorite, list favorites as a flat
 * list or grouped, and delete a favorite by id. save returns a Long payload from the server, and
 * every call uses the AppApiResult envelope.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteGroupedResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteListResult;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import io.reactivex.Observable;

public interface MessageFavoriteApiService {

    /**
     * Sends a snapshot of the message as form fields. Null strings and the boxed conversationType
     * and originalSendTime are left out when null, while messageType is always sent.
     */
    @FormUrlEncoded
    @POST("app/openim/message-favorites")
    Observable<AppApiResult<Long>> save(
            @Field("client_msg_id") String clientMsgId,
            @Field("message_type") int messageType,
            @Field("conversation_id") String conversationId,
            @Field("conversation_type") Integer conversationType,
            @Field("sender_chat_user_id") String senderChatUserId,
            @Field("sender_nickname") String senderNickname,
            @Field("sender_face_url") String senderFaceUrl,
            @Field("content_text") String contentText,
            @Field("content_json") String contentJson,
            @Field("original_send_time") Long originalSendTime
    );

    /**
     * messageType and keyword act as optional filters here, because Retrofit drops null query
     * values.
     */
    @GET("app/openim/message-favorites")
    Observable<AppApiResult<MessageFavoriteListResult>> list(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("messageType") Integer messageType,
            @Query("keyword") String keyword
    );

    /**
     * Unlike list, messageType here is a primitive int and is always sent, so the caller must pick
     * a value.
     */
    @GET("app/openim/message-favorites/grouped")
    Observable<AppApiResult<MessageFavoriteGroupedResult>> grouped(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("messageType") int messageType,
            @Query("keyword") String keyword
    );

    /**
     * The favorite to delete is named in the query string.
     */
    @DELETE("app/openim/message-favorites")
    Observable<AppApiResult<Void>> delete(
            @Query("favoriteId") long favoriteId
    );
}
