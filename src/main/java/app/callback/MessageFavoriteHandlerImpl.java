package app.callback;

import android.content.Context;
import android.content.Intent;

import androidx.core.view.k_2;
import androidx.core.view.z0_2;

import ba.m_2;
import ba.u_2;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.MessageFavoriteApiService;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;

import java.util.List;

import q9.i_2;
import q9.o_2;
import q9.p_2;

/**
 * OuiCore {@link MessageFavoriteHandler} 实现。
 */
public final class MessageFavoriteHandlerImpl implements MessageFavoriteHandler {

	@Override
	public Intent createPickerIntent(Context context, String selectedMessageId) {
		return new Intent(context, MessageFavoriteListActivity.class)
				.putExtra("message_favorite_recipient", selectedMessageId);
	}

	@Override
	public void saveFavorites(List<MessageFavoriteItem> items, SaveFavoritesCallback callback) {
		// Null or empty input reports 0 at once without any request.
		if (items == null || items.isEmpty()) {
			if (callback != null) {
				callback.onSuccess(0);
			}
			return;
		}
		MessageFavoriteApiService messageFavoriteApi = AppApiClient.getInstance().getMessageFavoriteApi();
		// One request per item set is built here; the saved counts are then folded.
		i_2 requests = new m_2<>(items).c(new z0_2(messageFavoriteApi, 1));
		// Sum the saved counts of all batches, starting from zero
		Integer seed = 0;
		k_2 accumulator = new k_2(1);
		if (seed == null) {
			throw new NullPointerException("seed is null");
		}
		u_2 total = new u_2<>(requests, seed, accumulator);
		o_2 ioScheduler = ha.a_2.b;
		if (ioScheduler == null) {
			throw new NullPointerException("scheduler is null");
		}
		ca.c_2 subscribed = new ca.c_2<>(total, ioScheduler);
		o_2 mainScheduler = r9.a_2.a();
		p_2 observed = new ca.b_2<>(subscribed, mainScheduler);
		// Success goes through dispatcher kind 0, which tolerates a null callback.
		observed.a(new y9.e_2<>(
				new ActivityCallbackDispatcher(callback, 0),
				new s0.d_2(callback, 3)));
	}
}
