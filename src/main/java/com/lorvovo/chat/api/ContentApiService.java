/*
 * Declares two parameterless Retrofit endpoints that return content item lists in the AppApiResult
 * envelope, one of them at a separate public path.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.content.ContentItemVo;

import java.util.List;
import retrofit2.http.GET;
import io.reactivex.Observable;

public interface ContentApiService {
    @GET("app/common/contents")
    Observable<AppApiResult<List<ContentItemVo>>> getContents();

    @GET("app/common/contents/public")
    Observable<AppApiResult<List<ContentItemVo>>> getContentsPublic();
}
