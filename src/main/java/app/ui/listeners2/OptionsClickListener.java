package app.ui.listeners2;

import android.view.View;

import com.jieqiunvshen.app.R;

import java.lang.reflect.Method;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;

public final class OptionsClickListener implements View.OnClickListener {
    public final BasePickerView picker;
    public final int defaultIndex;
    public final OnOptionsSelectListener listener;

    public OptionsClickListener(BasePickerView picker, int defaultIndex, OnOptionsSelectListener listener, View decorView) {
        this.picker = picker;
        this.defaultIndex = defaultIndex;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        BasePickerView view = picker;
        int selected = defaultIndex;
        View optionsView = view.findViewById(R.id.options1);
        // Read the wheel position reflectively; keep the initial index if that fails.
        if (optionsView != null) {
            try {
                Method m = optionsView.getClass().getMethod("getCurrentItem");
                selected = ((Integer) m.invoke(optionsView)).intValue();
            } catch (Exception ignored) {
            }
        }
        // The picker is closed only after the listener runs. The index is not range-checked here;
        // TaggedCallback.onOptionsSelect does that.
        listener.onOptionsSelect(selected, 0, 0, v);
        view.dismiss();
    }
}
