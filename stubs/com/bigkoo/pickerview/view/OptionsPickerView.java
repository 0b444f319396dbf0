// Stand-in for Android-PickerView's OptionsPickerView (library not served): one wheel of options in the given layout.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private final List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options.context, options);
        contentView = LayoutInflater.from(context).inflate(options.layoutRes, dialogView, true);
        View title = findByName("tvTitle");
        if (title instanceof TextView) {
            ((TextView) title).setText(options.textContentTitle);
        }
        View submit = findByName("btnSubmit");
        View cancel = findByName("btnCancel");
        if (options.customListener == null) {
            if (submit instanceof TextView) {
                ((TextView) submit).setText(options.textContentConfirm);
            }
            if (cancel instanceof TextView) {
                ((TextView) cancel).setText(options.textContentCancel);
            }
        } else {
            options.customListener.customLayout(contentView);
        }
        if (submit != null) {
            submit.setTag(TAG_SUBMIT);
            if (options.customListener == null) {
                submit.setOnClickListener(this);
            }
        }
        if (cancel != null) {
            cancel.setTag(TAG_CANCEL);
            if (options.customListener == null) {
                cancel.setOnClickListener(this);
            }
        }
        for (String name : new String[]{"options1", "options2", "options3"}) {
            View v = findByName(name);
            if (v instanceof WheelView) {
                WheelView wheel = (WheelView) v;
                wheel.setBackgroundColor(options.bgColorWheel);
                wheel.setDividerColor(options.dividerColor);
                wheel.setTextColorCenter(options.textColorCenter);
                wheel.setTextColorOut(options.textColorOut);
            }
        }
    }

    private View findByName(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : contentView.findViewById(id);
    }

    public void setPicker(List<T> options1Items) {
        items.clear();
        items.addAll(options1Items);
        View v = findByName("options1");
        if (v instanceof WheelView) {
            ((WheelView) v).setItems(new ArrayList<Object>(items));
            ((WheelView) v).setCurrentItem(mPickerOptions.option1);
        }
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            View v = findByName("options1");
            int option1 = v instanceof WheelView ? ((WheelView) v).getCurrentItem() : mPickerOptions.option1;
            // Reports 0 for the second and third options and passes the first wheel as the view,
            // while the library reports all three wheels and the clicked button.
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, 0, 0, v);
        }
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }
}
