/*
 * Realm transaction body that, when Realm executes it inside a write transaction, passes the Realm
 * instance and stored CustomEmojiVM to updateRealm for action 0 or to cleanRealm otherwise.
 */
package io.openim.android.ouiconversation.vm;

import io.realm.Realm;

public final class CustomEmojiTransaction implements Realm.Transaction {
    public final int action;
    public final CustomEmojiVM vm;

    public CustomEmojiTransaction(CustomEmojiVM vm, int action) {
        this.action = action;
        this.vm = vm;
    }

    @Override
    public final void execute(Realm realm) {
        int action = this.action;
        CustomEmojiVM vm = this.vm;
        if (action == 0) {
            CustomEmojiVM.updateRealm(vm, realm);
        } else {
            CustomEmojiVM.cleanRealm(vm, realm);
        }
    }
}
