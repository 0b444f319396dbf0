package com.lorvovo.chat.api;

import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.common.RegionItemVo;
import com.lorvovo.chat.api.common.UploadResult;

import java.util.List;

import pc.o_2;
import pc.q_2;
import pc.t_2;

import tb.u_2;

/**
 * Shared endpoints: country codes, client config, regions by parent_id, the about footer, a
 * version check and a single-file upload.
 */
public interface AppCommonApiService {

    @pc.f_2("app/common/country-codes")
    q9.i_2<AppApiResult<List<CountryCodeItemVo>>> getCountryCodes();

    @pc.f_2("app/common/client-config")
    q9.i_2<AppApiResult<AppClientConfigVo>> clientConfig();

    @pc.f_2("app/common/regions")
    q9.i_2<AppApiResult<List<RegionItemVo>>> getRegions(@t_2("parent_id") int parentId);

    @pc.f_2("app/common/about/footer")
    q9.i_2<AppApiResult<AboutFooterVo>> aboutFooter();

    @pc.f_2("app/common/version/check")
    q9.i_2<AppApiResult<VersionCheckVo>> versionCheck();

    @pc.l_2
    @o_2("app/common/upload")
    q9.i_2<AppApiResult<UploadResult>> upload(@q_2 u_2.c_2 file);
}
