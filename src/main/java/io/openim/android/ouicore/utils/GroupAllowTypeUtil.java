package io.openim.android.ouicore.utils;

/**
 * 「是否允许」字段可能以 Integer 或枚举形式出现。
 * <p>
 * 语义约定：数字 {@code 0} 或枚举首项表示允许；其余为禁止。
 */
public final class GroupAllowTypeUtil {

    /**
     * Only the first declared enum constant counts as allowed, so reordering the constants changes
     * the meaning.
     */
    private GroupAllowTypeUtil() {}

    /**
     * 为 null 时按允许处理；既非数字也非枚举时同样按允许处理。
     */
    public static boolean isAllowed(Object allowTypeField) {
        if (allowTypeField == null) {
            return true;
        }
        if (allowTypeField instanceof Number) {
            return ((Number) allowTypeField).intValue() == 0;
        }
        if (allowTypeField instanceof Enum) {
            return ((Enum<?>) allowTypeField).ordinal() == 0;
        }
        return true;
    }

    /**
     * 写回 SDK 的数值：{@code 0} 允许、{@code 1} 禁止。
     */
    public static int toAllowTypeValue(boolean allowed) {
        // This mirrors the Number branch of isAllowed: false maps to 1, which isAllowed reads back
        // as forbidden.
        return !allowed ? 1 : 0;
    }
}
