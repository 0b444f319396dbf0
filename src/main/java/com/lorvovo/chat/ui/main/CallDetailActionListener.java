/*
 * Dispatches call detail clicks by a fixed action code: 0 opens the contact's profile, 1 opens the
 * complaint screen for the contact, and any other value removes the contact as a friend. Every
 * branch reads the activity's userId. The removal path is the confirm button of the unfriend
 * dialog built by CallDetailCallListener.
 */
package com.lorvovo.chat.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public final class CallDetailActionListener implements View.OnClickListener {
    public final CallDetailActivity activity;
    public final int action;

    public CallDetailActionListener(CallDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        CallDetailActivity callDetailActivity = this.activity;
        switch (i) {
            case 0:
                // With no contact id there is no profile to open, so the click is ignored without
                // a message.
                if (!TextUtils.isEmpty(callDetailActivity.userId)) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/PersonDetailActivity")
                            .withString("Id", callDetailActivity.userId)
                            .navigation();
                    return;
                }
                return;
            case 1:
                if (TextUtils.isEmpty(callDetailActivity.userId)) {
                    android.widget.Toast.makeText(callDetailActivity,
                            callDetailActivity.getString(R.string.call_cannot_start_no_user), android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                callDetailActivity.startActivity(new Intent(callDetailActivity, ComplaintReasonActivity.class)
                        .putExtra("targetChatUserId", callDetailActivity.userId));
                return;
            default:
                SimpleDateFormat sf = CallDetailActivity.DATE_FORMAT;
                callDetailActivity.getClass();
                String imUserId = null;
                // The current user's id comes from the app-wide login certificate. A missing
                // certificate leaves it null, which sends control to the direct delete below.
                if (BaseApp.inst().loginCertificate != null) {
                    imUserId = BaseApp.inst().loginCertificate.userID;
                }
                if (TextUtils.isEmpty(imUserId)) {
                    OpenIMClient.getInstance().friendshipManager.deleteFriend(
                            new com.lorvovo.chat.ui.main.DeleteFriendCallback(callDetailActivity), callDetailActivity.userId);
                    return;
                }
                try {
                    // The payload is a two-key JSON object such as {"type":1523,"data":"<own
                    // id>"}. It is sent as a custom message with an empty description and
                    // extension.
                    Map<String, Object> map = new HashMap<>(2);
                    map.put("type", 1523);
                    map.put("data", imUserId);
                    Message message = OpenIMClient.getInstance().messageManager
                            .createCustomMessage(GsonHel.toJson(map), "", "");
                    // This is a one-to-one send to the contact with offline push info.
                    // FriendDeleteSendCallback receives the result, and this branch does not
                    // delete the friend itself.
                    OpenIMClient.getInstance().messageManager.sendMessage(
                            new com.lorvovo.chat.ui.main.FriendDeleteSendCallback(callDetailActivity),
                            message, callDetailActivity.userId, null,
                            IMUtil.buildOfflinePushInfo(message, true, null));
                    return;
                } catch (Exception e) {
                    android.widget.Toast.makeText(callDetailActivity,
                            e.getMessage() != null ? e.getMessage() : "send 1523 failed", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
