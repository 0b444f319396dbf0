/*
 * Defers one step of the my-moments screen. The constructor records the kind, the screen and the
 * login certificate that was current when the request started. When run executes, it compares that
 * certificate with the current one. Other kinds do nothing.
 */
package app.tasks;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

/**
 * Posted UI step; kind selects it. Only the kind the app posts is here: 7, a request of my moments
 * failed (the waiting state ends unless the login changed meanwhile).
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final MyMomentsActivity activity;
    public final LoginCertificate certificate;

    public TaggedRunnable(int kind, MyMomentsActivity activity, LoginCertificate certificate) {
        this.kind = kind;
        this.activity = activity;
        this.certificate = certificate;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                // This is a reference comparison: once the certificate field has been replaced,
                // for example set to null by a session reset, a stale failure leaves the screen
                // alone.
                if (BaseApp.inst().loginCertificate == certificate) {
                    activity.cancelWaiting();
                }
                return;
        }
    }
}
