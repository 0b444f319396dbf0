/*
 * Each task fixes a kind, a target and an argument at construction and, when run, casts both
 * objects to the types that kind expects and performs one short UI follow-up: forwarding an
 * intent, showing the keyboard, saving a cover URL, deleting a moment row, resetting an avatar, or
 * updating backup progress. Matching the kind to the object types is a precondition, and a
 * mismatch throws ClassCastException inside run. Kind 14 does no UI work itself; it wraps its data
 * in a new kind 12 task and posts it through the backup activity's runOnUiThread, so export
 * progress reaches the dialog on the main thread.
 */
package app.chat.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.search.GroupSearchAdapter;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.ChatBackupActivity;
import com.jieqiunvshen.app.R;

import app.callbacks.MomentAttachment;
import app.callbacks.MomentDraft2;
import app.callbacks.MomentDraftHolder;


import java.util.ArrayList;
import java.util.List;

import app.listeners2.ChatBackupCallback;

import app.bootstrap.ChatExporter;

/**
 * Runs one of several deferred callbacks, chosen by {@code kind}, on a target with one argument.
 */
public final class UiCallbackTask implements Runnable {
    /**
     * Selects the branch in run; kinds with no case, such as 2 and 13, make run return without
     * doing anything.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public UiCallbackTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int which = kind;
        // Used only by kind 7: index stays -1 when no row matches, which skips the removal further
        // down.
        int index = -1;
        int position = 1;
        Object payload = argument;
        Object owner = target;
        switch (which) {
            case 1:
                MainActivity.dispatchNewIntentPush((MainActivity) owner, (Intent) payload);
                return;
            case 3:
                Context context = (MomentsActivity) owner;
                EditText editText = (EditText) payload;
                // getSystemService may return null, hence the check; flag 1 is
                // InputMethodManager.SHOW_IMPLICIT, an implicit request to show the keyboard.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1);
                }
                return;
            case 4:
                String url = (String) payload;
                MomentsActivity momentsActivity = (MomentsActivity) owner;
                momentsActivity.cancelWaiting();
                // The key embeds the logged-in user's ID, so each account on the device keeps its
                // own cover URL.
                momentsActivity.getSharedPreferences("my_moments_cover", 0).edit().putString("cover_url_" + io.openim.android.ouicore.base.BaseApp.inst().loginCertificate.userID, url).apply();
                if (!momentsActivity.items.isEmpty()) {
                    ArrayList momentsItems = momentsActivity.items;
                    // Row 0 is updated only if it holds a MomentAttachment, and
                    // notifyItemChanged(0) rebinds just that row so the new cover shows without
                    // reloading the list.
                    if ((momentsItems.get(0) instanceof MomentAttachment)) {
                        ((MomentAttachment) momentsItems.get(0)).url = url;
                        momentsActivity.adapter.notifyItemChanged(0);
                    }
                }
                Toast.makeText(momentsActivity, momentsActivity.getString(R.string.save_succ), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Throwable error = (Throwable) payload;
                MyCollectionActivity myCollectionActivity = (MyCollectionActivity) owner;
                myCollectionActivity.cancelWaiting();
                // A null error falls back to the network-unavailable text; a non-null error shows
                // its own message.
                String message = error != null ? error.getMessage() : myCollectionActivity.getString(R.string.network_unavailable_tips);
                Toast.makeText(myCollectionActivity, message, Toast.LENGTH_SHORT).show();
                return;
            case 6:
                Context myMomentsContext = (MyMomentsActivity) owner;
                EditText myMomentsEditText = (EditText) payload;
                InputMethodManager myMomentsInput = (InputMethodManager) myMomentsContext.getSystemService("input_method");
                if (myMomentsInput != null) {
                    myMomentsInput.showSoftInput(myMomentsEditText, 1);
                }
                return;
            case 7:
                Long momentId = (Long) payload;
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) owner;
                myMomentsActivity.cancelWaiting();
                List momentItems = myMomentsActivity.items;
                // Example: rows [header, draft id 5, draft id 9] and momentId 9 give a match at
                // position 2, so row 2 is removed; a null id or no match leaves index at -1 and
                // nothing is removed, yet the success toast still shows.
                if (momentId != null) {
                    // the search starts after the first entry
                    while (position < momentItems.size()) {
                        Object item = momentItems.get(position);
                        if (item instanceof MomentDraftHolder) {
                            MomentDraft2 holderDraft = ((MomentDraftHolder) item).draft;
                            if (holderDraft != null && momentId.equals(holderDraft.momentId)) {
                                index = position;
                                break;
                            }
                        }
                        position++;
                    }
                }
                if (index >= 0) {
                    momentItems.remove(index);
                    myMomentsActivity.adapter.notifyItemRemoved(index);
                }
                myMomentsActivity.toast(myMomentsActivity.getString(R.string.delete_success));
                return;
            case 8:
                String tag = (String) owner;
                GroupSearchAdapter.GroupViewHolder groupViewHolder = (GroupSearchAdapter.GroupViewHolder) payload;
                // The avatar is reset only while its tag still equals the given string, so a
                // holder rebound to another item keeps its current image.
                if (tag.equals(groupViewHolder.avatar.getTag())) {
                    groupViewHolder.avatar.setImageResource(R.mipmap.icon_default_list_long);
                    return;
                }
                return;
            case 9:
                ChatBackgroundActivity.onPresetListResultPosted((ChatBackgroundActivity) owner, (AppApiResult) payload);
                return;
            case 10:
                ChatBackgroundActivity.onUploadErrorPosted((ChatBackgroundActivity) owner, (Throwable) payload);
                return;
            case 11:
                Runnable runnable = (Runnable) payload;
                ChatBackgroundPreviewActivity chatBackgroundPreviewActivity = (ChatBackgroundPreviewActivity) owner;
                chatBackgroundPreviewActivity.cancelWaiting();
                chatBackgroundPreviewActivity.resetToDefault();
                // The follow-up runnable is optional and runs after the reset, on the same thread.
                if (runnable != null) {
                    runnable.run();
                }
                return;
            case 12:
                ChatBackupCallback chatBackupCallback = (ChatBackupCallback) owner;
                String info = (String) payload;
                ChatBackupActivity chatBackupActivity = chatBackupCallback.activity;
                Dialog progressDialog = chatBackupActivity.progressDialog;
                // Progress text is applied only while the dialog is showing; a null message
                // becomes an empty string before setInfo.
                if (progressDialog != null && progressDialog.isShowing()) {
                    if (info == null) {
                        info = "";
                    }
                    chatBackupActivity.progressDialog.setInfo(info);
                }
                return;
            case 14:
                ChatExporter.ExportCallback exportCallback = (ChatExporter.ExportCallback) owner;
                String progressInfo = (String) payload;
                // The owner must be both an export callback and a ChatBackupCallback, since the
                // second cast reaches the activity through it.
                ChatBackupCallback backupCallback = (ChatBackupCallback) exportCallback;
                // runOnUiThread runs the kind 12 task at once when already on the main thread and
                // queues it otherwise.
                backupCallback.activity.runOnUiThread(new UiCallbackTask(12, backupCallback, progressInfo));
                return;
        }
    }
}
