/*
 * Network observer that overrides success and failure with empty handlers, so the result of the
 * request it observes is discarded.
 */
package com.lorvovo.chat.ui.search;

import android.content.Context;

import io.openim.android.ouicore.net.RXRetrofit.NetObserver;

/**
 * 好友申请发送成功后上报扩展信息的回调，结果静默处理，错误不打扰用户。
 */
public final class SendVerifyObserver extends NetObserver {
    public SendVerifyObserver(Context context) {
        super(context);
    }

    @Override
    public void onFailure(Throwable e) {
        // ignore: 扩展上报不影响好友申请主流程
    }

    @Override
    public void onSuccess(Object o) {
    }
}
