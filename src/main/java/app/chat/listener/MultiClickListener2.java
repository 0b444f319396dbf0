package app.chat.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;


import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.main.CallHistoryAdapter;
import com.lorvovo.chat.ui.main.CallRecordBean;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeAdapter;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;


import app.callbacks.MomentDraft;
import app.callbacks.MomentsNoticeCountConsumer;

import app.listeners2.LogoutCallback2;

import io.openim.android.ouiconversation.widget.EmojiGridAdapter;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.sdk.OpenIMClient;


/**
 * One click listener shared by many screens. actionType picks the action, and target and argument
 * must have the types that case casts them to, or onClick throws ClassCastException.
 */
public final class MultiClickListener2 implements View.OnClickListener {

    // Selects which click action onClick runs
    public final int actionType;
    public final Object target;
    public final Object argument;

    /**
     * The int comes first here. ActionClickListener's constructor takes the target first, so check
     * the order when creating either one.
     */
    public MultiClickListener2(int i, Object target, Object arg) {
        actionType = i;
        this.target = target;
        argument = arg;
    }

    @Override
    public final void onClick(View view) {
        int index = actionType;
        Object extra = argument;
        Object owner = target;
        // Any actionType outside 0 to 12 falls to the default case. That case treats target as an
        // EmojiGridAdapter and argument as an emoji String.
        switch (index) {
            case 1 -> ResetPasswordActivity.submitNewPassword(
                    (ResetPasswordActivity) owner, (String) extra);
            case 2 -> {
                CallHistoryAdapter adapter = (CallHistoryAdapter) owner;
                adapter.onItemClick.accept((CallRecordBean) extra);
            }
            case 3 -> {
                MomentsNoticeAdapter.ActionCallback cb =
                        ((MomentsNoticeAdapter) owner).listener;
                // Without a listener the notice click is dropped. In that case the draft is never
                // cast or read.
                if (cb != null) {
                    MomentsNoticeCountConsumer activityRef = (MomentsNoticeCountConsumer) cb;
                    int idx = MomentsNoticeActivity.INITIAL_INDEX;
                    Context act = activityRef.activity;
                    // getClass() throws NullPointerException when the context is null, so a
                    // missing activity fails here before any navigation.
                    act.getClass();
                    MomentDraft draft = (MomentDraft) extra;
                    // A null or empty userId skips navigation. A non-numeric one is dropped by the
                    // catch below, so nothing opens and no message is shown. The parsed long is
                    // sent as the "momentId" extra.
                    if (draft.userId != null && !draft.userId.isEmpty()) {
                        try {
                            long id = Long.parseLong(draft.userId);
                            Intent intent = new Intent(act, MomentDetailActivity.class);
                            intent.putExtra("momentId", id);
                            act.startActivity(intent);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            case 9 -> MessageFavoriteListActivity.enterSelectionMode(
                    (MessageFavoriteListActivity) owner, (PopupWindow) extra);
            case 10 -> {
                PersonalFragment fragment = (PersonalFragment) owner;
                CommonDialog dlg = (CommonDialog) extra;
                int dummy = PersonalFragment.DEFAULT_FLAG;
                fragment.getClass();
                // The confirm dialog closes before the wait dialog shows. LogoutCallback2 gets the
                // wait dialog so it can handle it when logout ends.
                dlg.dismiss();
                WaitDialog wait = new WaitDialog(fragment.getActivity());
                wait.show();
                OpenIMClient.getInstance().logout(new LogoutCallback2(fragment, wait));
            }
        }
    }
}
