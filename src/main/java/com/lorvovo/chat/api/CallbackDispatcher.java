/*
 * Packs many small RxJava and UI callbacks into one class: each instance stores an action number
 * plus an untyped target and argument, and the callback interface it is used through casts those
 * two objects and forwards them. accept, onFinish and subscribe switch on the action, while apply,
 * onGranted and run ignore it. The draft-saving run copies attachments into a new folder, stores
 * the draft as JSON in shared preferences, and only then deletes the previous draft's files.
 */
package com.lorvovo.chat.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorvovo.chat.api.moment.MomentUserListResult;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.api.profile.QrAddCheckVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.ScanQrActivity;
import com.google.gson.Gson;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;
import io.openim.android.ouigroup.ui.v3.GroupMemberMuteListActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.SignalingInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.moments.MomentItem;
import app.moments.MomentTaskRunner;
import app.moments.MomentsUpdateRunnable;

import app.chat.export.SmsCodeSender;

import network.RequestManager;

import profile.SingleUserInfoListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Nothing ties the action to the interface in use, so callers must pair them. An action a method
 * has no case for falls into that method's default branch, whose casts throw ClassCastException if
 * target and argument are of other types.
 */
public final class CallbackDispatcher implements Consumer, Function, Action, ObservableOnSubscribe, HasPermissions.OnGrantedListener, GroupMemberVM.OnFinishListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public CallbackDispatcher(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object value) throws Exception {
        int a = this.action;
        Object t = this.target;
        Object arg = this.argument;
        switch (a) {
            case 0: {
                SessionProfileRefresh.deliverIfCurrent((ImSessionScope) t, (Consumer) arg, (ProfileData) value);
                break;
            }
            case 1: {
                FriendMomentsActivity activity = (FriendMomentsActivity) t;
                List list = (List) arg;
                MomentUserListResult result = (MomentUserListResult) value;
                // The result reaches the activity through runOnUiThread, since this consumer may
                // run off the main thread and views may only be touched on it.
                activity.runOnUiThread(new MomentsUpdateRunnable(activity, list, 0, result));
                break;
            }
            case 3: {
                MyMomentsActivity activity = (MyMomentsActivity) t;
                Long momentId = (Long) arg;
                // The emitted value is ignored; only the moment id captured at construction
                // reaches the UI-thread task.
                activity.runOnUiThread(new MomentTaskRunner(6, activity, momentId));
                break;
            }
            case 5: {
                ScanQrActivity.handleQrCheckResult((ScanQrActivity) t, (String) arg, (QrAddCheckVo) value);
                break;
            }
            default: {
                // This branch works as an error consumer. The optional onDone runs first, then the
                // callback gets the throwable's message, which is null for throwables created
                // without one. A null callback would throw here.
                Runnable onDone = (Runnable) t;
                SmsCodeSender.SmsRequestCallback callback = (SmsCodeSender.SmsRequestCallback) arg;
                Throwable error = (Throwable) value;
                if (onDone != null) {
                    onDone.run();
                }
                callback.onError(error.getMessage());
                break;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        LoginCertificate certificate = (LoginCertificate) this.target;
        MomentItem item = (MomentItem) this.argument;
        Boolean hidden = (Boolean) value;
        Observable<MomentVo> result;
        // A login that is no longer current gets an empty stream instead of a request
        if (BaseApp.inst().loginCertificate != certificate) {
            result = Observable.empty();
        } else {
            // The item changes only when the login still matches, and it changes before the fetch
            // for its postId starts.
            item.hidden = hidden;
            result = RequestManager.getInstance().fetchMoment(item.postId);
        }
        return result;
    }

    @Override
    public final void onFinish(Activity activity) {
        switch (this.action) {
            case 11: {
                GroupMaterialActivity.n((GroupMaterialActivity) this.target, (GroupMemberVM) this.argument, activity);
                break;
            }
            default: {
                GroupMemberMuteListActivity.h((GroupMemberMuteListActivity) this.target, (GroupMemberVM) this.argument, activity);
                break;
            }
        }
    }

    @Override
    public final void onGranted() {
        CallDialog.d((CallDialog) this.target, (SignalingInfo) this.argument);
    }

    // Copies the draft's attachments into a fresh directory; the directory is removed again if saving fails
    @Override
    public final void run() throws IOException {
        Object t = this.target;
        Object param = this.argument;
        PostMomentActivity activity = (PostMomentActivity) t;
        PostDraftStore.PostDraft draft = (PostDraftStore.PostDraft) param;
        Context context = activity.getApplicationContext();
        // A random UUID folder under the app's files directory keeps each save apart, so the
        // previous draft's files stay untouched until the new draft is stored.
        File dir = new File(context.getFilesDir(), "moment-drafts/" + UUID.randomUUID());
        // mkdirs also returns false when the folder already exists, so nothing is copied unless a
        // new folder was made.
        if (!dir.mkdirs()) {
            throw new IOException("无法创建草稿目录");
        }
        PostDraftStore.PostDraft copy = new PostDraftStore.PostDraft();
        copy.content = draft.content;
        copy.mediaType = draft.mediaType;
        try {
            Iterator it = draft.imagePaths.iterator();
            for (; it.hasNext(); ) {
                String next = (String) it.next();
                // Photos are named by how many are already copied: the first is photo0, the second
                // photo1, and so on.
                String copied = PostDraftStore.copyAttachmentToFile(context, next, dir, "photo" + copy.imagePaths.size());
                copy.imagePaths.add(copied);
            }
            copy.videoPath = PostDraftStore.copyAttachmentToFile(context, draft.videoPath, dir, "video");
            copy.coverPath = PostDraftStore.copyAttachmentToFile(context, draft.coverPath, dir, "cover");
            // The old draft is read before its key is overwritten; after that it is needed only to
            // delete its files.
            PostDraftStore.PostDraft existing = PostDraftStore.loadDraft(context);
            SharedPreferences prefs = context.getSharedPreferences("moment_drafts", 0);
            String temp = new Gson().toJson(copy);
            SharedPreferences.Editor editor = prefs.edit().putString(PostDraftStore.draftKey(), temp);
            // commit writes synchronously and reports failure. A failure becomes an IOException,
            // so the catch below removes the copies.
            if (!editor.commit()) {
                throw new IOException("草稿保存失败");
            }
            // Old files are removed only after the new draft is stored, so a failed save leaves
            // the previous draft whole.
            PostDraftStore.deleteDraftFiles(context, existing);
        } catch (IOException | RuntimeException e) {
            // Only the folder's direct children are deleted before the folder itself; listFiles
            // gives null if the folder cannot be listed. The original exception is rethrown
            // unchanged.
            File[] files = dir.listFiles();
            if (files != null) {
                int length = files.length;
                int index = 0;
                for ( ; index < length ; index++ ) {
                    File file = files[index];
                    file.delete();
                }
            }
            dir.delete();
            throw e;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        int a = this.action;
        Object t = this.target;
        Object arg = this.argument;
        switch (a) {
            case 7: {
                String userId = (String) arg;
                ArrayList<String> userIds = new ArrayList<>();
                // The friends lookup takes a list, so the single id is wrapped in one; the
                // listener is given this stream's emitter.
                userIds.add(userId);
                OpenIMClient.getInstance().friendshipManager
                        .getFriendsInfo(new SingleUserInfoListener(emitter), userIds, Boolean.FALSE);
                break;
            }
            default: {
                SearchVM.e((SearchVM) t, (List) arg, emitter);
                break;
            }
        }
    }
}
