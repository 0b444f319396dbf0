/*
 * Packs an integer kind and up to four untyped arguments into one Runnable, and run() casts the
 * arguments for that kind before acting. Kind 0 refreshes one moment item on MomentsActivity. Kind
 * 1 writes a chat export as a zip with one JSON entry under the cache directory. The other kinds
 * forward to static methods on other classes. Callers must pass the arguments in the order and
 * types the chosen branch casts, or run() throws ClassCastException.
 */
package app.moments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import app.chat.export.ChatExporter;

import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendImportGroupBottomSheet;
import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.FriendRemoval;
import io.openim.android.ouicore.utils.MessageReceiptStore;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.SignalingInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.lorvovo.chat.ui.main.SwitchRunnable;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 6 reaches the default branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public DispatchRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MomentsActivity momentsActivity = (MomentsActivity) this.arg1;
                LoginCertificate loginCertificate = (LoginCertificate) this.arg2;
                MomentItem momentItem = (MomentItem) this.arg3;
                MomentVo momentVo = (MomentVo) this.arg4;
                // The certificate is compared by reference, so the update applies only while the
                // exact certificate object the caller captured is still current and the activity
                // is alive; otherwise the result is dropped.
                if (BaseApp.inst().loginCertificate == loginCertificate && !momentsActivity.isDestroyed()) {
                    // Overwrites the existing item in place, so its position in the list is
                    // unchanged, then redraws the whole list.
                    momentItem.copyFrom(MomentVoHelper.toPostItem(momentVo));
                    momentsActivity.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 1:
                ChatExporter chatExporter = (ChatExporter) this.arg1;
                ChatExporter.ExportCallback exportCallback = (ChatExporter.ExportCallback) this.arg2;
                Context context = (Context) this.arg3;
                List list = (List) this.arg4;
                try {
                    chatExporter.notifyProgress(exportCallback, "正在生成备份文件…");
                    File file;
                    // The cache directory comes from the given context, else from the application
                    // instance, else from a fixed path; any failure from the application instance
                    // is swallowed so the fixed path still applies.
                    if (context != null) {
                        file = new File(context.getCacheDir(), "chat_backup");
                    } else {
                        File cacheDir = null;
                        try {
                            Context appContext = BaseApp.inst();
                            if (appContext != null) {
                                cacheDir = appContext.getCacheDir();
                            }
                        } catch (Throwable ignored) {
                        }
                        String cachePath = cacheDir != null ? cacheDir.getAbsolutePath() : "/data/data/com.lorvovo.chat/cache";
                        file = new File(cachePath, "chat_backup");
                    }
                    // The mkdirs result is unchecked; if the directory is still missing, opening
                    // the stream below throws and the outer catch reports it.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The name uses local time to the second, so two exports within one second
                    // share a name and the later one overwrites the earlier file.
                    String fileName = "backup_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".zip";
                    File backupFile = new File(file, fileName);
                    // The JSON is built before the file is opened, so a failure here creates no
                    // file.
                    String json = ChatExporter.buildExportJson(list);
                    FileOutputStream fileOutputStream = new FileOutputStream(backupFile);
                    try (ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream, StandardCharsets.UTF_8)) {
                        zipOutputStream.putNextEntry(new ZipEntry("backup.json"));
                        // The writer is only flushed, not closed, because closing it would close
                        // the zip stream before closeEntry; try-with-resources then closes the zip
                        // and its file stream.
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(zipOutputStream, StandardCharsets.UTF_8);
                        outputStreamWriter.write(json);
                        outputStreamWriter.flush();
                        zipOutputStream.closeEntry();
                    }
                    String absolutePath = backupFile.getAbsolutePath();
                    // Success is posted through the exporter's main handler, so onExported runs on
                    // that handler's thread, not on the one running this task.
                    chatExporter.mainHandler.post(() -> exportCallback.onExported(absolutePath));
                } catch (Throwable error) {
                    // Every failure, IO errors included, is reported with the throwable's message,
                    // or with a fixed fallback text when the message is null.
                    chatExporter.notifyError(exportCallback, error.getMessage() != null ? error.getMessage() : "打包失败");
                }
                break;
            case 2:
                CallingServiceImp.startCallActivity((CallingServiceImp) this.arg1, (SignalingInfo) this.arg2, (Context) this.arg3, (Intent) this.arg4);
                break;
            case 3:
                GroupMsgSendImportGroupBottomSheet.updateImportCount((Set) this.arg1, (Map) this.arg2, (TextView) this.arg3, (AllFriendActivity) this.arg4);
                break;
            case 4:
                MessageViewHolder.IMGView.showImage((MessageViewHolder.IMGView) this.arg1, (View) this.arg2, (String) this.arg3, (String) this.arg4);
                break;
            case 5:
                ChatActivity.updatePanelLayout((ChatActivity) this.arg1, (int[]) this.arg2, (int[]) this.arg3, (LinearLayout) this.arg4);
                break;
            case 6:
                FriendRemoval.deleteFriendGuarded((AtomicBoolean) this.arg1, (String) this.arg2, (OnBase) this.arg3, (String) this.arg4);
                break;
            default:
                // Unlike the other branches, the list comes from arg1 and the three strings from
                // arg2 to arg4.
                MessageReceiptStore.reportReadReceipts((String) this.arg2, (String) this.arg3, (String) this.arg4, (List) this.arg1);
                break;
        }
    }
}
