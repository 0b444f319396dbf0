/*
 * Shows a group's bulletin text and lets it be edited in place when the view model reports owner
 * or admin and the intent did not force read-only. Group info and the member role are requested
 * together. Both observers call applyUI, so the screen switches between the edit and display
 * panels as each answer arrives. Submitting shows a wait dialog and calls
 * updateGroupNotificationOnly; the overridden onSuccess and onError close it, and on success the
 * screen finishes.
 */
package io.openim.android.ouigroup.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.ouigroup.databinding.ActivityGroupBulletinBinding;
import io.openim.android.sdk.models.GroupInfo;

/**
 * Group bulletin: owners/admins edit in-place; others view read-only.
 */
@Route(path = "/group/GroupBulletinActivity")
public class GroupBulletinActivity extends BaseActivity<GroupVM, ActivityGroupBulletinBinding> {

    /**
     * Created on the first submit and reused for later ones.
     */
    private WaitDialog waitDialog;
    /**
     * Comes from the "bulletin_read_only" extra, which defaults to false; when true it blocks
     * editing even for owners and admins.
     */
    private boolean bulletinReadOnly;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(GroupVM.class);
        // The group id is read before super.onCreate; if it is empty, super still runs and then
        // the activity finishes.
        vm.groupId = getIntent().getStringExtra("group_id");
        bulletinReadOnly = getIntent().getBooleanExtra("bulletin_read_only", false);
        if (TextUtils.isEmpty(vm.groupId)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityGroupBulletinBinding.inflate(getLayoutInflater()));
        view.setVm(vm);
        sink();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.group_bulletin_title_bg));
        view.getRoot().findViewById(R.id.back)
                .setOnClickListener(v -> finish());

        // The two results may arrive in either order, so each observer reapplies the whole UI.
        vm.getGroupsInfo();
        vm.getMyMemberInfo();

        vm.groupsInfo.observe(this, info -> applyUI());
        vm.isOwnerOrAdmin.observe(this, b -> applyUI());
    }

    private void applyUI() {
        GroupInfo g = vm.groupsInfo.getValue();
        // Does nothing until group info is present; the role observer reapplies the UI once it
        // arrives.
        if (g == null) {
            return;
        }
        // For example, an owner who opens the screen with bulletin_read_only=true sees the
        // read-only display panel.
        boolean editable = vm.isOwnerOrAdmin.val() && !bulletinReadOnly;
        if (editable) {
            view.editPanel.setVisibility(View.VISIBLE);
            view.displayPanel.setVisibility(View.GONE);
            view.btnComplete.setVisibility(View.VISIBLE);
            view.bulletinEdit.setText(TextUtils.isEmpty(g.getNotification())
                    ? "" : g.getNotification());
            // Puts the cursor at the end of the existing text.
            view.bulletinEdit.setSelection(view.bulletinEdit.getText().length());
            // setOnClickListener replaces the previous listener, so repeated calls to applyUI
            // leave only one submit handler.
            view.btnComplete.setOnClickListener(v -> submitBulletin());
        } else {
            view.editPanel.setVisibility(View.GONE);
            view.displayPanel.setVisibility(View.VISIBLE);
            view.btnComplete.setVisibility(View.GONE);
            String n = g.getNotification();
            view.bulletinContent.setText(TextUtils.isEmpty(n) ? "" : n);
        }
    }

    public static void onEditableChanged(GroupBulletinActivity activity, Boolean editable) {
        // The flag passed in is not used; applyUI reads the current state from the view model
        // again.
        activity.applyUI();
    }

    public static void onSubmitClick(GroupBulletinActivity activity, View v) {
        activity.submitBulletin();
    }

    private void submitBulletin() {
        // A null Editable is treated as an empty string, and empty text is submitted as it is.
        String text = view.bulletinEdit.getText() != null
                ? view.bulletinEdit.getText().toString() : "";
        GroupInfo g = vm.groupsInfo.getValue();
        // Without loaded group info, the submit silently does nothing.
        if (g == null) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.show();
        vm.updateGroupNotificationOnly(vm.groupId, text);
    }

    @Override
    public void onSuccess(Object s) {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        Toast.makeText(this, getString(R.string.push_succ), Toast.LENGTH_SHORT).show();
        // Closes the screen after a successful update.
        finish();
    }

    @Override
    public void onError(String errMsg) {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        // The screen stays open so the user can try again.
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    /** The back button. */
    public static void f(GroupBulletinActivity activity, View v) {
        // Same effect as the back button listener set in onCreate.
        activity.finish();
    }
}
