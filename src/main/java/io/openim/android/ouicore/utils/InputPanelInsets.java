/*
 * Gives how far the input panel exceeds the bottom system bar inset while the keyboard shows, e.g.
 * 300 and 48 give 252.
 */
package io.openim.android.ouicore.utils;

/** 键盘与聊天输入面板之间的系统栏遮挡量。 */
public final class InputPanelInsets {
    private InputPanelInsets() {
    }

    /**
     * 键盘或面板覆盖底部系统栏时只补差额；键盘未显示时为零。
     */
    public static int bottomOverlap(boolean imeVisible, int panelHeightPx,
                                    int bottomSystemBarInsetPx) {
        return imeVisible ? Math.max(0, panelHeightPx - bottomSystemBarInsetPx) : 0;
    }
}
