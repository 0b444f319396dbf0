package app.ui.listeners2;

import android.view.View;

import com.jieqiunvshen.app.R;

import java.lang.reflect.Method;

import picker.OnCountrySelectListener;

public final class OptionsClickListener implements View.OnClickListener {
    public final v2.c_2 picker;
    public final int defaultIndex;
    public final OnCountrySelectListener listener;

    public OptionsClickListener(v2.c_2 picker, int defaultIndex, TaggedCallback listener, View decorView) {
        this.picker = picker;
        this.defaultIndex = defaultIndex;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        v2.c_2 view = picker;
        int selected = defaultIndex;
        View optionsView = view.b(R.id.options1);
        // Read the wheel position reflectively; keep the initial index if that fails.
        if (optionsView != null) {
            try {
                Method m = optionsView.getClass().getMethod("getCurrentItem");
                selected = ((Integer) m.invoke(optionsView)).intValue();
            } catch (Exception ignored) {
            }
        }
        // The picker is closed only after the listener runs. The index is not range-checked here;
        // TaggedCallback.onCountrySelected does that.
        listener.onCountrySelected(selected);
        view.a();
    }
}
