/*
 * One object serves as an RxJava Consumer, an RxJava Function, a window-insets listener and an
 * in-chat checker, and the kind field chooses what accept and apply do. accept sends a fast-resume
 * profile to SplashActivity or a content-list error to ComplaintReasonActivity. apply turns an API
 * result into a 1/0 success flag, or an upload result into its URL. The insets and chat-check
 * methods ignore kind.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.common.UploadResult;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.main.SessionRecoveryUiController;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouicore.base.IInChatChecker;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;


/** Callback implementing several interfaces; accept and apply branch on kind. */
public final class CompositeCallback implements Consumer, Function, OnApplyWindowInsetsListener, IInChatChecker {
    /**
     * Selects the branch in accept and apply, so each caller must pick a kind that matches the
     * object type it passes in.
     */
    public final int kind;

    public CompositeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                SplashActivity.onFastResumeProfile((ProfileData) obj);
                return;
            case 3:
                ComplaintReasonActivity.onContentListError((Throwable) obj);
                return;
            // Other kinds cast the value to Throwable and do nothing more, so a value that is not
            // a Throwable throws ClassCastException.
            default:
                Throwable th = (Throwable) obj;
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                AppApiResult appApiResult = (AppApiResult) obj;
                // Gives boxed 1 only when the result is non-null, reports success and has non-null
                // data; for example, a successful result with null data gives 0.
                return appApiResult != null && appApiResult.isSuccess() && appApiResult.getData() != null ? 1 : 0;
            default:
                // Every kind other than 1 is treated as an upload mapping: the URL, or an empty
                // string when the result or its URL is null.
                UploadResult uploadResult = (UploadResult) obj;
                return (uploadResult == null || uploadResult.getUrl() == null) ? "" : uploadResult.getUrl();
        }
    }

    @Override // androidx.core.view.b0_2
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Replaces all of the view's padding: left, top and right become 0, and bottom takes the
        // bottom of the insets for type mask 10.
        view.setPadding(0, 0, 0, insets.getInsets(10).bottom);
        // Returns the insets unchanged rather than consuming them.
        return insets;
    }

    @Override // io.openim.android.ouicore.base.IInChatChecker
    public final boolean isInChatScreen(String str) {
        return ChatActivity.T(str);
    }
}
