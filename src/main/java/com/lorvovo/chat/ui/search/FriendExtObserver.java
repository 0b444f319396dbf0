/*
 * Network observer whose failure and success callbacks both do nothing, so the outcome of the
 * request it subscribes to is dropped without any visible effect.
 */
package com.lorvovo.chat.ui.search;

import android.content.Context;

import io.openim.android.ouicore.net.RXRetrofit.NetObserver;

public final class FriendExtObserver extends NetObserver<Boolean> {
    public FriendExtObserver(Context context) {
        super(context);
    }

    @Override
    public void onFailure(Throwable e) {
        // 保存失败时忽略
    }

    @Override
    public void onSuccess(Boolean v) {
    }
}
