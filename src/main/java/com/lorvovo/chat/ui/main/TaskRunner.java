package com.lorvovo.chat.ui.main;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentLikeUserVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.google.firebase.messaging.ImageDownload;
import com.jieqiunvshen.app.R;
import com.vanniktech.emoji.internal.Utils;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener._AdvanceMsgListener;
import io.openim.android.sdk.listener._ConversationListener;
import io.openim.android.sdk.listener._FriendshipListener;
import io.openim.android.sdk.listener._GroupListener;
import io.openim.android.sdk.listener._UserListener;
import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.utils.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import comparators.MapSendTimeComparator;
import downloads.ImageDownloadCallback;
import handlers.ToastRunnable;
import app.moments.DialogDismissListener;
import app.moments.ForwardClickListener;
import app.moments.MomentItem;
import app.moments.MomentTextItem;
import app.tasks.DispatchRunnable;

/**
 * Runnable that dispatches to one of several tasks selected by {@code kind}.
 */
public final class TaskRunner implements Runnable {
    /**
     * The kind value fixes how target and data are cast; kinds above 23 all fall into the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public TaskRunner(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CallHistoryLoadCallback callback = (CallHistoryLoadCallback) this.target;
                AtomicInteger pending = (AtomicInteger) this.data;
                // Refresh once the last pending load has finished.
                if (pending.decrementAndGet() == 0) {
                    CallHistoryFragment fragment = callback.fragment;
                    // A fragment without a context is no longer attached, so sorting and redrawing
                    // are skipped.
                    if (fragment.getContext() != null) {
                        fragment.callRecords.sort(new MapSendTimeComparator(1));
                        fragment.recentRecords.sort(new RecordComparator(1));
                        fragment.refreshRecords();
                    }
                }
                return;
            }
            case 1: {
                FriendMomentsActivity activity = (FriendMomentsActivity) this.target;
                LoginCertificate certificate = (LoginCertificate) this.data;
                // The certificate is compared by identity. If the login changed after the request
                // began, or the activity is gone, the result is dropped.
                if (BaseApp.inst().loginCertificate == certificate && !activity.isDestroyed()) {
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity,
                            "\u70b9\u8d5e\u72b6\u6001\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2:
                MomentDetailActivity.onCommentSent((MomentDetailActivity) this.target, (MomentCommentVo) this.data);
                return;
            case 3: {
                MomentDetailActivity activity = (MomentDetailActivity) this.target;
                Boolean liked = (Boolean) this.data;
                activity.cancelWaiting();
                activity.moment.liked = liked;
                LoginCertificate certificate = BaseApp.inst().loginCertificate;
                String nickname = certificate != null ? certificate.nickname : null;
                // A fixed label stands in when no nickname is known. It is also the name removal
                // looks for.
                if (nickname == null) {
                    nickname = "\u6211";
                }
                String faceURL = certificate != null ? certificate.faceURL : null;
                if (liked) {
                    MomentItem moment = activity.moment;
                    if (moment.likeNames == null) {
                        moment.likeNames = new ArrayList<>();
                    }
                    if (moment.likeAvatars == null) {
                        moment.likeAvatars = new ArrayList<>();
                    }
                    // Likes are matched by nickname. The four lists stay index-aligned by
                    // inserting at position 0 in each, and a nickname already present is not added
                    // again.
                    if (!moment.likeNames.contains(nickname)) {
                        moment.likeNames.add(0, nickname);
                        // Empty strings stand in for a missing avatar or user ID so every list
                        // keeps the same length. The like object below keeps nulls instead.
                        moment.likeAvatars.add(0, faceURL != null ? faceURL : "");
                        if (moment.likeUserIds == null) {
                            moment.likeUserIds = new ArrayList<>();
                        }
                        String userId = "";
                        if (certificate != null && certificate.userID != null) {
                            userId = certificate.userID;
                        }
                        List likeUserIds = moment.likeUserIds;
                        likeUserIds.add(0, userId);
                        if (moment.likeUsers == null) {
                            moment.likeUsers = new ArrayList<>();
                        }
                        MomentLikeUserVo vo = new MomentLikeUserVo();
                        vo.setNickname(nickname);
                        vo.setAvatarUrl(faceURL);
                        vo.setChatUserId(certificate != null ? certificate.userID : null);
                        List likeUsers = moment.likeUsers;
                        likeUsers.add(0, vo);
                    }
                } else {
                    MomentItem moment = activity.moment;
                    List<String> likeNames = moment.likeNames;
                    // The entry is removed at the nickname's index from each parallel list, but
                    // only where that list exists and is long enough to hold the index.
                    int index = likeNames != null ? likeNames.indexOf(nickname) : -1;
                    if (index >= 0) {
                        moment.likeNames.remove(index);
                        List<String> likeAvatars = moment.likeAvatars;
                        if (likeAvatars != null && index < likeAvatars.size()) {
                            moment.likeAvatars.remove(index);
                        }
                        List likeUserIds = moment.likeUserIds;
                        if (likeUserIds != null && index < likeUserIds.size()) {
                            moment.likeUserIds.remove(index);
                        }
                        List likeUsers = moment.likeUsers;
                        if (likeUsers != null && index < likeUsers.size()) {
                            moment.likeUsers.remove(index);
                        }
                    }
                }
                // Likes are redrawn after both a like and an unlike, even when nothing changed.
                activity.renderLikes();
                return;
            }
            case 4: {
                MomentsActivity activity = (MomentsActivity) this.target;
                MomentItem moment = (MomentItem) this.data;
                CommonDialog dialog = new CommonDialog(activity).atShow();
                dialog.getMainView().tips.setText(R.string.moments_delete_confirm);
                dialog.getMainView().cancel.setOnClickListener(new DialogDismissListener(dialog, 0));
                dialog.getMainView().confirm.setOnClickListener(new ForwardClickListener(activity, dialog, 0, moment));
                return;
            }
            case 5: {
                MomentsActivity activity = (MomentsActivity) this.target;
                AppApiResult result = (AppApiResult) this.data;
                if (result != null && result.isSuccess() && result.getData() != null) {
                    ProfileData profile = (ProfileData) result.getData();
                    ArrayList items = activity.items;
                    // Profile data is applied only when the first item is the MomentTextItem
                    // header; otherwise the result is ignored.
                    if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                        MomentTextItem header = (MomentTextItem) items.get(0);
                        String personalSignature = profile.getPersonalSignature();
                        // Signatures are trimmed, and blank ones become null. For example, "  hi "
                        // becomes "hi", and "   " becomes null.
                        String signature = personalSignature != null ? personalSignature.trim() : null;
                        header.signature = signature;
                        if (TextUtils.isEmpty(signature)) {
                            header.signature = null;
                        }
                        String momentCover = profile.getMomentCover();
                        // An empty cover leaves the current cover as it is rather than clearing
                        // it.
                        if (!TextUtils.isEmpty(momentCover)) {
                            activity.applyCover(momentCover);
                            header.coverUrl = momentCover;
                        }
                        // Only the header row at position 0 is rebound.
                        activity.adapter.notifyItemChanged(0);
                    }
                }
                return;
            }
            case 6: {
                BaseActivity activity = (PostMomentActivity) this.target;
                Throwable error = (Throwable) this.data;
                activity.cancelWaiting();
                // A null error adds nothing after the prefix.
                activity.toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25: " + (error != null ? error.getMessage() : ""));
                return;
            }
            case 7:
                ChatBackgroundActivity.onUploadFailed((ChatBackgroundActivity) this.target, (Throwable) this.data);
                return;
            case 8: {
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) this.target;
                Runnable next = (Runnable) this.data;
                activity.cancelWaiting();
                // The follow-up runs only after waiting is cleared and the bitmap is released; a
                // null follow-up is skipped.
                activity.releaseBitmap();
                if (next != null) {
                    next.run();
                }
                return;
            }
            case 9: {
                ChatRestoreActivity activity = (ChatRestoreActivity) this.target;
                String url = (String) this.data;
                // This branch does blocking network and file I/O, so it has to run off the main
                // thread. Every UI update is posted through runOnUiThread.
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    // Connecting may take up to 15 s; each read may then wait up to 60 s.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(60000);
                    connection.connect();
                    // Any status other than 200 is treated as failure before anything is written.
                    if (connection.getResponseCode() != 200) {
                        activity.runOnUiThread(new DispatchRunnable(activity, 11));
                        return;
                    }
                    File dir = new File(activity.getCacheDir(), "chat_restore");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Timestamped names keep separate restores from overwriting earlier archives.
                    File zipFile = new File(dir, "restore_" + System.currentTimeMillis() + ".zip");
                    try (InputStream inputStream = connection.getInputStream()) {
                        try (FileOutputStream outputStream = new FileOutputStream(zipFile)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, read);
                            }
                        }
                    }
                    File extractDir = new File(dir, "extract_" + System.currentTimeMillis());
                    extractDir.mkdirs();
                    // The trailing separator keeps a sibling folder from passing the prefix test.
                    // With a root of "/c/extract_1/", the path "/c/extract_10/a" does not match.
                    String extractRoot = extractDir.getCanonicalPath() + File.separator;
                    try (ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipFile), StandardCharsets.UTF_8)) {
                        ZipEntry entry;
                        while ((entry = zipStream.getNextEntry()) != null) {
                            File entryFile = new File(extractDir, entry.getName());
                            // Skip entries that would land outside the extraction directory.
                            if (!entryFile.getCanonicalPath().startsWith(extractRoot)) {
                                zipStream.closeEntry();
                                continue;
                            }
                            if (entry.isDirectory()) {
                                entryFile.mkdirs();
                            } else {
                                // Parent folders are created for file entries whose directory
                                // entry is missing or comes later in the archive.
                                entryFile.getParentFile().mkdirs();
                                try (FileOutputStream entryStream = new FileOutputStream(entryFile)) {
                                    byte[] buffer = new byte[8192];
                                    int read;
                                    while ((read = zipStream.read(buffer)) > 0) {
                                        entryStream.write(buffer, 0, read);
                                    }
                                }
                            }
                            zipStream.closeEntry();
                        }
                    }
                    String absolutePath = extractDir.getAbsolutePath();
                    activity.runOnUiThread(new ToastRunnable(7, activity, absolutePath));
                    return;
                } catch (Throwable e) {
                    // Any failure, whether from the network, the disk or the archive, ends in a
                    // posted UI callback; nothing is rethrown from this runnable.
                    activity.runOnUiThread(new androidx.activity.l_2(activity, 11));
                }
                return;
            }
            case 10: {
                RealNameActivity activity = (RealNameActivity) this.target;
                Throwable error = (Throwable) this.data;
                activity.cancelWaiting();
                // A null error falls back to the generic send-failure text.
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.send_fail));
                return;
            }
            case 11:
                ImageDownload.a((ImageDownload) this.target, (ImageDownloadCallback) this.data);
                return;
            case 12:
                Utils.a((PopupWindow) this.target, (Point) this.data);
                return;
            case 13:
                CallingServiceImp.o((CallingServiceImp) this.target, (CallDialog) this.data);
                return;
            case 14:
                ChatActivity.g0((ChatActivity) this.target, (Pair) this.data);
                return;
            case 15:
                ChatSearchContentActivity.i((ChatSearchContentActivity) this.target, (String) this.data);
                return;
            case 16:
                ChatVM.h((ChatVM) this.target, (Message) this.data);
                return;
            case 17:
                _AdvanceMsgListener.b((_AdvanceMsgListener) this.target, (Message) this.data);
                return;
            case 18:
                _ConversationListener.c((_ConversationListener) this.target, (List) this.data);
                return;
            case 19:
                _FriendshipListener.e((_FriendshipListener) this.target, (BlacklistInfo) this.data);
                return;
            case 20:
                _FriendshipListener.a((_FriendshipListener) this.target, (FriendApplicationInfo) this.data);
                return;
            case 21:
                _GroupListener.a((_GroupListener) this.target, (GroupMembersInfo) this.data);
                return;
            case 22:
                _GroupListener.e((_GroupListener) this.target, (GroupApplicationInfo) this.data);
                return;
            case 23:
                _UserListener.b((_UserListener) this.target, (String) this.data);
                return;
            default:
                CommonUtil.b((OnBase) this.target, (Exception) this.data);
        }
    }
}
