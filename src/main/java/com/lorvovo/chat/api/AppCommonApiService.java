/*
 * Declares shared Retrofit endpoints for country codes, client configuration, region lists, the
 * about-page footer, the version check and file upload. Each returns the AppApiResult envelope
 * inside an Observable.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.common.RegionItemVo;
import com.lorvovo.chat.api.common.UploadResult;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Multipart;

import okhttp3.MultipartBody;
import io.reactivex.Observable;

public interface AppCommonApiService {

    @GET("app/common/country-codes")
    Observable<AppApiResult<List<CountryCodeItemVo>>> getCountryCodes();

    @GET("app/common/client-config")
    Observable<AppApiResult<AppClientConfigVo>> clientConfig();

    /**
     * parent_id picks which level of regions the server returns. The value for the top level is
     * defined by the server.
     */
    @GET("app/common/regions")
    Observable<AppApiResult<List<RegionItemVo>>> getRegions(@Query("parent_id") int parentId);

    @GET("app/common/about/footer")
    Observable<AppApiResult<AboutFooterVo>> aboutFooter();

    @GET("app/common/version/check")
    Observable<AppApiResult<VersionCheckVo>> versionCheck();

    /**
     * Sends exactly one multipart part. The caller builds it with its own form field name and
     * media type.
     */
    @Multipart
    @POST("app/common/upload")
    Observable<AppApiResult<UploadResult>> upload(@Part MultipartBody.Part file);
}
