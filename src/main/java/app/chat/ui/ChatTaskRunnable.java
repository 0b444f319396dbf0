/*
 * Carries up to four untyped arguments plus a kind code and, when run, casts them back to the
 * types that kind expects. Kind 2 writes the given list as JSON into a zip with a timestamped name
 * under a cache subdirectory. It then posts the file path, or an error, to the exporter's
 * callback. Kind 0 builds a group avatar bitmap for a search result row and posts it with the
 * row's holder to the adapter's main handler. The general constructor lets callers pick any kind,
 * while the two typed constructors fix kind to 1 and 2.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.bootstrap.ChatExporter;
import app.bootstrap.ChatExporter.ExportCallback;
import app.callback.ViewUpdateRunnable;

import com.lorvovo.chat.ui.main.DispatchRunnable;
import com.lorvovo.chat.ui.search.GroupMemberAvatarCallback;
import com.lorvovo.chat.ui.search.GroupSearchAdapter;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.GroupAvatarComposer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Runs one of several background tasks, selected by kind. */
public final class ChatTaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Each branch casts owner, items, extra and text to the types it
     * expects, so passing the wrong types fails with ClassCastException at run time, not at
     * construction.
     */
    public final int kind;
    public final Object owner;
    public final Object items;
    public final Object extra;
    public final Object text;

    /**
     * Argument order differs from field order: extra comes second and items third.
     */
    public ChatTaskRunnable(final Object owner, final Object extra, final Object items, final Object text, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.items = items;
        this.text = text;
    }

    /**
     * Fixes kind to 1 for a MessageFavoriteListActivity owner with two lists and a string.
     */
    public ChatTaskRunnable(final MessageFavoriteListActivity owner, final ArrayList items, final ArrayList extra, final String text) {
        kind = 1;
        this.owner = owner;
        this.items = items;
        this.extra = extra;
        this.text = text;
    }

    /**
     * The Context arrives in text and may be null, in which case run falls back to BaseApp's cache
     * directory or a fixed path.
     */
    public ChatTaskRunnable(final ChatExporter owner, final ChatExporter.ExportCallback extra, final Context text, final List items) {
        kind = 2;
        this.owner = owner;
        this.extra = extra;
        this.text = text;
        this.items = items;
    }

    @Override
    public final void run() {
        // Copies the fields into locals. avatar and context start null and are filled only on some
        // paths below.
        final int kind = this.kind;
        Object avatar = null;
        Object context = null;
        final Object text = this.text;
        final Object items = this.items;
        final Object extra = this.extra;
        final Object owner = this.owner;
        switch (kind) {
            case 2: {
                final ChatExporter chatExporter = (ChatExporter)owner;
                final ExportCallback exportCallback = (ExportCallback)extra;
                final Context context2 = (Context)text;
                final List list2 = (List)items;
                // Throws NullPointerException right away if owner is null, before any progress is
                // reported.
                chatExporter.getClass();
                try {
                    chatExporter.reportProgress(exportCallback, "\u6b63\u5728\u751f\u6210\u5907\u4efd\u6587\u4ef6\u2026");
                    File dir;
                    // Prefers the passed context's cache dir. Without a context, BaseApp's cache
                    // dir is tried and, failing that, a fixed cache path.
                    if (context2 != null) {
                        dir = new File(context2.getCacheDir(), "chat_backup");
                    }
                    else {
                        // Any failure from BaseApp.inst or getCacheDir is swallowed, so the fixed
                        // path is used instead.
                        try {
                            final BaseApp inst = BaseApp.inst();
                            if (inst != null) {
                                context = inst.getCacheDir();
                            }
                        }
                        catch (final Throwable t) {}
                        final String absolutePath = (context != null) ? ((File)context).getAbsolutePath() : "/data/data/com.lorvovo.chat/cache";
                        dir = new File(absolutePath, "chat_backup");
                    }
                    // mkdirs also creates missing parents. If creation fails, opening the file
                    // below throws and the catch reports it.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The name is backup_ plus the time to the second. Two exports in the same
                    // second get the same name, and the later one overwrites the earlier.
                    final String string = "backup_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".zip";
                    final File file = new File(dir, string);
                    // Building the JSON before opening the file means a failure here leaves no
                    // partial zip behind.
                    final String exportJson = ChatExporter.buildExportJson(list2);
                    // Resources close in reverse order, so the zip stream writes its central
                    // directory before the file stream closes. The path is posted only after both
                    // are closed.
                    try (final FileOutputStream fileOutputStream = new FileOutputStream(file);
                         final ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream, StandardCharsets.UTF_8)) {
                        zipOutputStream.putNextEntry(new ZipEntry("backup.json"));
                        // The writer is flushed rather than closed, because closing it would also
                        // close the zip stream before closeEntry. Without the flush, its buffered
                        // characters would never reach the entry.
                        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(zipOutputStream, StandardCharsets.UTF_8);
                        outputStreamWriter.write(exportJson);
                        outputStreamWriter.flush();
                        zipOutputStream.closeEntry();
                    }
                    // Success goes to the exporter's main handler as a DispatchRunnable carrying
                    // the callback and the absolute path of the finished zip.
                    chatExporter.mainHandler.post(new DispatchRunnable(11, exportCallback, file.getAbsolutePath()));
                }
                catch (final Throwable t2) {
                    // Errors are reported with the Throwable's message, or with a fixed text when
                    // that message is null.
                    if (t2.getMessage() != null) {
                        final String message = t2.getMessage();
                        chatExporter.reportError(exportCallback, message);
                    }
                    else {
                        chatExporter.reportError(exportCallback, "\u6253\u5305\u5931\u8d25");
                    }
                }
                break;
            }
            case 0: {
                final GroupMemberAvatarCallback groupMemberAvatarCallback = (GroupMemberAvatarCallback)owner;
                final GroupSearchAdapter.GroupViewHolder groupViewHolder = (GroupSearchAdapter.GroupViewHolder)extra;
                final List list5 = (List)items;
                final String s2 = (String)text;
                groupMemberAvatarCallback.getClass();
                // Takes the application context from the row's avatar view to pass to the
                // composer.
                final Context applicationContext = groupViewHolder.avatar.getContext().getApplicationContext();
                final GroupSearchAdapter groupSearchAdapter = groupMemberAvatarCallback.adapter;
                final int mAvatarSize = groupSearchAdapter.avatarSize;
                // With a non-positive avatarSize no bitmap is made and avatar stays null, but the
                // update is still posted below.
                if (mAvatarSize > 0) {
                    Bitmap composeGroupAvatar;
                    // A null or empty member list, or a composer that returns null, yields a
                    // square placeholder of avatarSize filled with one fixed color.
                    if (list5 != null && !list5.isEmpty()) {
                        composeGroupAvatar = GroupAvatarComposer.composeGroupAvatar(applicationContext.getApplicationContext(), list5, mAvatarSize);
                        if (composeGroupAvatar == null) {
                            composeGroupAvatar = Bitmap.createBitmap(mAvatarSize, mAvatarSize, Bitmap.Config.ARGB_8888);
                            new Canvas(composeGroupAvatar).drawColor(-1513240);
                        }
                    }
                    else {
                        composeGroupAvatar = Bitmap.createBitmap(mAvatarSize, mAvatarSize, Bitmap.Config.ARGB_8888);
                        new Canvas(composeGroupAvatar).drawColor(-1513240);
                    }
                    avatar = composeGroupAvatar;
                }
                // Posts the text, the holder and the bitmap (which may be null) to the adapter's
                // main handler.
                groupSearchAdapter.mainHandler.post(new ViewUpdateRunnable(s2, groupViewHolder, 1, avatar));
                break;
            }
        }
    }
}
