/*
 * Loads the signed-in user's profile and lets overlapping refreshes share one network call.
 * requestFor hands back the pending Request while its session is unchanged, so callers subscribe
 * to the same cached Observable. doFinally clears that slot once the request ends. The session is
 * checked before the call, on the result and again before delivery, so a profile never reaches a
 * session that is no longer current.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import privacy.PrivacyInitializer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.internal.observers.LambdaObserver;

public final class SessionProfileRefresh {

    /**
     * Read and written only inside the synchronized static methods, which lock on the class.
     */
    private static Request pending;

    private SessionProfileRefresh() {
    }

    public static Disposable refresh(Consumer<ProfileData> onSuccess) {
        ImSessionScope session = ImSessionScope.capture();
        String token = session.authorization();
        // Without an account, no request is made and callers get a disposable that does nothing.
        if (!session.hasAccount()) {
            return EmptyDisposable.INSTANCE;
        }
        Request request = requestFor(session, token);
        LambdaObserver<ProfileData> observer = new LambdaObserver<>(
                (ProfileData profile) -> deliverIfCurrent(session, onSuccess, profile),
                new CallbackHandler(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The first subscriber to the cached Observable starts the call; later ones replay its
        // outcome.
        request.result.subscribe(observer);
        return observer;
    }

    public static void deliverIfCurrent(ImSessionScope session,
                                        Consumer<ProfileData> onSuccess,
                                        ProfileData profile) throws Exception {
        if (session.isCurrent()) {
            onSuccess.accept(profile);
        }
    }

    public static void onRefreshError(Throwable error) {
        // Refresh failures are ignored.
    }

    private static synchronized Request requestFor(ImSessionScope session, String token) {
        // A Request for a different session is replaced rather than reused.
        if (pending == null || !pending.session.equals(session)) {
            pending = new Request(session, token);
        }
        return pending;
    }

    private static synchronized void clear(Request request) {
        // Compares identity, so a finishing old Request cannot clear a newer one that replaced it.
        if (pending == request) {
            pending = null;
        }
    }

    public static final class Request {
        final ImSessionScope session;
        final Observable<ProfileData> result;

        public Request(ImSessionScope session, String token) {
            this.session = session;
            Observable<ProfileData> source = Observable.defer(() -> createProfileCall(session, token))
                    .compose(N.IOMain())
                    .compose(ApiResultMapper.unwrapForSession());
            // Drops the profile if the session changed while the call was in flight.
            Observable<ProfileData> current = source.filter((ProfileData data) -> isSessionCurrent(session, data));
            Observable<ProfileData> withProfile = current.doOnNext(new ActionHandler(1));
            Observable<ProfileData> withAuthCheck = withProfile.doOnError(
                    error -> AppAuthHelper.handleAuthFailure(session, error));
            // Drops the shared request once it has finished.
            Observable<ProfileData> withCleanup = withAuthCheck.doFinally(() -> clear(this));
            // cache makes the whole chain, including the profile side effect and the auth check,
            // run once however many callers subscribe.
            result = withCleanup.cache();
        }

        public static boolean isSessionCurrent(ImSessionScope session, ProfileData data) {
            return session.isCurrent();
        }

        public static ObservableSource<AppApiResult<ProfileData>> createProfileCall(ImSessionScope session, String token) {
            // Evaluated at subscribe time through defer, so a session that ended before the call
            // completes with no items.
            if (!session.isCurrent()) {
                return Observable.empty();
            }
            return AppApiClient.getInstance().getProfileApi().getProfileForSession(token);
        }
    }
}
