/*
 * Lets one listener class stand in for four different renewal callbacks: the kind chosen at
 * construction decides which static handler receives each Realm and call history record.
 */
package io.openim.android.ouicalling;

import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.entity.CallHistory;
import io.realm.Realm;

public final class CallingRenewalListener implements CallingVM.OnRenewalDBListener {
    public final int kind;

    public CallingRenewalListener(int kind) {
        this.kind = kind;
    }

    @Override // io.openim.android.ouicalling.vm.CallingVM.OnRenewalDBListener
    public final void onRenewal(Realm realm, CallHistory callHistory) {
        // Kinds 0, 1 and 2 each map to their own handler; 3 and any other value, negative ones
        // included, fall to CallingServiceImp.updateCallHistory.
        switch (this.kind) {
            case 0:
                CallDialog.renewCallHistory(realm, callHistory);
                return;
            case 1:
                CallingServiceImp.renewCallHistory(realm, callHistory);
                return;
            case 2:
                CallingServiceImp.refreshCallHistory(realm, callHistory);
                return;
            default:
                CallingServiceImp.updateCallHistory(realm, callHistory);
                return;
        }
    }
}
