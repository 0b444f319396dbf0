/*
 * Confirm-button listener for an options picker. It reads the current index of the picker's first
 * column, passes that index to the select listener, and then dismisses the picker.
 */
package app.listeners;

import android.view.View;

import com.jieqiunvshen.app.R;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

public final class PickerConfirmClickListener implements View.OnClickListener {

    public final OptionsPickerView picker;
    /**
     * Fallback index used whenever the first column cannot be read.
     */
    public final int defaultIndex;
    public final OnOptionsSelectListener listener;

    public PickerConfirmClickListener(OptionsPickerView optionsPicker, int defaultIndex, GenderSelectCallback selectCallback, View view) {
        this.picker = optionsPicker;
        this.defaultIndex = defaultIndex;
        this.listener = selectCallback;
    }

    @Override
    public final void onClick(View view) {
        int index;
        BasePickerView picker = this.picker;
        View optionsView = picker.findViewById(R.id.options1);
        // The selected index is read reflectively; the default index is used when that fails.
        if (optionsView != null) {
            try {
                // A null return also ends up at the default, because unboxing it throws inside the
                // try.
                index = (Integer) optionsView.getClass().getMethod("getCurrentItem").invoke(optionsView);
            } catch (Exception e) {
                index = defaultIndex;
            }
        } else {
            index = defaultIndex;
        }
        // Example: with no options1 view and defaultIndex 1, this calls onOptionsSelect(1, 0, 0,
        // view); the other two columns are always reported as 0.
        listener.onOptionsSelect(index, 0, 0, view);
        // Dismissal comes after the listener, so the picker is still showing while the selection
        // is applied.
        picker.dismiss();
    }
}
