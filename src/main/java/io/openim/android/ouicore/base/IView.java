/*
 * Is the callback surface a view model calls on its screen. Only toast must be implemented; the
 * other methods default to doing nothing.
 */
package io.openim.android.ouicore.base;

/**
 * The screen a BaseViewModel talks back to.
 */
public interface IView {
    void toast(String msg);

    default void onError(String error) {
    }

    default void onSuccess(Object body) {
    }

    /** A friend request to toUserID went out (source: how it was started). */
    default void onFriendApplySentSuccess(String toUserID, int source) {
    }
}
