/*
 * Saves message favorites by sending one request per item in order, adding the returned counts
 * into a single total, and delivering that total to the caller's callback on the main thread.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import androidx.core.view.z0_2;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.MessageFavoriteApiService;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;

import java.util.List;

import app.input.ActionDispatcher;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

/**
 * OuiCore {@link MessageFavoriteHandler} 实现。
 */
public final class MessageFavoriteHandlerImpl implements MessageFavoriteHandler {

	/**
	 * Builds the intent that opens MessageFavoriteListActivity with the selected message id under
	 * message_favorite_recipient.
	 */
	public Intent createPickerIntent(Context context, String selectedMessageId) {
		return new Intent(context, MessageFavoriteListActivity.class)
				.putExtra("message_favorite_recipient", selectedMessageId);
	}

	@Override
	public void saveFavorites(List<MessageFavoriteItem> items, SaveFavoritesCallback callback) {
		// Null or empty input reports zero saved without any request.
		if (items == null || items.isEmpty()) {
			if (callback != null) {
				callback.onSuccess(0);
			}
			return;
		}
		MessageFavoriteApiService messageFavoriteApi = AppApiClient.getInstance().getMessageFavoriteApi();
		// concatMap runs the per-item requests one after another, keeping item order.
		Observable<Integer> requests = Observable.fromIterable(items).concatMap(new z0_2(messageFavoriteApi, 1));
		// Sum the saved counts of all batches, starting from zero
		Integer seed = 0;
		BiFunction<Integer, Integer, Integer> accumulator = Integer::sum;
		if (seed == null) {
			throw new NullPointerException("seed is null");
		}
		// reduce emits one Integer after every request has finished, e.g. counts 2 and 3 give 5;
		// an error ends the stream instead.
		Single<Integer> total = requests.reduce(seed, accumulator);
		Scheduler ioScheduler = Schedulers.io();
		if (ioScheduler == null) {
			throw new NullPointerException("scheduler is null");
		}
		Single<Integer> subscribed = total.subscribeOn(ioScheduler);
		Scheduler mainScheduler = AndroidSchedulers.mainThread();
		Single<Integer> observed = subscribed.observeOn(mainScheduler);
		// Success goes to dispatcher kind 0, which calls onSuccess only when callback is non-null;
		// errors go to ActionDispatcher with 3.
		observed.subscribe(
				new ActivityCallbackDispatcher(callback, 0),
				new ActionDispatcher(callback, 3));
	}
}
