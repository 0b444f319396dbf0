package com.lorvovo.chat.api;

import com.lorvovo.chat.api.complaint.ComplaintReasonVo;

import java.util.List;

import pc.o_2;

public interface ComplaintApiService {

    @pc.f_2("app/openim/reasons")
    q9.i_2<AppApiResult<List<ComplaintReasonVo>>> getReasons();

    /**
     * Each screenshot field is a single string, so the caller must fit all of its screenshots into
     * one value. Both target ids are always sent.
     */
    @pc.e_2
    @o_2("app/openim/submit")
    q9.i_2<AppApiResult<Void>> submit(
            @pc.c_2("type") int reportType,
            @pc.c_2("target_chat_user_id") String targetChatUserId,
            @pc.c_2("target_group_id") String targetGroupId,
            @pc.c_2("reason") String reason,
            @pc.c_2("target_account_screenshots") String targetAccountScreenshots,
            @pc.c_2("chat_screenshots") String chatScreenshots,
            @pc.c_2("description") String description,
            @pc.c_2("illegal_url") String illegalUrl
    );
}
