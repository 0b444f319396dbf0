/*
 * Gives an Rx subscription an error handler that returns without acting for every kind, including
 * kinds not in the switch. Because a handler exists, RxJava does not treat the error as unhandled.
 */
package com.lorvovo.chat.api;

import io.reactivex.functions.Consumer;

/**
 * Error of a request whose failure changes nothing on screen; kind selects the request. Only the
 * kind the app uses is here: 1, the moments header's profile could not be read (the header keeps
 * what it shows).
 */
public final class ApiErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ApiErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        switch (kind) {
            case 1:
                return;
        }
    }
}
