/*
 * Registers six navigation routes of the contact group by writing one RouteMeta per path into the
 * map the caller hands to loadInto. Five entries are ACTIVITY pages and one is a FRAGMENT, and
 * each ties a "/contact/..." key to the class that should be opened for it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.ForwardToActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendAssistantActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendComposeActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendImportGroupFriendsActivity;
import io.openim.android.ouicontact.ui.fragment.ContactFragment;

import java.util.Map;

public class ARouter$$Group$$contact implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key keeps mixed case while the path passed to RouteMeta is lowercased. The group
        // argument "contact" matches the key's first segment, as it does on every line here.
        atlas.put("/contact/AllFriendActivity", RouteMeta.build(RouteType.ACTIVITY, AllFriendActivity.class, "/contact/allfriendactivity", "contact", null, -1, -2147483648));
        atlas.put("/contact/ContactFragment", RouteMeta.build(RouteType.FRAGMENT, ContactFragment.class, "/contact/contactfragment", "contact", null, -1, -2147483648));
        atlas.put("/contact/ForwardToActivity", RouteMeta.build(RouteType.ACTIVITY, ForwardToActivity.class, "/contact/forwardtoactivity", "contact", null, -1, -2147483648));
        atlas.put("/contact/GroupMsgSendAssistantActivity", RouteMeta.build(RouteType.ACTIVITY, GroupMsgSendAssistantActivity.class, "/contact/groupmsgsendassistantactivity", "contact", null, -1, -2147483648));
        atlas.put("/contact/GroupMsgSendComposeActivity", RouteMeta.build(RouteType.ACTIVITY, GroupMsgSendComposeActivity.class, "/contact/groupmsgsendcomposeactivity", "contact", null, -1, -2147483648));
        // Map.put replaces any entry already stored under the same key, so a path put into the
        // atlas earlier under this exact string would be overwritten by this one.
        atlas.put("/contact/GroupMsgSendImportGroupFriendsActivity", RouteMeta.build(RouteType.ACTIVITY, GroupMsgSendImportGroupFriendsActivity.class, "/contact/groupmsgsendimportgroupfriendsactivity", "contact", null, -1, -2147483648));
    }
}
