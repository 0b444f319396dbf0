/*
 * Receives the friendship lookup for a group message long-press and reopens the holder's
 * long-press menu on the main thread. onSuccess posts showMenuFromResult with a flag saying
 * whether to include the add-friend entry; onError instead posts a MergeMsgRunnable built from
 * this callback and the anchor view. The static invokeLongPressMenu gives outside code a way to
 * reach the private showMenuFromError path, which always passes false.
 */
package io.openim.android.ouiconversation.adapter;

import android.view.View;

import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.FriendshipInfo;

import java.util.List;

/**
 * 群聊消息长按时好友关系查询的回调，结果决定是否显示「添加好友」菜单项：
 * <ul>
 *   <li><b>onSuccess</b>：result==1 → 显示添加按钮；否则不显示</li>
 *   <li><b>onError</b>：查询失败 → 不显示添加按钮</li>
 * </ul>
 * 回调中在主线程弹出 showGroupMsgLongPressMenuInternal。
 */
class LongPressMenuCallback implements OnBase<List<FriendshipInfo>> {
    final MessageViewHolder.MsgViewHolder holder;
    final View anchor;

    public LongPressMenuCallback(MessageViewHolder.MsgViewHolder holder, View anchor) {
        this.holder = holder;
        this.anchor = anchor;
    }

    /** 显示长按弹窗（hasAddFriendBtn=false，不显示「添加好友」入口）。 */
    private void showMenuFromError(View v) {
        holder.showGroupMsgLongPressMenuInternal(v, false);
    }

    /**
     * Static bridge to the private no-add-friend path, taking the callback instance explicitly.
     */
    public static void invokeLongPressMenu(LongPressMenuCallback callback, View view) {
        callback.showMenuFromError(view);
    }

    /** 显示长按弹窗（hasAddFriendBtn 由好友查询结果决定）。 */
    private void showMenuFromResult(View v, boolean hasAddFriendBtn) {
        holder.showGroupMsgLongPressMenuInternal(v, hasAddFriendBtn);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // 查询失败时不显示添加好友
        Common.UIHandler.post(new MergeMsgRunnable(0,this,anchor));
    }

    @Override
    public void onSuccess(List<FriendshipInfo> data) {
        // result == 1 时显示添加好友按钮
        boolean hasAddFriendBtn =
            data != null && !data.isEmpty() && data.get(0).getResult() == 1;
        boolean flag = hasAddFriendBtn;
        Common.UIHandler.post(() -> showMenuFromResult(anchor, flag));
    }
}
