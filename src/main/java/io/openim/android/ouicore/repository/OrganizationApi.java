package io.openim.android.ouicore.repository;

import lc.Body;
import lc.POST;

import o9.h_2;

import pb.b0_2;
import pb.d0_2;

public interface OrganizationApi {
    /**
     * Both endpoints send the request object as the POST body.
     */
    @POST("organization/department/find")
    h_2<d0_2> getDepartment(@Body b0_2 organizationRequest);

    @POST("organization/user/department")
    h_2<d0_2> getInDepartment(@Body b0_2 organizationRequest);
}
