package com.lorvovo.chat.api;

import io.openim.android.ouicalling.vm.CallingVM;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Several callback roles in one class. kind picks the branch in apply, and the other methods
 * ignore it.
 */
public final class ResultHandler implements Consumer, Function {

    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 0:
                return ApiResultMapper.mapResult(arg);
            default:
                // Any kind other than 0 and 6 treats arg as a HashMap.
                return CallingVM.f((HashMap) arg);
        }
    }

    @Override
    public void accept(Object arg) {
        // Error callbacks of the moments, about, account security and deregister screens ignore the failure.
    }
}
