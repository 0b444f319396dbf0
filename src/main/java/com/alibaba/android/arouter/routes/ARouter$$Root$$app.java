/*
 * Maps each group name, which is the first segment of a route path, to the class that fills that
 * group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the app; ARouter loads a group's table the first time one of its paths is
 * built.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each key must match the group name its class registers under. A path whose first segment
        // has no entry here cannot be resolved.
        routes.put("Applet", ARouter$$Group$$Applet.class);
        routes.put("CallingService", ARouter$$Group$$CallingService.class);
        routes.put("contact", ARouter$$Group$$contact.class);
        routes.put("conversation", ARouter$$Group$$conversation.class);
        routes.put("group", ARouter$$Group$$group.class);
        routes.put("main", ARouter$$Group$$main.class);
    }
}
