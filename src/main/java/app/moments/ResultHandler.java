package app.moments;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.OpenImOnlineApiService;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.OpenSysContentByTypeActivity;

import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import events.EventContext;
import events.EventRecord;
import metrics.DroppedEvents;
import io.reactivex.functions.Consumer;
import storage.EventStore;
import storage.EventStoreConfig;
import util.PriorityMapping;

/**
 * apply stores one event in SQLite. accept dispatches on kind.
 */
public final class ResultHandler
    implements Consumer, EventStore.DatabaseFunction {

  public final int kind;
  public final Object owner;
  public final Object certificate;
  public final Object extra;

  public ResultHandler(Object owner, Object certificate, int kind, Object extra) {
    this.kind = kind;
    this.owner = owner;
    this.certificate = certificate;
    this.extra = extra;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object apply(Object o) {
    EventStore store = (EventStore) owner;
    EventRecord event = (EventRecord) certificate;
    EventContext context = (EventContext) extra;
    SQLiteDatabase db = (SQLiteDatabase) o;

    // Size is pages times page size. 1000 pages of 4096 bytes gives 4,096,000 bytes. At or above
    // the limit, the event is dropped, counted as CACHE_FULL, and -1 is returned instead of a row
    // id.
    long pageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
    long totalSizeBytes = (store.getPageCount()) * pageSize;
    EventStoreConfig config = store.config;
    if (totalSizeBytes >= (config.getMaxStorageBytes())) {
      store.recordDroppedEvent(1L, DroppedEvents.Reason.CACHE_FULL, event.getTransportName());
      return -1L;
    }
    EventContext context2 = context;
    // An existing context row is reused. Otherwise one is inserted with next_request_ms 0, and
    // extras are omitted when null.
    Long contextId = EventStore.findContextId(db, context2);
    long j;
    if (contextId != null) {
      j = contextId;
    } else {
      ContentValues values = new ContentValues();
      values.put("backend_name", context2.getBackendName());
      values.put("priority", PriorityMapping.toValue(context2.getPriority()));
      values.put("next_request_ms", 0);
      if (context2.getExtras() != null) {
        values.put("extras", Base64.encodeToString(context2.getExtras(), 0));
      }
      j = db.insert("transport_contexts", null, values);
    }
    long contextId2 = j;
    int chunkSize = config.getMaxPayloadChunkBytes();
    byte[] payloadBytes = event.getEncodedPayload().bytes;
    // A payload exactly as long as the chunk size is still inline. A larger one leaves an empty
    // payload in the events row.
    boolean inline = payloadBytes.length <= chunkSize;
    ContentValues eventValues = new ContentValues();
    eventValues.put("context_id", contextId2);
    eventValues.put("transport_name", event.getTransportName());
    eventValues.put("timestamp_ms", event.getEventMillis());
    eventValues.put("uptime_ms", event.getUptimeMillis());
    eventValues.put("payload_encoding", event.getEncodedPayload().encoding.name);
    eventValues.put("code", event.getCode());
    eventValues.put("num_attempts", 0);
    eventValues.put("inline", inline);
    eventValues.put("payload", inline ? payloadBytes : new byte[0]);
    long eventId = db.insert("events", null, eventValues);
    // Payloads too large for one row are stored in numbered chunks.
    if (!inline) {
      // 2500 bytes in 1000-byte chunks give 3 rows covering 0–1000, 1000–2000 and 2000–2500.
      // sequence_num starts at 1.
      int numChunks = (int) Math.ceil(1.0 * payloadBytes.length / chunkSize);
      for (int i = 1; i <= numChunks; i++) {
        int start = (i - 1) * chunkSize;
        byte[] chunk = Arrays.copyOfRange(payloadBytes, start,
            Math.min(i * chunkSize, payloadBytes.length));
        ContentValues chunkValues = new ContentValues();
        chunkValues.put("event_id", eventId);
        chunkValues.put("sequence_num", i);
        chunkValues.put("bytes", chunk);
        db.insert("event_payloads", null, chunkValues);
      }
    }
    // Each metadata entry becomes its own row keyed by the new event id. The loader reads these
    // rows back through its event_id IN query.
    Map meta = Collections.unmodifiableMap(event.getMetadata());
    for (Map.Entry entry : (Set<Map.Entry>) meta.entrySet()) {
      ContentValues metaValues = new ContentValues();
      metaValues.put("event_id", eventId);
      metaValues.put("name", (String) entry.getKey());
      metaValues.put("value", (String) entry.getValue());
      db.insert("event_metadata", null, metaValues);
    }
    // The new row id of the event.
    return eventId;
  }

  @Override
  public final void accept(Object o) {
    switch (kind) {
      case 0:
        FriendMomentsActivity activity = (FriendMomentsActivity) owner;
        LoginCertificate certificate = (LoginCertificate) this.certificate;
        MomentItem moment = (MomentItem) extra;
        MomentVo vo = (MomentVo) o;
        activity.runOnUiThread(new MomentAsyncTask(activity, certificate, moment, vo, 0));
        return;
      case 1:
        androidx.appcompat.app.d_2 dialog = (androidx.appcompat.app.d_2) owner;
        Runnable onGranted = (Runnable) this.certificate;
        Activity activity2 = (Activity) extra;
        // The dialog is dismissed before the callback runs, and the toast comes last.
        dialog.dismiss();
        onGranted.run();
        android.widget.Toast.makeText(activity2, "权限已保存", android.widget.Toast.LENGTH_SHORT).show();
        return;
      case 2:
        GeneralSettingsActivity activity3 = (GeneralSettingsActivity) owner;
        String key = (String) this.certificate;
        Boolean value = (Boolean) extra;
        AppApiResult result = (AppApiResult) o;
        OpenImOnlineApiService.Privacy data =
            (result != null && result.isSuccess()) ? ((OpenImOnlineApiService.Privacy) (result.getData())) : null;
        // The second argument is whether a value was given, not the value itself. The third is
        // null when the request failed or returned no data.
        activity3.onPresenceUpdated(key, value != null, data != null ? (Boolean) (data.enabled) : null);
        return;
      default:
        // Hands both strings and the raw result to the activity, including a null or failed
        // result.
        OpenSysContentByTypeActivity.onContentResult(
            (OpenSysContentByTypeActivity) owner,
            (String) this.certificate,
            (String) extra,
            (AppApiResult) o);
    }
  }
}
