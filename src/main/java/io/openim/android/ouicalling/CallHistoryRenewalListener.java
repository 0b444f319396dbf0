/*
 * Implements CallingVM's renewal listener by forwarding each Realm and CallHistory to a static
 * updateCallHistory method. The constructor's kind fixes whether CallDialog or CallingServiceImp
 * receives it.
 */
package io.openim.android.ouicalling;

import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.entity.CallHistory;
import io.realm.Realm;

final public class CallHistoryRenewalListener implements CallingVM.OnRenewalDBListener {

    public final int kind;

    public CallHistoryRenewalListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onRenewal(Realm realm, CallHistory callHistory) {
        // 0 picks CallDialog, and every other kind, for example 1 or -1, picks CallingServiceImp.
        switch(this.kind) {
            case 0:
                CallDialog.updateCallHistory(realm, callHistory);
                break;
            default:
                CallingServiceImp.updateCallHistory(realm, callHistory);
                break;
        }
    }
}
