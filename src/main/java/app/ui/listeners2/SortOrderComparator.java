/*
 * A Comparator whose rule is picked by mode, with one mode per element type. Both elements are
 * cast on every compare, so the list being sorted must hold the type that matches the mode.
 */
package app.ui.listeners2;

import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.ui.main.CallRecord;

import io.openim.android.ouicore.entity.MsgConversation;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.MergeMessageChronology;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;

/**
 * 按 mode 选择比较规则：
 *  0 区号：sortOrder 升序（缺省为 0），相同时按 id 升序（缺省为 0）
 *  1 通话记录：callId 降序
 *  2 会话、3 群成员、其余消息：交给对应类比较
 */
public final class SortOrderComparator implements java.util.Comparator {
    public final int mode;

    public SortOrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                CountryCodeItemVo vo1 = (CountryCodeItemVo) o1;
                CountryCodeItemVo vo2 = (CountryCodeItemVo) o2;
                Integer order1 = vo1.getSortOrder();
                int order1_pos = 0;
                // A null sortOrder or a null id counts as 0. For example, (sortOrder null, id 7)
                // and (sortOrder 0, id 3) tie on order 0, and then 3 < 7 puts the second first.
                if (order1 != null) order1_pos = vo1.getSortOrder();
                int order2 = 0;
                if (vo2.getSortOrder() != null) order2 = vo2.getSortOrder();
                // Integer.compare and Long.compare avoid the overflow that subtraction could hit
                // on extreme values.
                if (order1_pos != order2) return Integer.compare(order1_pos, order2);
                long id1 = 0;
                if (vo1.getId() != null) id1 = vo1.getId();
                long id2 = 0;
                if (vo2.getId() != null) id2 = vo2.getId();
                return Long.compare(id1, id2);
            }
            case 1: {
                CallRecord r1 = (CallRecord) o1;
                // The arguments are swapped, so a larger callId sorts first: callId 9 comes before
                // 4.
                return Long.compare(((CallRecord) o2).callId, r1.callId);
            }
            case 2:
                return IMUtil.simpleComparator().compare((MsgConversation) o1, (MsgConversation) o2);
            case 3:
                // Also swapped, so the member with the higher roleLevel comes first.
                return Integer.compare(((GroupMembersInfo) o2).getRoleLevel(), ((GroupMembersInfo) o1).getRoleLevel());
            default:
                // Each message's key comes from MergeMessageChronology applied to its send and
                // create times, and smaller keys sort first.
                return Long.compare(MergeMessageChronology.sortKey(MergeMessageChronology.originalTime(((Message) o1).getSendTime(), ((Message) o1).getCreateTime())), MergeMessageChronology.sortKey(MergeMessageChronology.originalTime(((Message) o2).getSendTime(), ((Message) o2).getCreateTime())));
        }
    }
}
