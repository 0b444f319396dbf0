/*
 * Keeps the user's custom emoji in the default Realm and mirrors them in the observable
 * customEmojis state, newest first. loadCustomEmoji copies every stored row out of Realm, sorts it
 * and publishes it. removeCustomEmojis filters the in-memory list, then runEmojiUpdate runs two
 * transactions on a fresh Realm and reloads from storage. The static helpers call Realm write
 * operations, so they need an open write transaction on the Realm they are given. Each public
 * entry opens its own Realm and closes it in finally, so no instance outlives a call.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.ouiconversation.entity.CustomEmoji;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义表情：本地（Realm）保存的表情列表，供输入栏与表情管理页使用。
 */
public class CustomEmojiVM extends BaseViewModel<IView> {
    /** The stored emojis, newest first. */
    public final State<List<CustomEmoji>> customEmojis = new State<>(new ArrayList<>());

    /**
     * Initialises Realm with the application context before asking for the default instance; every
     * caller gets its own instance and must close it.
     */
    private static Realm realm() {
        Realm.init(BaseApp.inst());
        return Realm.getDefaultInstance();
    }

    /** Reads the stored emojis into customEmojis. */
    public void loadCustomEmoji() {
        Realm realm = realm();
        try {
            // copyFromRealm detaches the rows into plain objects, so the list stays readable after
            // the Realm is closed below, and the ArrayList copy makes it sortable.
            List<CustomEmoji> list = new ArrayList<>(realm.copyFromRealm(realm.where(CustomEmoji.class).findAll()));
            // Sorts by addedTime descending, e.g. times 5 and 9 give [9, 5].
            Collections.sort(list, (a, b) -> Long.compare(b.addedTime, a.addedTime));
            customEmojis.setValue(list);
        } finally {
            realm.close();
        }
    }

    /** Removes emojis by URL and reloads the list. */
    public void removeCustomEmojis(List<CustomEmoji> emojis) {
        // Works on a copy, so customEmojis gets a new list rather than a mutated one. Entries with
        // a null URL are never removed. Walking backwards keeps the indices valid while removing,
        // e.g. matches at 1 and 3 are removed at 3 first, then at 1.
        List<CustomEmoji> rest = new ArrayList<>(customEmojis.val());
        for (CustomEmoji e : emojis) {
            for (int i = rest.size() - 1; i >= 0; i--) {
                if (rest.get(i).url != null && rest.get(i).url.equals(e.url)) rest.remove(i);
            }
        }
        customEmojis.setValue(rest);
        runEmojiUpdate(this);
    }

    /** Rewrites the stored emojis from customEmojis (clean, then write) and reloads. */
    public static void runEmojiUpdate(CustomEmojiVM vm) {
        Realm realm = realm();
        try {
            realm.executeTransaction(new CustomEmojiTransaction(vm, 1));
            realm.executeTransaction(new CustomEmojiTransaction(vm, 0));
        } finally {
            realm.close();
        }
        // The reload runs after the Realm is closed and reads from a new instance, so customEmojis
        // ends up sorted and carries the stamps written by saveEmojisInRealm.
        vm.loadCustomEmoji();
    }

    /** In a transaction: writes customEmojis. */
    public static void updateRealm(CustomEmojiVM vm, Realm realm) {
        writeEmojis(vm, realm);
    }

    /** In a transaction: removes every stored emoji. */
    public static void cleanRealm(CustomEmojiVM vm, Realm realm) {
        realm.delete(CustomEmoji.class);
    }

    /** In a transaction: stores the given emojis, stamping those without a time. */
    public static void saveEmojisInRealm(CustomEmojiVM vm, List<CustomEmoji> emojis, Realm realm) {
        long now = System.currentTimeMillis();
        for (CustomEmoji e : emojis) {
            // Only a zero time is replaced, so existing order is kept and all new entries from one
            // call share one time; the stamp is set on the passed objects themselves.
            if (e.addedTime == 0) e.addedTime = now;
        }
        realm.insertOrUpdate(emojis);
    }

    /** In a transaction: stores customEmojis. */
    public static void writeEmojis(CustomEmojiVM vm, Realm realm) {
        saveEmojisInRealm(vm, vm.customEmojis.val(), realm);
    }
}
