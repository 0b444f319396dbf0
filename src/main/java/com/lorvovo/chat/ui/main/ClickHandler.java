/*
 * Routes a view click to one screen action, chosen by the integer kind fixed at construction.
 * Target is cast to the owning adapter or activity, and data to the item the click concerns. Kind
 * 0 starts a voice call for the bound user. Kind 3 opens a favourited file from a cache keyed by
 * URL hash, or downloads it there first. The other kinds forward straight to methods on the
 * target. Each creator must pair a kind with matching target and data types, because a mismatch
 * only fails with a ClassCastException when the click happens.
 */
package com.lorvovo.chat.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.ui.MergeChatHistoryActivity;
import io.openim.android.ouiconversation.utils.MergeFileData;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.ChatFilePolicy;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.ProgressDialog;
import io.openim.android.ouigroup.ui.SuperGroupMemberActivity;
import io.openim.android.sdk.models.UserInfo;

import java.io.File;
import java.util.UUID;

import app.listeners.DialogCancelListener;
import app.listeners.DownloadFileConsumer;
import app.listeners.FileMessageInfo;
import app.moments.MyMomentsCallback2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Click listener that dispatches to one of several handlers selected by {@code kind}.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chosen by the creator. For example, SelectFriendAdapter passes 0, with itself as target and
     * the row's UserInfo as data.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public ClickHandler(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Kind 5, and any value not listed, falls to the default branch, which expects a
        // SuperGroupMemberActivity target and PopupWindow data.
        switch (this.kind) {
            case 0: {
                SelectFriendAdapter adapter = (SelectFriendAdapter) this.target;
                UserInfo info = (UserInfo) this.data;
                Context context = adapter.activity;
                // A null user or an empty user ID shows a toast instead, so no call is started
                // without an ID.
                if (info != null && !TextUtils.isEmpty(info.getUserID())) {
                    IMUtil.startSingleVoiceCall(context, info.getUserID());
                } else {
                    Toast.makeText(context, context.getString(R.string.call_cannot_start_no_user), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1:
                ((PostMomentActivity) this.target).setVisibility(0, (BottomPopDialog) this.data);
                return;
            case 2: {
                BlackListActivity.BlackListAdapter adapter = (BlackListActivity.BlackListAdapter) this.target;
                UserInfo info = (UserInfo) this.data;
                BlackListActivity.BlackListAdapter.ItemClickCallback listener = adapter.listener;
                // With no listener set, the click is ignored.
                if (listener != null) {
                    // The listener removes the user from the blacklist.
                    listener.onRemove(info);
                }
                return;
            }
            case 3: {
                MessageFavoriteDetailActivity activity = (MessageFavoriteDetailActivity) this.target;
                FileMessageInfo fileInfo = (FileMessageInfo) this.data;
                // A download is already running.
                if (activity.downloadCancellation != null) {
                    return;
                }
                // Only http and https URLs, compared case-insensitively, can be fetched. Any other
                // scheme, or a missing one (getScheme returns null), shows a toast and stops.
                Uri uri = Uri.parse(fileInfo.url);
                if (!"https".equalsIgnoreCase(uri.getScheme()) && !"http".equalsIgnoreCase(uri.getScheme())) {
                    Toast.makeText(activity,
                            "\u6587\u4ef6\u5730\u5740\u4e0d\u53ef\u7528\uff0c\u8bf7\u4ece\u539f\u804a\u5929\u91cd\u65b0\u6536\u85cf",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                File dir = new File(activity.getFilesDir(), "chat-files");
                // If the private chat-files folder neither exists nor can be created, the click
                // does nothing.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                String displayUrl = MediaUrlPolicy.forDisplay(fileInfo.url);
                // The cache name is the MD5 of the display URL, an underscore, then the safe form
                // of the file name. The same URL and name therefore map to the same file on every
                // click.
                File cachedFile = new File(dir, Common.md5(displayUrl) + "_" + ChatFilePolicy.safeName(fileInfo.fileName));
                // A cached file that exists and is non-empty is opened at once. A zero-length file
                // counts as absent and is downloaded again.
                if (cachedFile.isFile() && cachedFile.length() > 0L) {
                    try {
                        GetFilePathFromUri.openFile(activity, cachedFile.getAbsolutePath());
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity,
                                "\u8bf7\u5b89\u88c5\u652f\u6301\u6b64\u6587\u4ef6\u683c\u5f0f\u7684\u5e94\u7528\u540e\u67e5\u770b",
                                Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // Download into a temporary part file first.
                File partFile = new File(dir, cachedFile.getName() + "." + UUID.randomUUID() + ".part");
                Common.DownloadCancellation cancellation = new Common.DownloadCancellation();
                // Once stored on the activity, the cancellation makes the guard at the top of this
                // case reject further clicks. The dialog's cancel listener and both result
                // handlers receive this same object.
                activity.downloadCancellation = cancellation;
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setInfo("\u6b63\u5728\u4e0b\u8f7d\u6587\u4ef6");
                activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.setOnCancelListener(new DialogCancelListener(cancellation, 1));
                activity.progressDialog.show();
                // Results are observed on the main thread, where the handlers can update the
                // dialog and views.
                Observable<Boolean> download = Common.downloadFileToFile(displayUrl, partFile, cancellation)
                        .observeOn(AndroidSchedulers.mainThread());
                DownloadFileConsumer onSuccess = new DownloadFileConsumer(activity, cancellation, partFile, cachedFile);
                MyMomentsCallback2 onError = new MyMomentsCallback2(activity, partFile, 2, cancellation);
                // The completion action and the on-subscribe consumer are empty, so only success
                // and error are acted on.
                download.subscribe(new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                return;
            }
            case 4: {
                MessageFavoriteListActivity.FavoriteAdapter adapter = (MessageFavoriteListActivity.FavoriteAdapter) this.target;
                // Forwards the clicked favourite to the adapter's owning activity.
                adapter.activity.onItemClicked((MessageFavoriteItemVo) this.data);
                return;
            }
            case 6:
                ((MergeChatHistoryActivity) this.target).onFileClick((MergeFileData) this.data, view);
                return;
            default:
                SuperGroupMemberActivity.onPopupItemClick((SuperGroupMemberActivity) this.target, (PopupWindow) this.data, view);
        }
    }
}
