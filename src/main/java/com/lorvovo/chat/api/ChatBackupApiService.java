package com.lorvovo.chat.api;

import com.lorvovo.chat.api.chatbackup.ChatBackupListResult;
import com.lorvovo.chat.api.chatbackup.ChatBackupUploadResult;

import pc.o_2;
import pc.q_2;
import pc.t_2;

import tb.u_2;

/**
 * Chat backup upload and paged listing, both wrapped in AppApiResult so ApiResultMapper can unwrap
 * them.
 */
public interface ChatBackupApiService {
    @pc.l_2
    @o_2("app/chat/backup/upload")
    q9.i_2<AppApiResult<ChatBackupUploadResult>> upload(@q_2 u_2.c_2 file);

    @pc.f_2("app/chat/backup/list")
    q9.i_2<AppApiResult<ChatBackupListResult>> list(
        @t_2("pageNum") int pageNum,
        @t_2("pageSize") int pageSize
    );
}
