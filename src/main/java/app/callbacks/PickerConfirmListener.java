/*
 * Click handler for the picker's confirm action on the post screen. It reads the selected row of
 * the options1 wheel, reports that index to the select listener, and then dismisses the picker.
 */
package app.callbacks;

import android.view.View;

import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.jieqiunvshen.app.R;

import picker.BasePicker;
import picker.OptionsPicker;

import selection.OptionSelectListener;

public final class PickerConfirmListener implements View.OnClickListener {
    public final PostMomentActivity activity;
    public final OptionsPicker pickerController;
    public final OptionSelectListener selectListener;

    public PickerConfirmListener(PostMomentActivity activity, OptionsPicker pickerController,
                                 PermissionSelectListener selectListener, View view) {
        this.activity = activity;
        this.pickerController = pickerController;
        this.selectListener = selectListener;
    }

    @Override
    public final void onClick(View view) {
        BasePicker picker = pickerController;
        View options = picker.findViewById(R.id.options1);
        // If the picker has no options1 view, the index reported is 0.
        int currentItem = 0;
        if (options != null) {
            // 通过反射读取滚轮当前选中项，失败时使用当前权限类型
            try {
                // getCurrentItem is looked up by reflection on whatever class the view has; if the
                // call fails, the activity's permissionType is reported instead.
                currentItem = (Integer) options.getClass().getMethod("getCurrentItem").invoke(options);
            } catch (Exception e) {
                currentItem = activity.permissionType;
            }
        }
        selectListener.onSelected(currentItem);
        picker.dismiss();
    }
}
