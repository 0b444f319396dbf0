/*
 * Handles two RxJava results of the deregistration screen: kind 0 takes a content list response
 * and replaces the activity's items, from which the notice link is later picked; any other kind
 * takes the deregistration result, ends the waiting indicator and either shows an error or logs
 * out of the IM SDK.
 */
package app.listeners2;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.sdk.OpenIMClient;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.functions.Consumer;

public final class DeregisterResultCallback implements Consumer {
    public final DeregisterActivity activity;
    public final int kind;

    public DeregisterResultCallback(DeregisterActivity deregisterActivity, int i) {
        this.kind = i;
        this.activity = deregisterActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        DeregisterActivity deregisterActivity = this.activity;
        switch (i) {
            case 0:
                AppApiResult appApiResult = (AppApiResult) obj;
                deregisterActivity.getClass();
                // A failed or empty response leaves the previous items in place instead of
                // clearing them.
                if (appApiResult != null && appApiResult.isSuccess() && appApiResult.getData() != null) {
                    ArrayList items = deregisterActivity.items;
                    items.clear();
                    // Clearing before addAll replaces the list, so a repeated load does not
                    // duplicate entries.
                    items.addAll((Collection) appApiResult.getData());
                    return;
                }
                return;
            default:
                AppApiResult appApiResult2 = (AppApiResult) obj;
                deregisterActivity.cancelWaiting();
                if (appApiResult2 == null || !appApiResult2.isSuccess()) {
                    // The server message is preferred; with no result or no message, the send_fail
                    // string is shown.
                    deregisterActivity.toast(appApiResult2 != null && appApiResult2.getMsg() != null ? appApiResult2.getMsg() : deregisterActivity.getString(R.string.send_fail));
                    return;
                } else {
                    OpenIMClient.getInstance().logout(new DeregisterLogoutCallback(deregisterActivity));
                    return;
                }
        }
    }
}
