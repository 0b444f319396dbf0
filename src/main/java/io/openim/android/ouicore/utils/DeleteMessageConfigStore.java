/*
 * Holds an in-memory, process-wide switch that the delete-message UI reads; it is not persisted.
 */
package io.openim.android.ouicore.utils;

/**
 * 删除消息「是否显示同时删除对端」的 UI 开关；未配置时显示第二项。
 */
public final class DeleteMessageConfigStore {

    private static volatile Boolean showAlsoDeleteRecipientOption;

    private DeleteMessageConfigStore() {
    }

    /**
     * @param value {@code true} 显示「同时删除对端」一项；{@code false} 仅保留「删除消息」一项
     */
    public static void setShowAlsoDeleteRecipientOption(boolean value) {
        showAlsoDeleteRecipientOption = value;
    }

    public static boolean shouldShowAlsoDeleteRecipientOption() {
        // Reads the volatile field once; null (never set) counts as true, so the option shows by
        // default.
        Boolean v = showAlsoDeleteRecipientOption;
        return v == null || v;
    }
}
