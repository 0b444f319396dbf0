package app.chat.export;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * DownloadManager 未返回 URI 时的兜底：扫描下载目录中的 APK（如 ApkUpdateManager 内 searchDir 逻辑）。
 *
 * @see ApkUpdateManager#resolveApkUri
 */
public final class ApkFileFilter implements FilenameFilter {
    /**
     * Matches names ending in .apk in any letter case; a null name is rejected.
     */
    @Override
    public boolean accept(File file, String name) {
        return name != null && name.toLowerCase(Locale.ROOT).endsWith(".apk");
    }
}
