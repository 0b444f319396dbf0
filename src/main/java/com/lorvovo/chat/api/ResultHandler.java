package com.lorvovo.chat.api;

import io.reactivex.functions.Consumer;

/**
 * Error callback that ignores the failure, whatever the kind.
 */
public final class ResultHandler implements Consumer {

    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object arg) {
        // Error callbacks of the moments, about, account security and deregister screens ignore the failure.
    }
}
