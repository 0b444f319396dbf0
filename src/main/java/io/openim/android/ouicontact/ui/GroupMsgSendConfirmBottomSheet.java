/*
 * Shows a bottom sheet of the friend entries in SelectTargetVM so the user can review and untick
 * them before a group send. The sheet works on copies of those entries, so the view model is
 * untouched until confirm. On confirm, the view model is replaced with only the ticked friends,
 * the sheet closes and the listener receives the ticked rows. An add button closes the sheet and
 * opens the friend picker route instead. A shared runnable keeps the title count and the enabled
 * state of the confirm button in step with every toggle.
 */
package io.openim.android.ouicontact.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.AvatarImage;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 群发消息：底部 Sheet 展示已选好友并确认。
 */
public final class GroupMsgSendConfirmBottomSheet {

    private GroupMsgSendConfirmBottomSheet() {
    }

    public interface OnConfirmListener {
        void onConfirmed(List<MultipleChoice> selected);
    }

    /**
     * Returns without showing anything when the activity is finishing, when the view model lookup
     * throws, or when there is no friend entry to list.
     */
    public static void show(Activity activity, OnConfirmListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        SelectTargetVM vm;
        try {
            vm = Easy.find(SelectTargetVM.class);
        } catch (Exception e) {
            return;
        }
        // Rows are independent copies, so toggling in the sheet does not change the view model if
        // the sheet is closed without confirming.
        List<MultipleChoice> rows = copyFriendChoices(vm);
        if (rows.isEmpty()) {
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View sheet = LayoutInflater.from(activity)
            .inflate(io.openim.android.ouicontact.R.layout.bottom_sheet_group_msg_send_confirm, null);
        dialog.setContentView(sheet);

        TextView titleLine = sheet.findViewById(io.openim.android.ouicontact.R.id.titleLine);
        TextView btnConfirm = sheet.findViewById(io.openim.android.ouicontact.R.id.btnConfirm);
        RecyclerView recyclerView = sheet.findViewById(io.openim.android.ouicontact.R.id.recyclerView);

        // Runs once here to set the initial title and button state, and again after each toggle in
        // the adapter.
        Runnable updateConfirm = () -> updateConfirmState(rows, titleLine, activity, btnConfirm);
        updateConfirm.run();

        sheet.findViewById(io.openim.android.ouicontact.R.id.btnClose).setOnClickListener(v -> dialog.dismiss());
        sheet.findViewById(io.openim.android.ouicontact.R.id.btnAdd).setOnClickListener(
            v -> openFriendPicker(dialog, activity));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new ConfirmFriendAdapter(rows, updateConfirm));
        btnConfirm.setOnClickListener(
            v -> onConfirmClick(rows, vm, dialog, listener, v));

        // Sizing waits until the dialog is shown, because the sheet container it looks up may not
        // exist before that.
        dialog.setOnShowListener(d -> applyExpandedSheetHeight(activity, dialog, 0.88f));
        dialog.show();
    }

    /** BottomSheetClickListener 0: the close button. */
    static void dismissSheet(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /** BottomSheetShowListener 0: sized when shown. */
    static void onSheetShow(Activity activity, BottomSheetDialog dialog, android.content.DialogInterface d) {
        applyExpandedSheetHeight(activity, dialog, 0.88f);
    }

    /**
     * Group entries, null entries and entries with an empty key are skipped. For each remaining
     * entry, a new choice keeps the key, name, icon and selection flag.
     */
    private static List<MultipleChoice> copyFriendChoices(SelectTargetVM vm) {
        List<MultipleChoice> out = new ArrayList<>();
        if (vm.metaData.val() == null) {
            return out;
        }
        for (MultipleChoice ch : vm.metaData.val()) {
            if (ch == null || ch.isGroup || TextUtils.isEmpty(ch.key)) {
                continue;
            }
            MultipleChoice copy = new MultipleChoice(ch.key);
            copy.name = ch.name;
            copy.icon = ch.icon;
            copy.isSelect = ch.isSelect;
            copy.isGroup = false;
            out.add(copy);
        }
        return out;
    }

    /**
     * For example, 3 ticked rows put 3 into the title format and enable the button, while 0 ticked
     * rows disable it.
     */
    public static void updateConfirmState(List<MultipleChoice> rows,
        TextView titleLine, Activity activity, TextView btnConfirm) {
        int selected = countSelected(rows);
        titleLine.setText(activity.getString(
            io.openim.android.ouicore.R.string.group_msg_send_confirm_title_fmt, selected));
        btnConfirm.setEnabled(selected > 0);
    }

    private static int countSelected(List<MultipleChoice> rows) {
        int n = 0;
        for (MultipleChoice ch : rows) {
            if (ch != null && ch.isSelect) {
                n++;
            }
        }
        return n;
    }

    /**
     * The sheet is dismissed before navigating. The groupMsgSend flag is passed to the friend list
     * route.
     */
    private static void openFriendPicker(BottomSheetDialog dialog, Activity activity) {
        dialog.dismiss();
        ARouter.getInstance().build("/contact/AllFriendActivity")
                .withBoolean("groupMsgSend", true)
                .navigation(activity);
    }

    private static List<MultipleChoice> selectedRows(List<MultipleChoice> rows) {
        List<MultipleChoice> selected = new ArrayList<>();
        for (MultipleChoice ch : rows) {
            if (ch != null && ch.isSelect && !TextUtils.isEmpty(ch.key)) {
                selected.add(ch);
            }
        }
        return selected;
    }

    /**
     * A click with nothing ticked does nothing. Otherwise the view model is rewritten before the
     * dismiss and before the listener runs. The listener receives the sheet's own row objects, not
     * the new view-model entries.
     */
    public static void onConfirmClick(List<MultipleChoice> rows, SelectTargetVM vm,
        BottomSheetDialog dialog, OnConfirmListener listener, View v) {
        List<MultipleChoice> selected = selectedRows(rows);
        if (selected.isEmpty()) {
            return;
        }
        syncToSelectTargetVM(vm, rows);
        dialog.dismiss();
        listener.onConfirmed(selected);
    }

    /**
     * Replaces the view model's whole list. With rows A ticked and B unticked, the list afterwards
     * holds only a fresh copy of A, marked selected and not a group.
     */
    private static void syncToSelectTargetVM(SelectTargetVM vm, List<MultipleChoice> rows) {
        vm.metaData.val().clear();
        for (MultipleChoice ch : rows) {
            if (ch != null && ch.isSelect && !TextUtils.isEmpty(ch.key)) {
                MultipleChoice target = new MultipleChoice(ch.key);
                target.name = ch.name;
                target.icon = ch.icon;
                target.isSelect = true;
                target.isGroup = false;
                vm.metaData.val().add(target);
            }
        }
        // Notifies the view model's observers after the list changes in place.
        vm.metaData.update();
    }

    /**
     * Looks up the Material sheet container and, if it exists, gives it a transparent background,
     * so the inflated layout's own background is what shows.
     */
    public static void applyExpandedSheetHeight(Activity activity, BottomSheetDialog dialog, float ratio) {
        View sheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        sheet.setBackgroundResource(android.R.color.transparent);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        // The height is a share of the screen height. For example, 2000 px × 0.88 gives 1760 px.
        lp.height = (int) (dm.heightPixels * ratio);
        sheet.setLayoutParams(lp);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // The peek height equals the full height and the state is set to expanded, so the sheet
        // opens at full size. The skipCollapsed flag keeps it from stopping at a collapsed height.
        behavior.setPeekHeight(lp.height);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }

    /**
     * Binds the sheet's copied rows. Toggles act on the row objects held in the list that show()
     * also reads.
     */
    public static final class ConfirmFriendAdapter
        extends RecyclerView.Adapter<ConfirmFriendAdapter.Holder> {

        private final List<MultipleChoice> rows;
        private final Runnable onSelectionChanged;

        public ConfirmFriendAdapter(List<MultipleChoice> rows, Runnable onSelectionChanged) {
            this.rows = rows;
            this.onSelectionChanged = onSelectionChanged;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                io.openim.android.ouicontact.R.layout.item_group_broadcast_confirm_friend, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MultipleChoice ch = rows.get(position);
            holder.avatar.load(ch.icon, ch.name);
            holder.nickName.setText(ch.name);
            holder.select.setChecked(ch.isSelect);
            // Flips the flag on the shared row and the checkbox together, then calls back so the
            // title and confirm button recount.
            holder.item.setOnClickListener(v -> {
                ch.isSelect = !ch.isSelect;
                holder.select.setChecked(ch.isSelect);
                if (onSelectionChanged != null) {
                    onSelectionChanged.run();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return rows == null ? 0 : rows.size();
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            final View item;
            final CheckBox select;
            final AvatarImage avatar;
            final TextView nickName;

            public Holder(View v) {
                super(v);
                item = v.findViewById(io.openim.android.ouicontact.R.id.item);
                select = v.findViewById(io.openim.android.ouicontact.R.id.select);
                avatar = v.findViewById(io.openim.android.ouicontact.R.id.avatar);
                nickName = v.findViewById(io.openim.android.ouicontact.R.id.nickName);
            }
        }
    }
}
