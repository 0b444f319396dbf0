/*
 * Fills the caller's map with eleven routes of the conversation group: ten ACTIVITY pages and one
 * FRAGMENT, each keyed by its "/conversation/..." path. loadInto only writes to the map it is
 * given and keeps no state of its own, so calling it again rewrites the same eleven keys with new
 * RouteMeta objects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByDateActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByMemberActivity;
import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouiconversation.ui.ChatSearchMediaActivity;
import io.openim.android.ouiconversation.ui.MergeChatHistoryActivity;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouiconversation.ui.ShootActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.search.SearchActivity;

import java.util.Map;

public class ARouter$$Group$$conversation implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Every entry passes null, -1 and Integer.MIN_VALUE (-2147483648) as its last three
        // arguments, so the entries differ only in route type, class and path.
        atlas.put("/conversation/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/conversation/chatactivity", "conversation", null, -1, -2147483648));
        atlas.put("/conversation/ChatInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ChatInfoActivity.class, "/conversation/chatinfoactivity", "conversation", null, -1, -2147483648));
        atlas.put("/conversation/ChatSearchByDateActivity", RouteMeta.build(RouteType.ACTIVITY, ChatSearchByDateActivity.class, "/conversation/chatsearchbydateactivity", "conversation", null, -1, -2147483648));
        atlas.put("/conversation/ChatSearchByMemberActivity", RouteMeta.build(RouteType.ACTIVITY, ChatSearchByMemberActivity.class, "/conversation/chatsearchbymemberactivity", "conversation", null, -1, -2147483648));
        atlas.put("/conversation/ChatSearchContentActivity", RouteMeta.build(RouteType.ACTIVITY, ChatSearchContentActivity.class, "/conversation/chatsearchcontentactivity", "conversation", null, -1, -2147483648));
        atlas.put("/conversation/ChatSearchMediaActivity", RouteMeta.build(RouteType.ACTIVITY, ChatSearchMediaActivity.class, "/conversation/chatsearchmediaactivity", "conversation", null, -1, -2147483648));
        // The key names ContactListFragment but the class is ConversationListFragment, with type
        // FRAGMENT; a lookup must use the key exactly as written, since the class name does not
        // appear in it.
        atlas.put("/conversation/ContactListFragment", RouteMeta.build(RouteType.FRAGMENT, ConversationListFragment.class, "/conversation/contactlistfragment", "conversation", null, -1, -2147483648));
        atlas.put("/conversation/MergeChatHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, MergeChatHistoryActivity.class, "/conversation/mergechathistoryactivity", "conversation", null, -1, -2147483648));
        // Both the key and the lowercased path say PreviewActivity, while the class opened is
        // PreviewMediaActivity.
        atlas.put("/conversation/PreviewActivity", RouteMeta.build(RouteType.ACTIVITY, PreviewMediaActivity.class, "/conversation/previewactivity", "conversation", null, -1, -2147483648));
        // SearchActivity comes from the search subpackage rather than ui, yet it shares the
        // conversation group name and key prefix with the rest.
        atlas.put("/conversation/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/conversation/searchactivity", "conversation", null, -1, -2147483648));
        atlas.put("/conversation/ShootActivity", RouteMeta.build(RouteType.ACTIVITY, ShootActivity.class, "/conversation/shootactivity", "conversation", null, -1, -2147483648));
    }
}
