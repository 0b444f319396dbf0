/*
 * Turns a supplied file name into a single path component.
 */
package io.openim.android.ouicore.utils;

/**
 * 聊天文件名处理。
 */
public final class ChatFilePolicy {

    /**
     * 将路径分隔符与控制字符替换为下划线；空名或 "."、".." 时返回 "file"。
     */
    public static String safeName(String fileName) {
        if (fileName == null || fileName.trim().isEmpty()) {
            return "file";
        }
        // Slashes, backslashes and control characters become underscores, so "a/b\n" gives "a_b_";
        // trimming afterwards lets " .. " still reach the check below.
        String name = fileName.replaceAll("[\\\\/\\p{Cntrl}]", "_").trim();
        if (name.equals(".") || name.equals("..")) {
            return "file";
        }
        return name;
    }

    private ChatFilePolicy() {
    }
}
