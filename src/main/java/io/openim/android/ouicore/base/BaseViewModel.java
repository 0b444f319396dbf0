/*
 * Connects a VM to its screen. The screen sets the context and IView, then calls viewCreate, and
 * calls releaseRes when it finishes. Both references are weak, so the getters can return null and
 * callers must check.
 */
package io.openim.android.ouicore.base;

import android.content.Context;

import java.lang.ref.WeakReference;

import io.openim.android.ouicore.base.vm.injection.BaseVM;

/**
 * A VM bound to a screen: the screen's context and IView, held weakly.
 */
public class BaseViewModel<T extends IView> extends BaseVM {
    /**
     * Weak, so a VM that outlives its screen does not keep the destroyed activity in memory. get
     * returns null once the activity is collected.
     */
    private WeakReference<Context> context;
    private WeakReference<T> iView;

    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }

    public Context getContext() {
        return context == null ? null : context.get();
    }

    public void setIView(T iView) {
        this.iView = new WeakReference<>(iView);
    }

    public T getIView() {
        return iView == null ? null : iView.get();
    }

    /** Called once the screen has bound this VM. */
    public void viewCreate() {
    }

    /** Called when the screen finishes. */
    public void releaseRes() {
    }
}
