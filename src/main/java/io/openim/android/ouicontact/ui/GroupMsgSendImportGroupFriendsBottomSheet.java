/*
 * Opens a read-only bottom sheet listing the members of a group whose IDs are in a given friend
 * set, with their count in the title. show inflates the layout and starts the filtered load, then
 * fills the list and title on the UI thread when the load completes. Once shown, the sheet is
 * stretched to most of the screen height. The caller hears of any dismissal through its listener.
 */
package io.openim.android.ouicontact.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicontact.util.GroupMsgSendHelper;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 群发「从群好友中拉入」：底部弹层展示群内好友列表。
 */
public final class GroupMsgSendImportGroupFriendsBottomSheet {

    /**
     * Only static methods are used, so no instance is made.
     */
    private GroupMsgSendImportGroupFriendsBottomSheet() {
    }

    /**
     * Lets callers react when the sheet closes, whether by the close button, a swipe or a back
     * press.
     */
    @FunctionalInterface
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 展示群内好友底部弹层。
     */
    public static void show(
            Activity activity,
            String groupId,
            String groupName,
            Set<String> friendUserIds,
            OnDismissListener onDismiss) {
        // A finishing activity can no longer host a dialog, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Inflated with no parent because the dialog supplies the container through
        // setContentView.
        View root = LayoutInflater.from(activity).inflate(
                io.openim.android.ouicontact.R.layout.bottom_sheet_group_msg_send_import_group_friends,
                null);
        dialog.setContentView(root);
        if (TextUtils.isEmpty(groupName)) {
            groupName = "";
        }
        root.findViewById(io.openim.android.ouicontact.R.id.btnClose).setOnClickListener(v -> dialog.dismiss());

        final TextView titleText = root.findViewById(io.openim.android.ouicontact.R.id.titleText);
        RecyclerView rv = root.findViewById(io.openim.android.ouicontact.R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // 列表仅查看，不绑定勾选逻辑
        final RecyclerViewAdapter<GroupMembersInfo, ViewHol.ItemViewHo> adapter = new RecyclerViewAdapter<GroupMembersInfo, ViewHol.ItemViewHo>(ViewHol.ItemViewHo.class) {
            @Override
            public void onBindView(ViewHol.ItemViewHo h, GroupMembersInfo info, int position) {
                h.view.select.setVisibility(View.GONE);
                h.view.menu.setVisibility(View.GONE);
                h.view.avatar.load(info.getFaceURL(), info.getNickname());
                h.view.nickName.setText(info.getNickname());
                // Clearing the listener keeps a recycled row from carrying a tap handler.
                h.view.item.setOnClickListener(null);
            }
        };
        rv.setAdapter(adapter);

        // groupName is reassigned above, so the lambda needs this final copy.
        final String fgn = groupName;
        GroupMsgSendHelper.loadFriendsInGroup(groupId, friendUserIds, list -> activity.runOnUiThread(() -> {
            // A null result shows an empty list with a count of 0, and the adapter gets its own
            // copy of the list.
            List<GroupMembersInfo> display = list == null ? new ArrayList<>() : list;
            adapter.setItems(new ArrayList<>(display));
            titleText.setText(activity.getString(
                    io.openim.android.ouicore.R.string.group_msg_send_group_with_friend_count,
                    fgn,
                    display.size()));
        }));

        dialog.setOnDismissListener(d -> {
            if (onDismiss != null) {
                onDismiss.onDismiss();
            }
        });
        // Sizing is applied once the dialog is shown, at 88% of the screen height.
        dialog.setOnShowListener(d -> applyExpandedSheetHeight(activity, dialog, 0.88f));
        dialog.show();
    }

    /**
     * 使底部弹层展开，并按屏幕高度比例设置其高度。
     */
    public static void applyExpandedSheetHeight(
            Activity activity,
            BottomSheetDialog dialog,
            float heightFraction) {
        // Without the framework's sheet container there is nothing to size, so the method does
        // nothing.
        View sheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        // The transparent container lets the inflated layout's own background show.
        sheet.setBackgroundResource(android.R.color.transparent);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        // The fraction scales the screen height and the cast truncates: 2000 pixels at 0.88 gives
        // 1760.
        lp.height = (int) (dm.heightPixels * heightFraction);
        sheet.setLayoutParams(lp);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // The sheet starts fully open, and skipping the collapsed state makes a downward drag hide
        // it instead of stopping at a peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }
}
