/*
 * Maps each favourite item to a save request whose Observable emits 0 or 1, the values that
 * AccumulatorDispatcher adds up. The kind is fixed at construction, along with the API service
 * used for every item.
 */
package app.chat.callbacks;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.MessageFavoriteApiService;

import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Request step of a favourites call; kind selects it. Only the kind the app uses is here: 0, one
 * message is saved as a favourite (1 when the server saved it, else 0; an error counts 0).
 */
public final class ApiCallbackDispatcher implements Function<MessageFavoriteItem, Observable<Integer>> {
    public final MessageFavoriteApiService api;
    public final int kind;

    public ApiCallbackDispatcher(MessageFavoriteApiService api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public final Observable<Integer> apply(MessageFavoriteItem item) {
        switch (kind) {
            case 0:
                // onErrorReturnItem turns a failed request into 0, so one failure doesn't end the
                // whole stream. subscribeOn runs each request on the io scheduler.
                return api.save(item.clientMsgId, item.messageType, item.conversationId, item.conversationType,
                        item.senderChatUserId, item.senderNickname, item.senderFaceUrl, item.contentText,
                        item.contentJson, item.originalSendTime)
                        .map((AppApiResult<Long> result) -> result != null && result.isSuccess() && result.getData() != null ? 1 : 0)
                        .onErrorReturnItem(0).subscribeOn(Schedulers.io());
        }
        // Unknown kinds emit nothing, so they add nothing to a count.
        return Observable.empty();
    }
}
