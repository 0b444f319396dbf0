/*
 * Registers the eleven activity routes of the group group into the map given to loadInto, one
 * RouteMeta per "/group/..." key pointing at the page class to launch. There is no fragment here;
 * every entry uses RouteType.ACTIVITY.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import io.openim.android.ouigroup.ui.AllGroupActivity;
import io.openim.android.ouigroup.ui.CreateGroupActivity;
import io.openim.android.ouigroup.ui.GroupAvatarActivity;
import io.openim.android.ouigroup.ui.GroupBulletinActivity;
import io.openim.android.ouigroup.ui.GroupDetailActivity;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;
import io.openim.android.ouigroup.ui.InitiateGroupActivity;
import io.openim.android.ouigroup.ui.NoticeDetailActivity;
import io.openim.android.ouigroup.ui.ShareQrcodeActivity;
import io.openim.android.ouigroup.ui.SuperGroupMemberActivity;
import io.openim.android.ouigroup.ui.v3.SelectTargetActivityV3;

import java.util.Map;

/**
 * As an IRouteGroup, this class receives the shared atlas map in loadInto and only adds to it,
 * returning nothing, so keys it does not list stay as they were.
 */
public class ARouter$$Group$$group implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The lowercased third argument is the path stored inside RouteMeta, while the mixed-case
        // string is the map key; for this entry they are "/group/allgroupactivity" and
        // "/group/AllGroupActivity".
        atlas.put("/group/AllGroupActivity", RouteMeta.build(RouteType.ACTIVITY, AllGroupActivity.class, "/group/allgroupactivity", "group", null, -1, -2147483648));
        atlas.put("/group/CreateGroupActivity", RouteMeta.build(RouteType.ACTIVITY, CreateGroupActivity.class, "/group/creategroupactivity", "group", null, -1, -2147483648));
        atlas.put("/group/GroupAvatarActivity", RouteMeta.build(RouteType.ACTIVITY, GroupAvatarActivity.class, "/group/groupavataractivity", "group", null, -1, -2147483648));
        atlas.put("/group/GroupBulletinActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBulletinActivity.class, "/group/groupbulletinactivity", "group", null, -1, -2147483648));
        atlas.put("/group/GroupDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GroupDetailActivity.class, "/group/groupdetailactivity", "group", null, -1, -2147483648));
        atlas.put("/group/GroupMaterialActivity", RouteMeta.build(RouteType.ACTIVITY, GroupMaterialActivity.class, "/group/groupmaterialactivity", "group", null, -1, -2147483648));
        atlas.put("/group/InitiateGroupActivity", RouteMeta.build(RouteType.ACTIVITY, InitiateGroupActivity.class, "/group/initiategroupactivity", "group", null, -1, -2147483648));
        atlas.put("/group/NoticeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/group/noticedetailactivity", "group", null, -1, -2147483648));
        // SelectTargetActivityV3 comes from the v3 subpackage, and its key keeps the V3 suffix,
        // giving "/group/SelectTargetActivityV3". It is placed by alphabetical key order, not by
        // package.
        atlas.put("/group/SelectTargetActivityV3", RouteMeta.build(RouteType.ACTIVITY, SelectTargetActivityV3.class, "/group/selecttargetactivityv3", "group", null, -1, -2147483648));
        atlas.put("/group/ShareQrcodeActivity", RouteMeta.build(RouteType.ACTIVITY, ShareQrcodeActivity.class, "/group/shareqrcodeactivity", "group", null, -1, -2147483648));
        atlas.put("/group/SuperGroupMemberActivity", RouteMeta.build(RouteType.ACTIVITY, SuperGroupMemberActivity.class, "/group/supergroupmemberactivity", "group", null, -1, -2147483648));
    }
}
