// Stand-in for Android-PickerView's PickerOptions (library not served): the settings a builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;

    public final int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public String textContentTitle = "";
    public String textContentCancel = "";
    public String textContentConfirm = "";
    public int option1;
    public int option2;
    public int option3;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int bgColorWheel = 0xFFFFFFFF;
    public int dividerColor = 0xFFD5D5D5;

    /**
     * In the library this constructor also sets a default layout resource chosen by the build
     * type, but this stub leaves layoutRes at 0 until setLayoutRes sets it.
     */
    public PickerOptions(int type) {
        this.type = type;
    }
}
