/*
 * Registers the thirteen activity routes of the main group into the caller's map, covering app
 * pages from the com.lorvovo.chat packages rather than the io.openim modules seen in the other
 * groups. Each key starts with "/main/", matching the group argument "main" passed to every
 * RouteMeta.build call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.ScanQrActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.OpenSysContentByTypeActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Keys are inserted in alphabetical order. Because Map.put overwrites an existing key, if
        // two groups wrote the same path into one atlas, only the entry written last would remain.
        atlas.put("/main/AddConversActivity", RouteMeta.build(RouteType.ACTIVITY, AddConversActivity.class, "/main/addconversactivity", "main", null, -1, -2147483648));
        atlas.put("/main/ChatBackgroundActivity", RouteMeta.build(RouteType.ACTIVITY, ChatBackgroundActivity.class, "/main/chatbackgroundactivity", "main", null, -1, -2147483648));
        atlas.put("/main/ChatOnlyAddFriendsActivity", RouteMeta.build(RouteType.ACTIVITY, ChatOnlyAddFriendsActivity.class, "/main/chatonlyaddfriendsactivity", "main", null, -1, -2147483648));
        atlas.put("/main/ChatOnlyFriendsActivity", RouteMeta.build(RouteType.ACTIVITY, ChatOnlyFriendsActivity.class, "/main/chatonlyfriendsactivity", "main", null, -1, -2147483648));
        atlas.put("/main/ComplaintReasonActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintReasonActivity.class, "/main/complaintreasonactivity", "main", null, -1, -2147483648));
        // The key FriendAcceptOptions opens FriendMomentsPermissionActivity, so neither the key
        // nor its lowercased path contains the class name; callers must use
        // "/main/FriendAcceptOptions".
        atlas.put("/main/FriendAcceptOptions", RouteMeta.build(RouteType.ACTIVITY, FriendMomentsPermissionActivity.class, "/main/friendacceptoptions", "main", null, -1, -2147483648));
        // MainActivity is reached through "/main/MainActivity"; its stored path,
        // "/main/mainactivity", is the whole key lowercased.
        atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, -2147483648));
        atlas.put("/main/OpenSysContentByTypeActivity", RouteMeta.build(RouteType.ACTIVITY, OpenSysContentByTypeActivity.class, "/main/opensyscontentbytypeactivity", "main", null, -1, -2147483648));
        atlas.put("/main/PersonDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PersonDetailActivity.class, "/main/persondetailactivity", "main", null, -1, -2147483648));
        atlas.put("/main/ScanQrActivity", RouteMeta.build(RouteType.ACTIVITY, ScanQrActivity.class, "/main/scanqractivity", "main", null, -1, -2147483648));
        atlas.put("/main/SearchContactActivity", RouteMeta.build(RouteType.ACTIVITY, SearchContactActivity.class, "/main/searchcontactactivity", "main", null, -1, -2147483648));
        atlas.put("/main/SendVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, SendVerifyActivity.class, "/main/sendverifyactivity", "main", null, -1, -2147483648));
        // SplashActivity sits in the package root, com.lorvovo.chat, while every other class here
        // comes from a ui subpackage; it is still routed under "/main/" like the rest.
        atlas.put("/main/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/main/splashactivity", "main", null, -1, -2147483648));
    }
}
