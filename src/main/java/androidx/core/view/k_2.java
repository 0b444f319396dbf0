package androidx.core.view;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.livekit.android.dagger.RTCModule;
import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.CallHistory;
import io.openim.android.ouicore.update.UpdateApp;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import livekit.org.webrtc.Loggable;
import livekit.org.webrtc.Logging;

import open_im_sdk_callback.UploadLogProgress;

import app.chat.export.CountryCodeHelper;

public final class k_2 implements l_2.a_2, functions.Consumer2, UploadLogProgress, eventstore.EventStore.Function, LibraryVersionComponent.VersionExtractor, tasks.TaskContinuation, Loggable, CallingVM.OnRenewalDBListener, functions.ValueMapper {
    public final int a;

    public k_2(int a) {
        this.a = a;
    }

    @Override
    public final void accept(Object obj) {
        // The selector a picks the branch. A value of 0, as used by l_2, takes the default.
        switch (this.a) {
            case 2:
                // The error is received and dropped here, with nothing logged.
                Throwable throwable = (Throwable) obj;
                int defaultOffset = MyMomentsActivity.DEFAULT_OFFSET;
                break;
            case 4:
                Throwable error = (Throwable) obj;
                int defaultValue = AboutUsActivity.defaultValue;
                break;
            case 5:
                AppApiResult appApiResult = (AppApiResult) obj;
                Object lock = CountryCodeHelper.lock;
                // A failed, null or empty result keeps the previous country codes rather than
                // clearing them.
                if (appApiResult != null && appApiResult.isSuccess() && appApiResult.getData() != null && !((List) appApiResult.getData()).isEmpty()) {
                    // The assignment is made under the shared lock so that readers holding it see
                    // either the old list or the new one.
                    synchronized (CountryCodeHelper.lock) {
                        CountryCodeHelper.countryCodes = (List) appApiResult.getData();
                    }
                }
                break;
            default:
                // Every selector without its own case hands the error to BaseApp.
                BaseApp.a((Throwable) obj);
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 7: {
                Throwable throwable = (Throwable) obj;
                payload.PayloadEncoding payloadEncoding = eventstore.EventStore.ENCODING;
                // This branch never returns. It always wraps the cause in a lock timeout
                // exception.
                throw new locking.LockAcquisitionException("Timed out while trying to acquire the lock.", throwable);
            }
            case 8: {
                Cursor cursor = (Cursor) obj;
                payload.PayloadEncoding payloadEncoding = eventstore.EventStore.ENCODING;
                // Joins the blobs of all rows into one array.
                ArrayList blobs = new ArrayList();
                // The first pass only totals the sizes so the output is allocated once. An empty
                // cursor yields a zero-length array.
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                byte[] joined = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] chunk = (byte[]) blobs.get(index);
                    // Example: blobs of 3 and 5 bytes give an 8-byte array, with the second blob
                    // written at offset 3.
                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                    offset += chunk.length;
                }
                return joined;
            }
            default:
                return UpdateApp.a((http.HttpResponseBody) obj);
        }
    }

    @Override
    public final String extract(Object obj) {
        return FirebaseCommonRegistrar.b((Context) obj);
    }

    @Override
    public final Object continueWith(tasks.TaskResult taskResult) {
        return FcmBroadcastProcessor.c(taskResult);
    }

    @Override
    public final void onLogMessage(String str, Logging.Severity severity, String str2) {
        RTCModule.b(str, severity, str2);
    }

    @Override
    public final void onProgress(long current, long total) {
        int defaultValue = AboutUsActivity.defaultValue;
        // This only logs. No progress state is kept.
        Log.d("testprogress", android.gov.nist.core.a_2.j("current:", current, "total:").append(total).toString());
    }

    @Override
    public final void onRenewal(Realm realm, CallHistory callHistory) {
        switch (this.a) {
            // Selector 12 renews through the calling service. All other selectors go through
            // CallingVM.
            case 12:
                CallingServiceImp.r(realm, callHistory);
                break;
            default:
                CallingVM.g(realm, callHistory);
                break;
        }
    }
}
