/*
 * Declares Retrofit endpoints that fetch the list of complaint reasons and submit a complaint
 * about a user or a group.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.complaint.ComplaintReasonVo;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import io.reactivex.Observable;

public interface ComplaintApiService {

    @GET("app/openim/reasons")
    Observable<AppApiResult<List<ComplaintReasonVo>>> getReasons();

    /**
     * Each screenshot field is a single string, so several screenshots must be packed into one
     * value by the caller. Null fields are left out by Retrofit, so only the target id that
     * applies needs a value.
     */
    @FormUrlEncoded
    @POST("app/openim/submit")
    Observable<AppApiResult<Void>> submit(
            @Field("type") int reportType,
            @Field("target_chat_user_id") String targetChatUserId,
            @Field("target_group_id") String targetGroupId,
            @Field("reason") String reason,
            @Field("target_account_screenshots") String targetAccountScreenshots,
            @Field("chat_screenshots") String chatScreenshots,
            @Field("description") String description,
            @Field("illegal_url") String illegalUrl
    );
}
