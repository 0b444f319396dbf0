package com.lorvovo.chat.api;

import com.lorvovo.chat.api.openim.OnlineStatusInfoVo;
import com.google.gson.annotations.SerializedName;

import mc.b_2;

import pc.o_2;
import pc.p_2;
import pc.t_2;

/**
 * Presence calls take the Authorization value explicitly. AppPresenceReporter passes "Bearer "
 * followed by the chat token.
 */
public interface OpenImOnlineApiService {

    @pc.f_2("app/openim/user/online-info")
    @pc.k_2({"Cache-Control: no-cache"})
    q9.i_2<AppApiResult<OnlineStatusInfoVo>> getOnlineInfo(
        @pc.i_2("Authorization") String bearerToken,
        @t_2("chat_user_id") String chatUserId,
        @t_2("view") String view
    );

    @pc.f_2("app/openim/user/presence/privacy")
    q9.i_2<AppApiResult<Privacy>> getPresencePrivacy(
        @pc.i_2("Authorization") String bearerToken
    );

    @p_2("app/openim/user/presence/privacy")
    q9.i_2<AppApiResult<Privacy>> updatePresencePrivacy(
        @pc.i_2("Authorization") String bearerToken,
        @pc.a_2 Privacy body
    );

    /**
     * Returns b_2 rather than q9.i_2 so AppPresenceReporter can keep the call and cancel it when a
     * newer report replaces it.
     */
    @o_2("app/openim/user/presence/activity")
    b_2<AppApiResult<Void>> reportActivity(
        @pc.i_2("Authorization") String bearerToken,
        @pc.a_2 ActivityReport body
    );

    class Privacy {
        @SerializedName("enabled")
        public final Boolean enabled;

        /**
         * The primitive is boxed into the Boolean field, so enabled is never null when built here.
         */
        public Privacy(boolean enabled) {
            this.enabled = enabled;
        }
    }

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
