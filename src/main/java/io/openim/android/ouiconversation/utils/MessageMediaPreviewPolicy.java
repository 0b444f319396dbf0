package io.openim.android.ouiconversation.utils;

/**
 * 预览入口选择的纯函数策略（无 Android 依赖）。
 */
public final class MessageMediaPreviewPolicy {
    private MessageMediaPreviewPolicy() {
    }

    /**
     * @param contentType 消息内容类型
     * @return {@code true} 表示预览使用视频播放器（内容类型 104）
     */
    public static boolean shouldUseVideoPlayer(int contentType) {
        // Only content type 104 selects the video player; every other type returns false.
        return contentType == 104;
    }
}
