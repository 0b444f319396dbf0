/*
 * Adapts RxJava's Observer for network calls. Each subscription's Disposable is registered with N
 * under a sign string and removed again on completion or error. An error becomes a
 * NetworkException when the device lacks a validated connection or its cause chain holds a typical
 * connection exception, and it is then passed to onFailure, while results go to onSuccess. Outside
 * debug mode, exceptions thrown by those subclass callbacks are caught and only printed.
 */
package io.openim.android.ouicore.net.RXRetrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.net.RXRetrofit.Exception.NetworkException;
import io.openim.android.ouicore.net.RXRetrofit.Exception.RXRetrofitException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public abstract class NetObserver<T> implements Observer<T> {

    /**
     * Key under which the subscription is registered with N, taken from the Context's simple class
     * name or from the given tag.
     */
    private String sign;
    private Context context;
    private Disposable disposable;

    public NetObserver(Context context) {
        this.sign = context.getClass().getSimpleName();
    }

    public NetObserver(String tag) {
        this.sign = tag;
    }

    /**
     * 判断网络是否连接。
     */
    public static boolean isConnected() {
        // Requires an active network that both offers internet capability and has passed
        // validation; a missing service, active network or capabilities object counts as
        // disconnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApp.inst()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false;
        }
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    @Override
    public void onComplete() {
        N.removeDispose(sign, disposable);
    }

    /**
     * Walks at most six links of the cause chain, so a wrapped failure is still recognised; for
     * example, an IOException whose cause is a SocketTimeoutException returns true at depth 1.
     */
    private static boolean isLikelyConnectionFailure(Throwable e) {
        int depth = 0;
        while (e != null && depth < 6) {
            if (e instanceof UnknownHostException || e instanceof ConnectException
                    || e instanceof SocketTimeoutException || e instanceof InterruptedIOException
                    || e instanceof SSLException) {
                return true;
            }
            e = e.getCause();
            depth++;
        }
        return false;
    }

    @Override
    public void onError(Throwable e) {
        // Runs first so the disposable is removed from N even if onFailure later throws.
        onComplete();
        if (!isConnected() || isLikelyConnectionFailure(e)) {
            e = new NetworkException();
        }
        e.printStackTrace();

        // In debug mode an exception from onFailure propagates; otherwise it is wrapped in
        // RXRetrofitException and only printed.
        if (HttpConfig.isDebug) {
            onFailure(e);
        } else {
            try {
                onFailure(e);
            } catch (Exception exception) {
                try {
                    throw new RXRetrofitException(exception);
                } catch (RXRetrofitException retrofitException) {
                    retrofitException.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Same rule as in onError: exceptions from onSuccess propagate only in debug mode.
        if (HttpConfig.isDebug) {
            onSuccess(t);
        } else {
            try {
                onSuccess(t);
            } catch (Exception e) {
                try {
                    throw new RXRetrofitException(e);
                } catch (RXRetrofitException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context != null) {
            this.sign = context.getClass().getSimpleName();
        }
        // Kept so that onComplete removes this exact disposable from N.
        disposable = d;
        N.addDispose(sign, d);
    }

    /**
     * Empty by default; subclasses override it to handle errors, including the substituted
     * NetworkException.
     */
    public void onFailure(Throwable e) {
    }

    public abstract void onSuccess(T t);
}
