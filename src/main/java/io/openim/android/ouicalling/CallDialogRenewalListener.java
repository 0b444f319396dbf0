/*
 * Forwards each database renewal callback, with its Realm and call history record, unchanged to
 * CallDialog.renewCallHistory; it keeps no state, so one instance can be reused.
 */
package io.openim.android.ouicalling;

import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.entity.CallHistory;
import io.realm.Realm;

public final class CallDialogRenewalListener implements CallingVM.OnRenewalDBListener {
    @Override // io.openim.android.ouicalling.vm.CallingVM.OnRenewalDBListener
    public final void onRenewal(Realm realm, CallHistory callHistory) {
        CallDialog.renewCallHistory(realm, callHistory);
    }
}
