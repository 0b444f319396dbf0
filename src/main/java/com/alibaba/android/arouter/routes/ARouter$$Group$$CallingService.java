/*
 * Adds the call service to ARouter's table under its path as a provider. Navigating to that path
 * therefore returns an instance of the service class instead of opening a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import io.openim.android.ouicalling.CallingServiceImp;

import java.util.Map;

/**
 * The call service, provided at /CallingService/CallingServiceImp.
 */
public class ARouter$$Group$$CallingService implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/CallingService/CallingServiceImp", RouteMeta.build(RouteType.PROVIDER, CallingServiceImp.class, "/callingservice/callingserviceimp", "CallingService", null, -1, -2147483648));
    }
}
