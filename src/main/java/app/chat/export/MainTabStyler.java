/*
 * Styles the main screen's bottom tab bar, resolving colors and selectors against the given
 * activity so they come from that activity's resources. The four tabs, men1 to men4, share one
 * text color selector and each gets its own top icon. The bar and the system navigation bar share
 * one background color.
 */
package app.chat.export;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorvovo.chat.databinding.ActivityMainBinding;
import com.jieqiunvshen.app.R;

/**
 * 主 Tab 区域 UI 资源统一应用：以当前 Activity 解析颜色与 selector，并应用到底部 Tab 与导航栏。
 */
public final class MainTabStyler {

    public static void styleBottomTabs(@NonNull Activity activity, @Nullable ActivityMainBinding binding) {
        // Does nothing until a binding exists.
        if (binding == null) {
            return;
        }
        
        // 获取资源颜色和 selector
        int col_bgColor = ContextCompat.getColor(activity, R.color.main_tab_bar_bg);
        int col_dividerColor = ContextCompat.getColor(activity, R.color.divider_line);
        
        // 设置 bottomArea 背景色
        binding.bottomArea.setBackgroundColor(col_bgColor);
        
        // 设置 divider 背景色（divider 是 bottomArea 的子 View）
        View divider = binding.bottomArea.findViewById(R.id.divider);
        // The divider is looked up by ID inside bottomArea and may be absent, so it is
        // null-checked.
        if (divider != null) { divider.setBackgroundColor(col_dividerColor); }
        ColorStateList col_colorStateList = ContextCompat.getColorStateList(
                activity, R.color.selector_tab_txt_color);

        // message: selector_bar_message
        TextView col_men1 = binding.men1;
        // If the selector cannot be resolved, the text colors are left unchanged, but the icons
        // are still set.
        if (col_colorStateList != null) {
            col_men1.setTextColor(col_colorStateList);
        }
        // The icon sits above the label: the arguments are left, top, right and bottom, and 0
        // means no drawable.
        col_men1.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.selector_bar_message, 0, 0);

        // contact: selector_bar_friend
        TextView col_men2 = binding.men2;
        if (col_colorStateList != null) {
            col_men2.setTextColor(col_colorStateList);
        }
        col_men2.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.selector_bar_friend, 0, 0);

        // call: selector_bar_call
        TextView col_men3 = binding.men3;
        if (col_colorStateList != null) {
            col_men3.setTextColor(col_colorStateList);
        }
        col_men3.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.selector_bar_call, 0, 0);

        // profile: selector_bar_own
        TextView col_men4 = binding.men4;
        if (col_colorStateList != null) {
            col_men4.setTextColor(col_colorStateList);
        }
        col_men4.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.selector_bar_own, 0, 0);

        // 设置系统导航栏颜色
        Window window = activity.getWindow();
        // The navigation bar takes the same color as the tab background.
        if (window != null) {
            window.setNavigationBarColor(col_bgColor);
        }
    }
}
