/*
 * Lets ARouter find the call service by its interface's full class name rather than by path. The
 * entry points at the same class and path as the CallingService group's route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import io.openim.android.ouicalling.CallingServiceImp;

import java.util.Map;

/**
 * Providers looked up by their interface (ARouter.navigation(CallingService.class)).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key must equal the interface's fully qualified name, because lookup by class uses
        // that name.
        providers.put("io.openim.android.ouicore.services.CallingService", RouteMeta.build(RouteType.PROVIDER, CallingServiceImp.class, "/CallingService/CallingServiceImp", "CallingService", null, -1, -2147483648));
    }
}
