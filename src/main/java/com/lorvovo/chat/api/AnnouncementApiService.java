/*
 * Declares the Retrofit endpoints that page through announcements, mark one announcement as read
 * and fetch the unread count. Each returns an RxJava Observable of the shared AppApiResult
 * envelope, which ApiResultMapper's transformers can unwrap.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.announcement.AnnouncementListResult;
import com.lorvovo.chat.api.announcement.AnnouncementUnreadCountVo;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.GET;
import io.reactivex.Observable;

public interface AnnouncementApiService {

    /**
     * pageNum and pageSize are sent as query parameters. The server sets the page numbering base,
     * not this interface.
     */
    @GET("app/common/announcements")
    Observable<AppApiResult<AnnouncementListResult>> getAnnouncements(@Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * The id goes in the query string even though this is a POST. Retrofit leaves a null Long
     * parameter out of the URL.
     */
    @POST("app/common/announcement/read")
    Observable<AppApiResult<Void>> markAnnouncementRead(@Query("announcementId") Long announcementId);

    @GET("app/common/announcements/unread-count")
    Observable<AppApiResult<AnnouncementUnreadCountVo>> getAnnouncementUnreadCount();
}
