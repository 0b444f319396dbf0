/*
 * Implements CallingVM's renewal listener by passing each Realm and CallHistory pair to one of two
 * static renewCallHistory methods. The kind given to the constructor picks which one, once.
 */
package io.openim.android.ouicalling;

import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.entity.CallHistory;
import io.realm.Realm;

final public class CallHistoryRenewalHandler implements CallingVM.OnRenewalDBListener {

    public final int kind;

    public CallHistoryRenewalHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void onRenewal(Realm realm, CallHistory callHistory) {
        // Kind 0 routes to CallDialog; any other value, negative ones included, routes to
        // CallingServiceImp with the same arguments.
        switch(this.kind) {
            case 0:
                CallDialog.renewCallHistory(realm, callHistory);
                break;
            default:
                CallingServiceImp.renewCallHistory(realm, callHistory);
                break;
        }
    }
}
