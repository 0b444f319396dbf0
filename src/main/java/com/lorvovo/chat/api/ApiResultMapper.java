/*
 * Turns Observables of the server's result envelope into Observables of the payload. Every public
 * transformer goes through decode. decode drops results tagged with a stale session, maps a
 * success to its payload and turns a failure code into an AppApiException error. The auth-guarded
 * variants also pass envelope failures and Retrofit HTTP errors to AppAuthHelper, which may reset
 * the session. unwrapForSession skips that step.
 */
package com.lorvovo.chat.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.openim.android.ouicore.im.ImSessionScope;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.functions.Function;

public final class ApiResultMapper {

    /**
     * The body is ignored, so a successful Void result always emits exactly one TRUE.
     */
    static Observable<Boolean> unwrapVoidValue(Void body) {
        return Observable.just(Boolean.TRUE);
    }

    private ApiResultMapper() {
    }

    /**
     * A success with null data completes without emitting any item.
     */
    public static <T> ObservableTransformer<AppApiResult<T>, T> unwrap() {
        return decode(ApiResultMapper::unwrapValue, true);
    }

    /**
     * Decodes the same way but without auth handling, so a 401 here only reaches the subscriber as
     * an error and never starts a session reset.
     */
    public static <T> ObservableTransformer<AppApiResult<T>, T> unwrapForSession() {
        return decode(ApiResultMapper::unwrapSessionObject, false);
    }

    public static ObservableTransformer<AppApiResult<Void>, Boolean> unwrapVoid() {
        return decode(ApiResultMapper::unwrapVoidValue, true);
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> unwrapSessionObject(T body) {
        return body == null ? Observable.<T>empty() : Observable.just(body);
    }

    /**
     * mapper converts the successful payload. authGuarded decides whether failures are passed to
     * AppAuthHelper, both for envelope codes and for HTTP errors raised upstream.
     */
    private static <T, R> ObservableTransformer<AppApiResult<T>, R> decode(Function<T, Observable<R>> mapper, boolean authGuarded) {
        return upstream -> {
            Observable<R> decoded = upstream.flatMap(result -> {
                // The scope is read from the result itself. A null scope skips the stale check,
                // and AppAuthHelper also ignores it.
                ImSessionScope scope = result.requestSession();
                // Results that belong to a session which is no longer the current one are dropped.
                if (scope != null && scope.hasAccount() && !scope.isCurrent()) {
                    return Observable.empty();
                }
                if (result.isSuccess()) {
                    return mapper.apply(result.getData());
                }
                // The error keeps the server code and message so AppAuthHelper can match a 401
                // code or the message text.
                AppApiException error = new AppApiException(result.getCode(), result.getMsg());
                if (authGuarded) {
                    AppAuthHelper.handleAuthFailure(scope, error);
                }
                return Observable.error(error);
            });
            if (authGuarded) {
                // doOnError only observes the error. After the handler runs, the same error still
                // reaches the subscriber.
                decoded = decoded.doOnError(ApiResultMapper::handleHttpRejection);
            }
            return decoded;
        };
    }

    /**
     * Only a Retrofit HttpException that has a response is handled. The session comes from the
     * OkHttp request tag of type ImSessionScope; an untagged request yields null, which
     * AppAuthHelper ignores.
     */
    private static void handleHttpRejection(Throwable throwable) {
        if (!(throwable instanceof HttpException)) return;
        Response<?> response = ((HttpException) throwable).response();
        if (response == null) return;
        AppAuthHelper.handleAuthFailure(response.raw().request().tag(ImSessionScope.class), throwable);
    }

    /** The error handler of CallbackHandler kind 0. */
    static void handleError(Throwable throwable) {
        handleHttpRejection(throwable);
    }

    /**
     * Applies the auth-guarded unwrap in one call, so it can be used as a method reference where a
     * function from upstream to source is expected.
     */
    public static <T> ObservableSource<T> unwrapSingle(Observable<AppApiResult<T>> upstream) {
        return ApiResultMapper.<T>unwrap().apply(upstream);
    }

    /**
     * Public access to the same mapping unwrap uses: null gives an empty Observable, anything else
     * a single item.
     */
    public static <T> Observable<T> mapResult(T body) {
        return unwrapValue(body);
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> unwrapValue(T body) {
        return body == null ? Observable.<T>empty() : Observable.just(body);
    }
}
