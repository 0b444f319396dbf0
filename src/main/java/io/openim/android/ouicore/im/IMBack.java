/*
 * Empty implementation of the SDK's OnBase callback, so a caller overrides only onSuccess or
 * onError and the other answer is ignored.
 */
package io.openim.android.ouicore.im;

import io.openim.android.sdk.listener.OnBase;

/**
 * An IM SDK callback whose two answers callers override as they need; unhandled ones do nothing.
 */
public class IMBack<T> implements OnBase<T> {
    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onSuccess(T data) {
    }
}
