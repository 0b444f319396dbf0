/*
 * Shared callback object for reactive streams, log upload progress and call-history renewal, where
 * the int a picks the branch. In modes 2 and 4, accept casts the value to Throwable and does
 * nothing more. Mode 5 stores a country code list, and any other mode hands the error to
 * BaseApp.a. onRenewal sends mode 12 to CallingServiceImp.r and all other modes to CallingVM.g,
 * while apply and onProgress ignore the mode.
 */
package androidx.core.view;

import android.util.Log;

import com.lorvovo.chat.api.AppApiResult;

import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.CallHistory;
import io.openim.android.ouicore.update.UpdateApp;
import io.realm.Realm;

import java.util.List;

import open_im_sdk_callback.UploadLogProgress;

import app.chat.export.CountryCodeHelper;

public final class k_2 implements io.reactivex.functions.Consumer, UploadLogProgress, CallingVM.OnRenewalDBListener, io.reactivex.functions.Function {
    public final int a;

    public k_2(int a) {
        this.a = a;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.a) {
            case 2:
                Throwable throwable = (Throwable) obj;
                break;
            case 4:
                Throwable error = (Throwable) obj;
                break;
            case 5:
                AppApiResult appApiResult = (AppApiResult) obj;
                Object lock = CountryCodeHelper.lock;
                // The list is kept only when the result is non-null and successful with a
                // non-empty data list, so an empty or failed reply leaves the previous codes in
                // place. The check runs before the lock is taken, and the lock guards only the
                // write.
                if (appApiResult != null && appApiResult.isSuccess() && appApiResult.getData() != null && !((List) appApiResult.getData()).isEmpty()) {
                    synchronized (CountryCodeHelper.lock) {
                        CountryCodeHelper.countryCodes = (List) appApiResult.getData();
                    }
                }
                break;
            default:
                BaseApp.a((Throwable) obj);
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        return UpdateApp.a((okhttp3.ResponseBody) obj);
    }

    @Override
    public final void onProgress(long current, long total) {
        Log.d("testprogress", "current:" + current + "total:" + total);
    }

    @Override
    public final void onRenewal(Realm realm, CallHistory callHistory) {
        switch (this.a) {
            case 12:
                CallingServiceImp.r(realm, callHistory);
                break;
            default:
                CallingVM.g(realm, callHistory);
                break;
        }
    }
}
