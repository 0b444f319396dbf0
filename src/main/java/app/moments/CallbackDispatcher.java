package app.moments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.hbb20.CountryCodePicker;
import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.internal.EmojiSearchDelegate;
import com.vanniktech.emoji.internal.EmojiSearchDialogDelegate;
import com.vanniktech.emoji.internal.EmojiSearchPopup;

import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.chat.export.CountryCodeHelper;
import conversation.ChangeListener;
import conversation.ConversationDiff;
import events.BasicEventContext;
import events.BasicEventRecord;
import events.EventContext;
import priority.Priority;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import reactive.internal.EmptyObservable;
import network.RequestManager;
import storage.EventStore;
import storage.EventStoreConfig;
import storage.PersistedEvent;
import storage.StoredEvent;
import sync.TransactionGuard;
import ui.ActivityRunnable;
import uploader.UploadDispatcher;

/**
 * One class serving several callback interfaces. kind decides what first and second hold and which
 * branch runs.
 */
public final class CallbackDispatcher
    implements Function,
        Consumer,
        TransactionGuard.Work,
        EventStore.DatabaseFunction,
        EmojiSearchDialogDelegate,
        ChangeListener {
  public final int kind;
  public final Object first;
  public final Object second;

  public CallbackDispatcher(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * kind 0 turns a check result into a moment request. Any other kind treats the argument as a
   * database and loads events.
   */
  @Override
  public final Object apply(Object obj) {
    if (kind == 0) {
      LoginCertificate certificate = (LoginCertificate) first;
      MomentItem moment = (MomentItem) second;
      Boolean checkResult = (Boolean) obj;
      Observable request;
      // Skip the request when the login changed in the meantime.
      if (BaseApp.inst().loginCertificate != certificate) {
        request = EmptyObservable.INSTANCE;
      } else {
        // Compared by reference, so checkResult is stored only while the very same certificate
        // instance is current.
        moment.checkResult = checkResult;
        request = RequestManager.getInstance().fetchMoment(moment.postId);
      }
      return request;
    }
    EventStore store = (EventStore) first;
    EventContext context = (EventContext) second;
    SQLiteDatabase db = (SQLiteDatabase) obj;
    EventStoreConfig config = store.config;
    // The requested priority is loaded first, then the remaining room is filled from other
    // priorities in enum order. With a batch size of 100 and 70 loaded, the next priority gets at
    // most 30.
    ArrayList events = store.loadEvents(db, context, config.getLoadBatchSize());
    for (Priority type : Priority.values()) {
      if (type != (context.getPriority())) {
        int remaining = (config.getLoadBatchSize()) - (events.size());
        if (remaining <= 0) {
          break;
        }
        BasicEventContext.Builder builder = EventContext.builder();
        builder.setBackendName(context.getBackendName());
        builder.setPriority(type);
        // Backend name and extras are copied, so other priorities stay within the same backend and
        // extras.
        builder.extras = context.getExtras();
        List more = store.loadEvents(db, builder.build(), remaining);
        events.addAll(more);
      }
    }
    HashMap metadata = new HashMap();
    // Builds a clause such as "event_id IN (4,7,9)", with commas only between ids.
    StringBuilder ids = new StringBuilder("event_id IN (");
    for (int i = 0; i < (events.size()); i += 1) {
      ids.append(((PersistedEvent) (events.get(i))).getId());
      if (i < (events.size()) - 1) {
        ids.append(',');
      }
    }
    ids.append(')');
    Cursor cursor = db.query(
        "event_metadata", new String[] {"event_id", "name", "value"}, ids.toString(), null, null, null, null);
    EventStore.readCursor(cursor,
        new androidx.core.view.z0_2(metadata, 25));
    // Events with metadata rows are replaced in place by a StoredEvent carrying that metadata. Id,
    // context and list order are kept.
    ListIterator it = events.listIterator();
    while (it.hasNext()) {
      PersistedEvent event = (PersistedEvent) (it.next());
      if (metadata.containsKey(event.getId())) {
        BasicEventRecord.Builder eb = event.getEvent().toBuilder();
        for (EventStore.Metadata attr : (Set<EventStore.Metadata>) (metadata.get(event.getId()))) {
          eb.addMetadata(attr.key, attr.value);
        }
        long id = event.getId();
        EventContext ctx = event.getContext();
        BasicEventRecord metaEvent = eb.build();
        it.set(new StoredEvent(id, ctx, metaEvent));
      }
    }
    return events;
  }

  @Override
  public final Object execute() {
    UploadDispatcher dispatcher = (UploadDispatcher) first;
    Iterable items = (Iterable) second;
    // Runs as guarded work and returns null because there is no result.
    dispatcher.eventRepository.markProcessed(items);
    return null;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 1:
        {
          MomentsActivity activity = (MomentsActivity) first;
          Long targetUserId = (Long) second;
          activity.runOnUiThread(new ActivityRunnable(6, activity, targetUserId));
          return;
        }
      case 2:
        {
          ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) first;
          Runnable callback = (Runnable) second;
          activity.runOnUiThread(new ActivityRunnable(12, activity, callback));
          return;
        }
      default:
        CountryCodePicker countryCodePicker = (CountryCodePicker) first;
        Runnable callback = (Runnable) second;
        AppApiResult result = (AppApiResult) obj;
        // Only a successful result with a non-empty list replaces the cached codes. Otherwise the
        // previous codes stay.
        List updated = (result != null && result.isSuccess()) ? ((List) (result.getData())) : null;
        if (updated != null && !updated.isEmpty()) {
          // Only the assignment is held under the lock. Applying the codes to the picker happens
          // outside it.
          synchronized (CountryCodeHelper.lock) {
            CountryCodeHelper.countryCodes = updated;
          }
          CountryCodeHelper.applyMasterCountries(countryCodePicker, updated);
        }
        // The callback runs whether or not the update succeeded.
        if (callback != null) {
          callback.run();
        }
        return;
    }
  }

  @Override
  public final void onSearchEmojiClick(Emoji emoji) {
    // Forwards the click with both captured objects.
    EmojiSearchPopup.a((EmojiSearchDelegate) first,
        (EmojiSearchPopup) second, emoji);
  }

  @Override
  public final void onChanged(ConversationDiff diff, ConversationDiff diff2, int i) {
    // Forwards the change with both captured objects.
    ConversationListFragment.w((ConversationListFragment) first,
        (ChangeListener) second, diff, diff2, i);
  }
}
