/*
 * Declares Retrofit endpoints for online status info, the presence privacy setting and activity
 * reports. Each passes the bearer token explicitly in the Authorization header. reportActivity
 * returns a plain Call rather than an Observable, so AppPresenceReporter can set its timeout,
 * enqueue it and cancel it. The nested classes are the JSON bodies, mapped by Gson through
 * SerializedName.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.openim.OnlineStatusInfoVo;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import io.reactivex.Observable;

public interface OpenImOnlineApiService {

    /**
     * no-cache makes an HTTP cache revalidate with the server instead of serving a stored copy.
     */
    @GET("app/openim/user/online-info")
    @Headers({"Cache-Control: no-cache"})
    Observable<AppApiResult<OnlineStatusInfoVo>> getOnlineInfo(
        @Header("Authorization") String bearerToken,
        @Query("chat_user_id") String chatUserId,
        @Query("view") String view
    );

    @GET("app/openim/user/presence/privacy")
    Observable<AppApiResult<Privacy>> getPresencePrivacy(
        @Header("Authorization") String bearerToken
    );

    @PUT("app/openim/user/presence/privacy")
    Observable<AppApiResult<Privacy>> updatePresencePrivacy(
        @Header("Authorization") String bearerToken,
        @Body Privacy body
    );

    @POST("app/openim/user/presence/activity")
    Call<AppApiResult<Void>> reportActivity(
        @Header("Authorization") String bearerToken,
        @Body ActivityReport body
    );

    /**
     * Serves as both the update body and the response payload. When built with the constructor,
     * enabled is never null.
     */
    class Privacy {
        @SerializedName("enabled")
        public final Boolean enabled;

        public Privacy(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * sequence rises with each report within one sessionId. interactionAgeMs may be null, and
     * Gson's default settings omit null fields from the JSON.
     */
    class ActivityReport {
        @SerializedName("sessionId")
        final String sessionId;
        @SerializedName("sequence")
        final long sequence;
        @SerializedName("active")
        final boolean active;
        @SerializedName("engaged")
        final boolean engaged;
        @SerializedName("interactionAgeMs")
        final Long interactionAgeMs;

        public ActivityReport(String sessionId, long sequence, boolean active, boolean engaged, Long interactionAgeMs) {
            this.sessionId = sessionId;
            this.sequence = sequence;
            this.active = active;
            this.engaged = engaged;
            this.interactionAgeMs = interactionAgeMs;
        }
    }
}
