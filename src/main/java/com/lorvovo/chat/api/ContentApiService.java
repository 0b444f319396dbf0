package com.lorvovo.chat.api;

import com.lorvovo.chat.api.content.ContentItemVo;

import java.util.List;

/**
 * Two content lists; getContentsPublic uses its own public path.
 */
public interface ContentApiService {
    @pc.f_2("app/common/contents")
    q9.i_2<AppApiResult<List<ContentItemVo>>> getContents();

    @pc.f_2("app/common/contents/public")
    q9.i_2<AppApiResult<List<ContentItemVo>>> getContentsPublic();
}
