/*
 * Runs one stored action on a view model, chosen by an integer fixed at construction; kinds 0 to 4
 * cast the target to ChatVM and pass it to static handlers.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.ouicore.base.vm.injection.BaseVM;

public final class ChatCommandRunnable implements Runnable {
    public final int kind;
    public final BaseVM target;

    public ChatCommandRunnable(BaseVM target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: ChatVM$13.loadHistoryOnSuccess((ChatVM) this.target); return;
            case 1: ChatVM.refreshHistory((ChatVM) this.target); return;
            case 2: ChatVM.restoreDraft((ChatVM) this.target); return;
            case 3: ChatVM.clearUnread((ChatVM) this.target); return;
            case 4: ChatVM.syncMembers((ChatVM) this.target); return;
            // Every other kind, negative ones included, calls loadCustomEmoji, so the target must
            // then be a CustomEmojiVM or the cast throws.
            default: ((CustomEmojiVM) this.target).loadCustomEmoji();
        }
    }
}
