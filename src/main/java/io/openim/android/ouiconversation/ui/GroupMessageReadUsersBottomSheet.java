/*
 * Opens a bottom sheet listing the members who have read one group message, and only does so when
 * the chat view model grants read-receipt viewing. The sheet starts in a loading state, asks the
 * view model for the reader list, and then fills the list or shows an empty text. A failure shows
 * a toast and closes the sheet instead. While the sheet is open and the activity is a
 * LifecycleOwner, member-info changes recheck the permission and close the sheet once it is lost,
 * and the dismiss listener removes that observer.
 */
package io.openim.android.ouiconversation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.sdk.models.GroupMembersInfo;

public final class GroupMessageReadUsersBottomSheet {

    private GroupMessageReadUsersBottomSheet() {
    }

    /**
     * 解析 Activity 上下文（兼容 ContextWrapper）
     */
    public static Activity resolveActivity(Context context) {
        // Walks down the wrapper chain until it meets an Activity; for example, a theme wrapper
        // around an Activity yields that Activity on the second step. A context that is not a
        // wrapper, or a chain with no Activity in it, returns null.
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * 打开“群聊消息已读用户”底部弹框（成员列表）。
     * 无查看权限时不打开；成员信息变化后若失去权限会关闭弹框。
     */
    public static void show(Activity activity, ChatVM vm, long clientMsgId) {
        // A message id of zero or less, a finishing activity or a missing view model aborts before
        // any dialog is built.
        if (activity == null || activity.isFinishing() || vm == null || clientMsgId <= 0) {
            return;
        }
        if (!vm.canViewGroupReadReceipts()) {
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(
                R.layout.dialog_group_read_users_bottom_sheet,
                null
        );
        dialog.setContentView(contentView);

        RecyclerView recycler = contentView.findViewById(R.id.groupReadUsersRecycler);
        ProgressBar loading = contentView.findViewById(R.id.groupReadUsersLoading);
        TextView empty = contentView.findViewById(R.id.groupReadUsersEmpty);

        recycler.setLayoutManager(new LinearLayoutManager(activity));
        GroupReadUsersAdapter adapter = new GroupReadUsersAdapter();
        adapter.setGroupId(vm.groupID);
        recycler.setAdapter(adapter);

        // Runs once the dialog is shown, when the design_bottom_sheet view can be looked up.
        // Skipping the collapsed state makes a downward drag hide the sheet rather than leave it
        // half open.
        dialog.setOnShowListener(iface -> {
            // 透明背景并展开底部表单
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
            }
        });

        // Only the spinner is visible until fetchGroupReadUsers answers.
        loading.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        recycler.setVisibility(View.GONE);

        dialog.show();

        // 成员信息更新时若已无查看权限则关闭弹框，弹框关闭时移除观察者
        if (activity instanceof LifecycleOwner) {
            // The dismiss listener is set only in this branch, so the observer is removed on every
            // later dismissal, whether from lost permission, a load failure or a user swipe.
            Observer<GroupMembersInfo> observer = member -> dismissIfNotAllowed(vm, dialog, member);
            dialog.setOnDismissListener(dialogInterface -> removeMemberObserver(vm, observer, dialogInterface));
            vm.memberInfo.observe((LifecycleOwner) activity, observer);
        }

        // Both callbacks repeat the same three checks because the answer can arrive after the
        // sheet was dismissed, while the activity is finishing, or after permission was lost. In
        // those cases the views are left untouched.
        vm.fetchGroupReadUsers(clientMsgId, list -> {
            // 仅在 Activity 未销毁、弹框仍显示且权限仍有效时更新 UI
            if (activity.isFinishing() || !dialog.isShowing() || !vm.canViewGroupReadReceipts()) {
                return;
            }
            loading.setVisibility(View.GONE);
            adapter.setData(list);
            if (list == null || list.isEmpty()) {
                empty.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            }
        }, error -> {
            if (activity.isFinishing() || !dialog.isShowing() || !vm.canViewGroupReadReceipts()) {
                return;
            }
            loading.setVisibility(View.GONE);
            // A null or empty error text falls back to the generic load-failure string.
            String message = TextUtils.isEmpty(error)
                    ? activity.getString(R.string.msg_group_read_users_load_failed)
                    : error;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
    }

    /**
     * 弹框关闭时移除成员信息观察者
     */
    private static void removeMemberObserver(ChatVM vm, Observer<GroupMembersInfo> observer, DialogInterface dialog) {
        vm.memberInfo.removeObserver(observer);
    }

    /**
     * 若已无查看权限则强制关闭弹框
     */
    private static void dismissIfNotAllowed(final ChatVM vm, final BottomSheetDialog dialog, final io.openim.android.sdk.models.GroupMembersInfo member) {
        if (!vm.canViewGroupReadReceipts()) {
            dialog.dismiss();
        }
    }
}
