/*
 * Declares the Retrofit calls for profile, friend and privacy endpoints. Each one returns an
 * Observable of AppApiResult, whose success flag and code callers must check. Nearly every
 * parameter goes in the query string, even on PUT and POST. Only the real-name application sends
 * form fields in the request body.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.profile.ChatBackgroundItem;
import com.lorvovo.chat.api.profile.ChatOnlyFriendItem;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.api.profile.QrAddCheckVo;
import com.lorvovo.chat.api.profile.UserProfileVo;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ProfileApiService {

    @GET("app/profile")
    Observable<AppApiResult<ProfileData>> getProfile();

    /**
     * Sets the Authorization header per call, so a session-bound token is sent instead of whatever
     * the client adds on its own.
     */
    @GET("app/profile")
    Observable<AppApiResult<ProfileData>> getProfileForSession(@Header("Authorization") String bearerToken);

    @GET("app/profile/user")
    Observable<AppApiResult<UserProfileVo>> getProfileByUser(@Query("chatUserId") String chatUserId);

    @PUT("app/profile")
    Observable<AppApiResult<ProfileData>> updateProfile(
            @Query("nickname") String nickname,
            @Query("avatar") String avatarUrl,
            @Query("phone") String phone,
            @Query("account_id") String accountId,
            @Query("gender") Integer gender,
            @Query("email") String email,
            @Query("province") String province,
            @Query("city") String city,
            @Query("district") String district,
            @Query("personal_signature") String personalSignature,
            @Query("moment_cover") String momentCover
    );

    @PUT("app/profile/chat-background")
    Observable<AppApiResult<Void>> saveChatBackground(
            @Query("chat_background_url") String chatBackgroundUrl
    );

    @GET("app/openim/chat-backgrounds")
    Observable<AppApiResult<List<ChatBackgroundItem>>> getChatBackgrounds();

    @GET("app/profile/user/qr-add-check")
    Observable<AppApiResult<QrAddCheckVo>> checkQrAddAllowed(
            @Query("chatUserId") String chatUserId
    );

    /**
     * The three flags are sent as strings exactly as given.
     */
    @PUT("app/profile/privacy-search")
    Observable<AppApiResult<Void>> savePrivacySearch(
            @Query("allow_phone_search") String allowPhoneSearch,
            @Query("allow_id_search") String allowIdSearch,
            @Query("allow_qr_add") String allowQrAdd
    );

    /**
     * The old, new and confirm passwords all travel in the URL query, not in a body.
     */
    @PUT("app/profile/change-password")
    Observable<AppApiResult<Void>> changePassword(
            @Query("old_password") String oldPassword,
            @Query("new_password") String newPassword,
            @Query("confirm_password") String confirmPassword
    );

    @PUT("app/profile/change-phone")
    Observable<AppApiResult<Void>> changePhone(
            @Query("old_sms_code") String oldSmsCode,
            @Query("new_phone") String newPhone,
            @Query("new_sms_code") String newSmsCode,
            @Query("old_phone_country_code") String oldPhoneCountryCode,
            @Query("new_phone_country_code") String newPhoneCountryCode
    );

    /**
     * addSource and friendPermission are boxed, so null leaves them out of the query.
     */
    @PUT("app/friend/ext")
    Observable<AppApiResult<Void>> putFriendExt(
            @Query("friend_chat_user_id") String friendChatUserId,
            @Query("add_source") Integer addSource,
            @Query("friend_permission") Integer friendPermission,
            @Query("moments_allow_friend_view") String momentsAllowFriendView,
            @Query("moments_view_friend") String momentsViewFriend
    );

    @GET("app/friend/chat-only/list")
    Observable<AppApiResult<List<ChatOnlyFriendItem>>> listChatOnlyFriends();

    /**
     * The ids go as one string in a single query value. friendPermission is a primitive int, so it
     * is always sent.
     */
    @PUT("app/friend/chat-only/batch-permission")
    Observable<AppApiResult<Void>> batchChatOnlyPermission(
            @Query("friend_chat_user_ids") String friendChatUserIdsJson,
            @Query("friend_permission") int friendPermission
    );

    @PUT("app/profile/device-lock")
    Observable<AppApiResult<Void>> setDeviceLock(
            @Query("device_id") String deviceId
    );

    /**
     * closeType chooses the close method, and smsCode and phoneCountryCode may be null and are
     * then left out.
     */
    @PUT("app/profile/device-lock/close")
    Observable<AppApiResult<Void>> closeDeviceLock(
            @Query("close_type") String closeType,
            @Query("sms_code") String smsCode,
            @Query("phone_country_code") String phoneCountryCode
    );

    @PUT("app/profile/password")
    Observable<AppApiResult<Void>> setPassword(
            @Query("new_password") String newPassword,
            @Query("confirm_password") String confirmPassword
    );

    /**
     * Takes no parameters; the request body is empty.
     */
    @POST("app/profile/deregister")
    Observable<AppApiResult<Void>> deregister();

    @FormUrlEncoded
    @POST("app/profile/real-name-apply")
    Observable<AppApiResult<Void>> submitRealNameApply(
            @Field("real_name") String realName,
            @Field("id_card_no") String idCardNo,
            @Field("id_card_front_url") String idCardFrontUrl,
            @Field("id_card_back_url") String idCardBackUrl
    );
}
