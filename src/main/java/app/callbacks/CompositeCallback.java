package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.core.view.b0_2;
import androidx.core.view.o1_2;

import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.common.UploadResult;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.main.SessionRecoveryUiController;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouicore.base.IInChatChecker;
import io.realm.Realm;
import io.realm.internal.ObjectServerFacade;
import io.realm.internal.OsSharedRealm;

import livekit.org.webrtc.EglThread;

import io.reactivex.functions.Consumer;
import functions.ValueMapper;

import events.EventStore;
import eventtypes.EventKeyType;

/** Callback implementing several interfaces; accept and apply branch on kind. */
public final class CompositeCallback implements Consumer, ValueMapper, SessionRecoveryUiController.RecoveryCallback, b0_2, EventStore.Listener, LibraryVersionComponent.VersionExtractor, IInChatChecker, ObjectServerFacade.RealmInstanceFactory, EglThread.ReleaseMonitor {
    public final int kind;

    public CompositeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Only kinds 0 and 3 have their own handling; every other kind casts the value to
        // Throwable and returns without acting on it.
        switch (this.kind) {
            case 0:
                SplashActivity.fastResumeProfileBridge((ProfileData) obj);
                return;
            case 3:
                ComplaintReasonActivity.forwardContentListError((Throwable) obj);
                return;
            default:
                Throwable th = (Throwable) obj;
                int state = RealNameActivity.STATE;
                return;
        }
    }

    /**
     * This and the other single-purpose overrides ignore kind and behave the same for every
     * instance.
     */
    @Override // livekit.org.webrtc.EglThread.ReleaseMonitor
    public final boolean onRelease(EglThread eglThread) {
        return EglThread.c(eglThread);
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 1 yields 1 only for a non-null, successful result carrying data, else 0; kind 2
        // yields the upload URL, or an empty string when the result or its URL is null.
        switch (this.kind) {
            case 1:
                AppApiResult appApiResult = (AppApiResult) obj;
                return appApiResult != null && appApiResult.isSuccess() && appApiResult.getData() != null ? 1 : 0;
            case 2:
                UploadResult uploadResult = (UploadResult) obj;
                return (uploadResult == null || uploadResult.getUrl() == null) ? "" : uploadResult.getUrl();
            default:
                // Every other kind always throws, keeping the incoming throwable as the cause of
                // the timeout exception.
                Throwable th = (Throwable) obj;
                EventKeyType eventKeyType = EventStore.KEY_TYPE;
                throw new storage.DbOpenTimeoutException("Timed out while trying to open db.", th);
        }
    }

    @Override // io.realm.internal.ObjectServerFacade.RealmInstanceFactory
    public final Realm createInstance(OsSharedRealm osSharedRealm) {
        return Realm.createInstance(osSharedRealm);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }

    @Override // androidx.core.view.b0_2
    public final o1_2 f(View view, o1_2 insets) {
        int zero = FriendMomentsActivity.ZERO;
        // Existing padding is replaced: left, top and right become 0 and only the bottom takes a
        // value from the insets.
        view.setPadding(0, 0, 0, insets.a(10).d);
        // The same insets object is returned, so handling does not change what other listeners
        // receive.
        return insets;
    }

    @Override // io.openim.android.ouicore.base.IInChatChecker
    public final boolean isInChatScreen(String str) {
        return ChatActivity.T(str);
    }
}
