/*
 * Delivers a count from an RxJava stream to an optional save-favourites callback; kind is fixed at
 * construction and only kind 1 does anything.
 */
package consumers;

import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.reactivex.functions.Consumer;

/**
 * Result consumer; kind selects it. Only the kind the app uses is here: 1, the favourites were
 * saved (the count goes to the caller's callback, if any).
 */
public final class ConsumerDispatcher implements Consumer<Integer> {
    public final MessageFavoriteHandler.SaveFavoritesCallback callback;
    public final int kind;

    public ConsumerDispatcher(MessageFavoriteHandler.SaveFavoritesCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void accept(Integer count) {
        switch (kind) {
            case 1:
                // A null callback is allowed, and the count is then simply dropped; every other
                // kind drops it too.
                if (callback != null) {
                    callback.onSuccess(count);
                }
                return;
        }
    }
}
