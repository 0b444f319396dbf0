/*
 * Starts a fresh pick session on SelectTargetVM each time a tab is tapped, launches the chosen
 * picker for a result, and forwards the ForwardVM content to the picked chats when the picker
 * returns. A boolean set by SelectTargetVM's finish listener tells a completed pick from one left
 * with back, since both come back through the same result callback. Sending is handed to
 * ForwardBatchSender behind a waiting dialog, and only full success closes this screen with
 * RESULT_OK.
 */
package io.openim.android.ouicontact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicontact.databinding.ActivityForwardToBinding;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.ForwardBatchSender;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouigroup.ui.v3.SelectTargetActivityV3;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.UserInfo;

/**
 * Forwards what the opening screen put in ForwardVM: the two tabs open the friend picker and the
 * friend-and-group picker; once a pick is made the message goes to each picked chat.
 */
@Route(path = "/contact/ForwardToActivity")
public class ForwardToActivity extends BaseActivity<BaseViewModel, ActivityForwardToBinding> {

    /** Told the user a forward goes to, with the extra message typed for it. */
    public interface ConfirmListener {
        void onListener(UserInfo userInfo, String text);
    }

    /**
     * Registered once in onCreate and shared by both tabs.
     */
    private ActivityResultLauncher<Intent> picker;
    /** Set when the picker's done button ends the pick (SelectTargetVM.finish). */
    private boolean picked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityForwardToBinding.inflate(getLayoutInflater()));
        // Registered in onCreate because AndroidX refuses to register a result launcher once the
        // activity has started.
        picker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(this, result));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Tab 1 opens the friend picker and tab 2 the friend-and-group picker; onLaunchClick tells
        // them apart by comparing the clicked view with men2.
        view.men1.setText(io.openim.android.ouicore.R.string.select_friends);
        view.men2.setText(io.openim.android.ouicore.R.string.select_group);
        view.men1.setOnClickListener(v -> onLaunchClick(this, picker, v));
        view.men2.setOnClickListener(v -> onLaunchClick(this, picker, v));
    }

    /** A tab: starts a new pick on the friend picker (tab 1) or the friend-and-group picker (tab 2). */
    public static void onLaunchClick(ForwardToActivity activity, ActivityResultLauncher<Intent> launcher, View v) {
        SelectTargetVM targets = Easy.installVM(SelectTargetVM.class).setIntention(SelectTargetVM.Intention.Forward);
        // Each tab tap starts from an empty pick, so a previous session's choices are never
        // forwarded again.
        targets.clearSelectionForNewForwardSession();
        // Reset before the listener is set, so only a finish during this session can turn it back
        // to true.
        activity.picked = false;
        targets.setOnFinishListener(() -> activity.picked = true);
        // Any view other than men2 opens AllFriendActivity; both screens get the forward extra.
        Class<?> screen = v == activity.view.men2 ? SelectTargetActivityV3.class : AllFriendActivity.class;
        launcher.launch(new Intent(activity, screen).putExtra("forward", true));
    }

    /** Back from a picker: a finished pick is forwarded; a pick left with back is not. */
    public static void handleActivityResult(ForwardToActivity activity, ActivityResult result) {
        // The pick is copied before the check, so later changes to the shared list cannot alter
        // what is sent. For example, two chats picked and OK pressed gives picked true and two
        // forwards, while the same two left with back gives picked false and nothing is sent.
        List<MultipleChoice> chats = new ArrayList<>(Easy.installVM(SelectTargetVM.class).metaData.val());
        if (activity.picked && !chats.isEmpty()) {
            activity.forwardTo(chats);
        }
    }

    /** Forwards to one user, with the text as the extra message. */
    public static void handleConfirm(ForwardToActivity activity, UserInfo userInfo, String text) {
        // A one-chat list is built from the user's id, nickname and picture, the same fields the
        // pickers store.
        MultipleChoice chat = new MultipleChoice(userInfo.getUserID());
        chat.name = userInfo.getNickname();
        chat.icon = userInfo.getFaceURL();
        // Set before forwardTo takes the send snapshot, so the typed text goes with this forward.
        Easy.installVM(ForwardVM.class).extraMessage = text;
        activity.forwardTo(Collections.singletonList(chat));
    }

    public static void onForwardConfirm(ForwardToActivity activity, UserInfo userInfo, String text) {
        // Same path as handleConfirm.
        handleConfirm(activity, userInfo, text);
    }

    public static void onDialogClick(CommonDialog dialog, View v) {
        // The clicked view is not inspected; any click closes the dialog.
        dialog.dismiss();
    }

    private void forwardTo(List<MultipleChoice> chats) {
        // A null snapshot means there is nothing to send: the screen closes with no waiting dialog
        // and no result set.
        ForwardVM forward = Easy.installVM(ForwardVM.class).takeSendSnapshot();
        if (forward == null) {
            finish();
            return;
        }
        showWaiting();
        ForwardBatchSender.send(this, forward, chats, new ForwardBatchSender.Listener() {
            // Per-chat confirmations need no action here; only the final outcome changes the
            // screen.
            @Override
            public void onSent(Message confirmedMessage, String recipientId, String groupId) {
            }

            @Override
            public void onComplete(int sentCount) {
                cancelWaiting();
                // RESULT_OK tells the opener that the forward went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int sentCount, int errorCode, String errorMessage) {
                // On error the waiting dialog closes and the screen stays open, so a tab can start
                // a new pick.
                cancelWaiting();
                toast(errorMessage);
            }
        });
    }
}
