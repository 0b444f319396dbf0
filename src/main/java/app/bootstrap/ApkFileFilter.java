/*
 * Accepts file names ending in ".apk" in any letter case, for listing APK files in a directory.
 */
package app.bootstrap;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * APK 文件过滤：扩展名 .apk，忽略大小写
 */
public final class ApkFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        // Lowercasing with Locale.ROOT keeps the check independent of the device locale; a null
        // name is rejected.
        return name != null && name.toLowerCase(Locale.ROOT).endsWith(".apk");
    }
}
