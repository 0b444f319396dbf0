/*
 * Remembers, per logged-in account, which friends were removed, and hides and deletes their
 * one-to-one conversations. Markers live in a SharedPreferences file named after the account's
 * user id, keyed by the friend's user id with true as value, so checks see only the current
 * account's set. removed writes the marker, strips matching conversations from the cached
 * ContactListVM list on the main thread, then asks the SDK for the single chat and deletes it with
 * its messages; added clears the marker. An empty account or user id makes removed and added do
 * nothing and contains return false.
 */
package io.openim.android.ouicore.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MsgConversation;
import io.openim.android.ouicore.vm.ContactListVM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;

import java.util.ArrayList;

public final class DeletedFriendConversations {

    private DeletedFriendConversations() {
    }

    /**
     * Used as the removeIf filter; the item itself must be non-null.
     */
    static boolean containsConversation(MsgConversation item) {
        return contains(item.conversationInfo);
    }

    /**
     * Only conversation type 1, the single-chat type also requested in removed, is matched against
     * the markers.
     */
    public static boolean contains(ConversationInfo item) {
        return item != null
                && item.getConversationType() == 1
                && contains(item.getUserID());
    }

    public static void removed(String userId) {
        String account = account();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(userId)) {
            return;
        }
        // apply updates the in-memory preferences at once, so the contains checks that follow
        // already see the marker.
        preferences(account).edit().putBoolean(userId, true).apply();
        // The list update is posted to the main looper with the account captured now, so an
        // account switch before it runs cancels it.
        new Handler(Looper.getMainLooper()).post(() ->
                removeContactConversation(account));

        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(ConversationInfo conversation) {
                // The lookup answers asynchronously, so the account may have changed or added may
                // have cleared the marker by now; either case leaves the conversation alone.
                if (!TextUtils.equals(account, account()) || !contains(userId)) {
                    return;
                }
                if (conversation == null || TextUtils.isEmpty(conversation.getConversationID())) {
                    return;
                }
                OpenIMClient.getInstance().conversationManager.deleteConversationAndDeleteAllMsg(
                        new OnBase<String>() {
                            @Override
                            public void onError(int code, String error) {
                            }

                            @Override
                            public void onSuccess(String data) {
                            }
                        }, conversation.getConversationID());
            }
        }, userId, 1);
    }

    /**
     * Only the marker is removed; conversations already deleted are not restored.
     */
    public static void added(String userId) {
        String account = account();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(userId)) {
            preferences(account).edit().remove(userId).apply();
        }
    }

    private static void removeContactConversation(String account) {
        if (!TextUtils.equals(account, account())) {
            return;
        }
        ContactListVM vm = BaseApp.inst().getVMByCache(ContactListVM.class);
        if (vm == null) {
            return;
        }
        // A new list is built and set instead of editing the current one in place.
        ArrayList<MsgConversation> items = new ArrayList<>(vm.conversations.val());
        items.removeIf(DeletedFriendConversations::containsConversation);
        vm.conversations.setValue(items);
    }

    public static boolean contains(String userId) {
        String account = account();
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(userId)
                && preferences(account).getBoolean(userId, false);
    }

    private static SharedPreferences preferences(String account) {
        return BaseApp.inst().getSharedPreferences(
                "deleted_friend_conversations_" + account, Context.MODE_PRIVATE);
    }

    public static String account() {
        return BaseApp.inst().loginCertificate == null
                ? "" : BaseApp.inst().loginCertificate.userID;
    }
}
