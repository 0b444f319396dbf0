/*
 * Registers the single route of the Applet group with ARouter. The path maps to the applet
 * fragment class and is stored with the lowercase path and the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import io.openim.android.ouiapplet.AppletFragment;

import java.util.Map;

/**
 * Routes of the "Applet" group: the applet web tab.
 */
public class ARouter$$Group$$Applet implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/Applet/AppletFragment", RouteMeta.build(RouteType.FRAGMENT, AppletFragment.class, "/applet/appletfragment", "Applet", null, -1, -2147483648));
    }
}
