package com.lorvovo.chat.api;

import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.reactivex.functions.Consumer;

/**
 * One class for several callback roles, where kind picks the branch in accept.
 */
public final class CallbackHandler implements Consumer, OnApplyWindowInsetsListener {

    public final int kind;

    public CallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 0:
                // Kind 0 is the error handler used with ApiResultMapper, and kind 1 the one used
                // by SessionProfileRefresh.
                ApiResultMapper.handleError((Throwable) arg);
                return;
            case 1:
                SessionProfileRefresh.onRefreshError((Throwable) arg);
                return;
            case 4:
                // The real-name screen ignores the failure.
                return;
            // Every kind other than 0, 1 and 4 logs the error at debug level.
            default:
                Log.d("CountryCodePickerHelper", "prefetch country codes failed", (Throwable) arg);
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Pads the bottom by the insets of type mask 10.
        v.setPadding(0, 0, 0, insets.getInsets(10).bottom);
        return insets;
    }
}
