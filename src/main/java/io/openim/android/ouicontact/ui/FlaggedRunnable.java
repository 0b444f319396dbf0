/*
 * Runnable carrying a boolean alongside target and extra, for two deferred actions. It either
 * applies a read state to an announcement item, or hands the flag and a follow-up Runnable to
 * ContactListVM.finishLoad. The flag is passed straight through, and run neither reads nor changes
 * it.
 */
package io.openim.android.ouicontact.ui;

import io.openim.android.ouicore.vm.ContactListVM;

public final class FlaggedRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;
    public final Object extra;

    public FlaggedRunnable(Object target, boolean flag, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                OfficialAnnouncementActivity.applyReadState((OfficialAnnouncementActivity) target, flag, (OfficialAnnouncementActivity.OfficialAnnouncementItem) extra);
                return;
            default:
                ContactListVM.finishLoad((ContactListVM) target, flag, (Runnable) extra);
                return;
        }
    }
}
