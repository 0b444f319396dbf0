package com.lorvovo.chat.api;

import com.lorvovo.chat.api.announcement.AnnouncementListResult;
import com.lorvovo.chat.api.announcement.AnnouncementUnreadCountVo;

import pc.o_2;
import pc.t_2;

/**
 * Announcement endpoints: a paged list, marking one announcement read by its id, and the unread
 * count.
 */
public interface AnnouncementApiService {

    @pc.f_2("app/common/announcements")
    q9.i_2<AppApiResult<AnnouncementListResult>> getAnnouncements(@t_2("pageNum") int pageNum,
                                                                  @t_2("pageSize") int pageSize);

    @o_2("app/common/announcement/read")
    q9.i_2<AppApiResult<Void>> markAnnouncementRead(@t_2("announcementId") Long announcementId);

    @pc.f_2("app/common/announcements/unread-count")
    q9.i_2<AppApiResult<AnnouncementUnreadCountVo>> getAnnouncementUnreadCount();
}
