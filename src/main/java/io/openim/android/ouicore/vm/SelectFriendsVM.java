/*
 * Static handlers bound to the selected-friends bar and its pop-up. They receive the binding and
 * the current selection, refresh the shown count, and enable submit only when something is picked.
 * They also close the bottom dialog on a menu click and flip a clicked control's selected state.
 */
package io.openim.android.ouicore.vm;

import android.content.Context;
import android.view.View;

import java.util.List;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.databinding.LayoutPopSelectedFriendsBinding;
import io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding;
import io.openim.android.ouicore.widget.BottomPopDialog;

/** The selected-friends bar and its pop-up list: shows how many are picked. */
public class SelectFriendsVM extends BaseViewModel<IView> {

    /** A menu entry of the bottom dialog was clicked: the dialog closes. */
    public static void onDialogMenuClick(BottomPopDialog dialog, View v) {
        dialog.dismiss();
    }

    /** The selection changed: the bar shows the count; submitting needs at least one. */
    public static void e(LayoutSelectedFriendsBinding binding, Context context, List<?> selected) {
        // A null selection counts as zero, which leaves submit disabled.
        int n = selected == null ? 0 : selected.size();
        binding.selectNum.setText(String.valueOf(n));
        binding.submit.setEnabled(n > 0);
    }

    /** The selection changed: the pop-up list shows the count. */
    public static void b(LayoutPopSelectedFriendsBinding binding, Context context, List<?> selected) {
        binding.selectedNum.setText(String.valueOf(selected == null ? 0 : selected.size()));
        // The whole list is redrawn because the change is not itemised; nothing happens before an
        // adapter is attached.
        if (binding.recyclerView.getAdapter() != null) binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The select control was clicked: it toggles its selected state. */
    public static void onSelectClick(SelectFriendsVM vm, View v) {
        // Only the view's visual state flips; no selection list is changed here.
        v.setSelected(!v.isSelected());
    }
}
