/*
 * Used as a function from one RxJava step to the next. The like call's own result is ignored and
 * replaced by a fresh load of the same post, so the next consumer receives the reloaded post.
 */
package app.listeners;

import app.moments.MomentItem;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import network.RequestManager;

/**
 * Follow-up request after a moments call; kind selects it. Only the kind the app uses is here: 3,
 * a like was sent from my moments (the post is loaded again, unless the login changed meanwhile).
 */
public final class MomentRequestFunction implements Function<Object, Observable<?>> {
    public final int kind;
    public final LoginCertificate loginCertificate;
    public final MomentItem post;

    public MomentRequestFunction(int kind, LoginCertificate loginCertificate, MomentItem post) {
        this.kind = kind;
        this.loginCertificate = loginCertificate;
        this.post = post;
    }

    @Override
    public final Observable<?> apply(Object result) {
        switch (kind) {
            case 3:
                // The certificate is compared by reference. If another login replaced it while the
                // like was in flight, an empty Observable ends the chain with no item, and nothing
                // further runs.
                return BaseApp.inst().loginCertificate != loginCertificate
                        ? Observable.empty() : RequestManager.getInstance().loadMoment(post.postId);
        }
        return Observable.empty();
    }
}
