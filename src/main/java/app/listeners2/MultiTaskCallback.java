/*
 * Carries a type and three objects into callbacks used in three roles: an Rx error consumer for a
 * content screen, a cursor function for an event database, and a permission-granted listener. As a
 * cursor function, type 1 turns event rows into StoredEvent objects appended to a caller's list.
 * Any other type builds a MetricsReport from dropped-event rows plus the database's upload window
 * and storage size. What first, second and third hold depends on the role and type in use, and
 * each is cast only when the callback runs.
 */
package app.listeners2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.lorvovo.chat.ui.user.OpenSysContentByTypeActivity;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.widget.BottomPopDialog;

import app.diagnostics.DebugLog;
import app.dispatch.TaskDispatcher;
import app.encoding.PayloadEncoding;
import io.reactivex.functions.Consumer;
import app.metrics.DroppedEvent;
import app.metrics.DroppedEvent.Reason;
import app.metrics.GlobalStats;
import app.metrics.MetricsReport;
import app.metrics.SourceMetrics;
import app.metrics.StorageUsage;
import app.metrics.TimeRange;
import app.persistence.EventDatabase;
import app.persistence.StoreConfig;
import app.persistence.StoredEvent;
import app.transport.ContactItem;
import app.transport.EncodedData;
import app.transport.EventRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiTaskCallback implements
        Consumer,
        EventDatabase.CursorFunction,
        HasPermissions.OnGrantedListener {
    /**
     * Picks the branch in apply only; accept and onGranted ignore it.
     */
    public final int type;
    /**
     * For apply these are the EventDatabase, the output list or map, and the ContactItem or
     * MetricsReport.Builder; for accept they are the activity and two strings.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskCallback(Object obj, Object obj2, int i, Object obj3) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void accept(Object obj) {
        // Forwards the error, with the two stored strings, to the activity's static
        // onContentError.
        OpenSysContentByTypeActivity.onContentError((OpenSysContentByTypeActivity) this.first, (String) this.second, (String) this.third, (Throwable) obj);
    }

    @Override
    public final Object apply(Object obj) {

        switch (this.type) {
            case 1:

                EventDatabase eventDatabase = (EventDatabase) this.first;
                List list = (List) this.second;
                ContactItem contactItem = (ContactItem) this.third;
                Cursor cursor = (Cursor) obj;
                PayloadEncoding defaultEncoding = EventDatabase.DEFAULT_ENCODING;
                eventDatabase.getClass();
                // Columns read below: 0 event id, 1 transport name, 2 event time, 3 uptime, 4
                // encoding name, 5 inline payload, 6 optional code, 7 inline flag.
                while (cursor.moveToNext()) {
                    PayloadEncoding encoding;
                    long j = cursor.getLong(0);
                    Object payload;
                    boolean z = cursor.getInt(7) != 0;
                    EventRecord.Builder builder = new EventRecord.Builder();
                    builder.metadata = new HashMap();
                    String string = cursor.getString(1);
                    // A row with a null transport name aborts the whole read with
                    // NullPointerException; rows already added stay in the list.
                    if (string != null) {
                        builder.transportName = string;
                        builder.eventMillis = cursor.getLong(2);
                        builder.uptimeMillis = cursor.getLong(3);
                        if (z) {
                            string = cursor.getString(4);
                            // A null encoding name falls back to EventDatabase.DEFAULT_ENCODING in
                            // both payload paths.
                            if (string == null) {
                                encoding = EventDatabase.DEFAULT_ENCODING;
                            } else {
                                encoding = new PayloadEncoding(string);
                            }
                            builder.setPayload(new EncodedData(encoding, cursor.getBlob(5)));
                        } else {
                            string = cursor.getString(4);
                            if (string == null) {
                                encoding = EventDatabase.DEFAULT_ENCODING;
                            } else {
                                encoding = new PayloadEncoding(string);
                            }
                            // When the inline flag is zero, the payload is read from the
                            // event_payloads rows for this event id, ordered by sequence_num, and
                            // the cursor helper's result is used as the byte array.
                            Cursor payloadCursor = eventDatabase.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j)}, null, null, "sequence_num");
                            payload = (byte[]) EventDatabase.withCursor(payloadCursor, new TaskDispatcher(11));
                            builder.setPayload(new EncodedData(encoding, (byte[]) payload));

                        }
                        // The code is set only when column 6 is non-null; otherwise the builder's
                        // default remains.
                        if (!cursor.isNull(6)) {
                            builder.code = cursor.getInt(6);
                        }
                        list.add(new StoredEvent(j, contactItem, builder.build()));
                    } else {
                        throw new NullPointerException("Null transportName");
                    }
                }
                // Results go into the list passed at construction, so the return value carries
                // nothing.
                return null;
            default:

                EventDatabase eventDatabase2 = (EventDatabase) this.first;
                Map map = (Map) this.second;
                MetricsReport.Builder reportBuilder = (MetricsReport.Builder) this.third;
                Cursor cursor2 = (Cursor) obj;
                PayloadEncoding defaultEncoding2 = EventDatabase.DEFAULT_ENCODING;
                eventDatabase2.getClass();

                while (cursor2.moveToNext()) {
                    // Each row holds a source name, a reason code and a long value, and rows are
                    // grouped into the map by source name.
                    String string = cursor2.getString(0);
                    int reasonCode = cursor2.getInt(1);
                    Reason reason = Reason.REASON_UNKNOWN;
                    // Codes 1 to 6 map to named reasons and 0 stays REASON_UNKNOWN. Any other code
                    // is logged and also treated as unknown, e.g. code 9 gives REASON_UNKNOWN.
                    switch (reasonCode) {
                        case 0:
                            break;
                        case 1:
                            reason = Reason.MESSAGE_TOO_OLD;
                            break;
                        case 2:
                            reason = Reason.CACHE_FULL;
                            break;
                        case 3:
                            reason = Reason.PAYLOAD_TOO_BIG;
                            break;
                        case 4:
                            reason = Reason.MAX_RETRIES_REACHED;
                            break;
                        case 5:
                            reason = Reason.INVALID_PAYLOD;
                            break;
                        case 6:
                            reason = Reason.SERVER_ERROR;
                            break;
                        default:
                            DebugLog.debug(
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    Integer.valueOf(reasonCode));
                    }
                    long j2 = cursor2.getLong(2);
                    // The first row for a source creates its list; later rows for that source
                    // append in cursor order.
                    if (!map.containsKey(string)) {
                        map.put(string, new ArrayList());
                    }
                    ((List) map.get(string)).add(new DroppedEvent(j2, reason));
                }
                // Every map entry, including any present before this call, becomes one
                // SourceMetrics with a read-only view of its list.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int metricsInit = SourceMetrics.initFlag;
                    new ArrayList();
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    reportBuilder.sourceMetrics.add(new SourceMetrics(key, Collections.unmodifiableList(value)));
                }
                long time = eventDatabase2.clock.getTime();
                SQLiteDatabase database = eventDatabase2.getDatabase();
                // The window runs from the stored last_metrics_upload_ms to the clock's current
                // time. It is read inside a transaction that the finally block always ends.
                database.beginTransaction();
                TimeRange timeRange;
                try {
                    Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        timeRange = new TimeRange(rawQuery.getLong(0), time);
                    } finally {
                        rawQuery.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                reportBuilder.window = timeRange;
                long pageCount = eventDatabase2.getPageCount();
                // Storage in use is page_size times the page count, e.g. 4096-byte pages and 250
                // pages give 1,024,000 bytes, reported with the default maximum from StoreConfig.
                long j3 = eventDatabase2.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                reportBuilder.globalMetrics = new GlobalStats(new StorageUsage(j3, StoreConfig.DEFAULT.maxStorageBytes));
                reportBuilder.namespace = eventDatabase2.namespaceProvider.get();
                // The report takes a read-only view of the builder's source metrics list.
                return new MetricsReport(reportBuilder.window, Collections.unmodifiableList(reportBuilder.sourceMetrics), reportBuilder.globalMetrics, reportBuilder.namespace);
        }
    }

    @Override
    public final void onGranted() {
        // Passes the three stored objects, cast to OnKeyListener, View and BottomPopDialog, to
        // IMUtil.f once permission is granted.
        IMUtil.f((View.OnKeyListener) this.first, (View) this.second, (BottomPopDialog) this.third);
    }
}
