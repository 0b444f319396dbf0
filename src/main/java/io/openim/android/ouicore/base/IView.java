package io.openim.android.ouicore.base;

/**
 * The screen a BaseViewModel talks back to.
 */
public interface IView {
    void toast(String msg);
}
