/*
 * Serves five unrelated callback interfaces from one class by reading the three untyped fields
 * host, argument and payload differently in each method. The five uses are a country-code picker,
 * a moment-comment result hand-off, an event insert into a SQLite event store, an event save plus
 * upload scheduling, and a permission-granted key action. Each method casts the fields to the
 * types it needs. An instance must therefore be built with field types that match the entry point
 * it will be called through, or the cast throws ClassCastException.
 */
package app.callback;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.bootstrap.CountryCodeFormatter;
import app.bootstrap.RoundedViewHelper;
import app.callbacks.CommentPostRunnable;
import app.chat.callbacks.InsetsListener;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.login.LoginCallbacks;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

import compat.ColorResources;

import encoding.PayloadFormat;

import eventstore.EventStore;
import eventstore.EventStoreConfig;

import functions.ResultConsumer;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.widget.BottomPopDialog;

import mapping.PriorityMapping;

import metrics.DroppedEvent;

import pickerbuilder.PickerBuilder;

import pickerview.OptionsPicker;

import scheduling.EventScheduler;

import sync.ItemClickHandler;

import transport.ContactItem;
import transport.EventRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 多用途回调，按实现的接口复用 host/argument/payload 三个字段：
 *
 * <ul>
 *   <li>showCountryCodePicker(List)：host=Activity，argument=当前国家码，payload=选择回调，弹出国家码选择器。</li>
 *   <li>accept(Object)：host=MyMomentsActivity，argument=文本，payload=评论输入框，
 *       把评论结果通过 {@link CommentPostRunnable} 交回 UI 线程。</li>
 *   <li>apply(Object)：host=事件存储，argument=事件，payload=传输上下文，把事件写入数据库。</li>
 *   <li>execute()：host=调度器，argument=传输上下文，payload=事件，保存事件并安排上传。</li>
 *   <li>onGranted()：host=OnKeyListener，argument=View，payload=BottomPopDialog。</li>
 * </ul>
 */
public final class MultiTaskCallback
    implements CountryCodeFormatter.CountryCodeCallback, ResultConsumer, ItemClickHandler.ListenerCallback, EventStore.DatabaseFunction, HasPermissions.OnGrantedListener {
    public final Object host;
    public final Object argument;
    public final Object payload;

    public MultiTaskCallback(Object host, Object argument, Object payload) {
        this.host = host;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Builds and shows a single-column options picker of country codes. The list is sorted and
     * turned into labels, and the current code is preselected. A ResultCallback of kind 0 holds
     * the sorted list and receives the selection, so a picked row position indexes the same order
     * as the labels.
     */
    public final void showCountryCodePicker(List list) {
        Activity activity = (Activity) this.host;
        String phoneCountryCode = (String) this.argument;
        LoginCallbacks.LoginCallbackListener selectCallback = (LoginCallbacks.LoginCallbackListener) this.payload;

        // A finishing activity gets no picker; the method returns before building any view.
        if (activity.isFinishing()) {
            return;
        }
        // Sorting a copy leaves the caller's list order unchanged; SortComparator kind 0 orders by
        // sortOrder, then by id.
        ArrayList arrayList = new ArrayList(list);
        Collections.sort(arrayList, new SortComparator(0));
        ArrayList arrayList2 = new ArrayList();
        for (CountryCodeItemVo item : (ArrayList<CountryCodeItemVo>)arrayList) {
            String formatted = CountryCodeFormatter.formatCode(item.getCountryCode());
            String countryName = item.getCountryName();
            // For a country name N and formatted code C the label is "N (C)"; a null or empty name
            // leaves just C. Labels are added in sorted order, one per item.
            if (!TextUtils.isEmpty(countryName)) {
                formatted = countryName + " (" + formatted + ")";
            }
            arrayList2.add(formatted);
        }
        // Both sides pass through formatCode so they compare in the same form. The scan stops at
        // the first match. With no match, or an empty list, index ends as 0; a match on the third
        // sorted item gives index 2.
        String currentCode = CountryCodeFormatter.formatCode(phoneCountryCode);
        int index = 0;
        while (true) {
            if (index >= arrayList.size()) {
                index = 0;
                break;
            }
            String candidateCode = CountryCodeFormatter.formatCode(((CountryCodeItemVo) arrayList.get(index)).getCountryCode());
            if (currentCode.equals(candidateCode)) {
                break;
            }
            index++;
        }
        ResultCallback resultCallback = new ResultCallback(0, selectCallback, arrayList);
        Object obj = ColorResources.LOCK;
        int dialogBackgroundColor = ColorResources.ContextColorHelper.getColor(activity, R.color.moments_privacy_dialog_bg);
        int dividerColor = ColorResources.ContextColorHelper.getColor(activity, R.color.divider_line);
        int primaryTextColor = ColorResources.ContextColorHelper.getColor(activity, R.color.txt_black);
        int secondaryTextColor = ColorResources.ContextColorHelper.getColor(activity, R.color.txt_shallow);
        PickerBuilder builder = new PickerBuilder(activity, resultCallback);
        builder.options.layoutRes = R.layout.pickerview_options_custom;
        InsetsListener insetsListener = new InsetsListener(3);
        builder.options.customListener = insetsListener;
        builder.options.titleText = activity.getString(R.string.country_code_select_title);
        builder.options.cancelText = activity.getString(R.string.moments_post_cancel);
        builder.options.submitText = activity.getString(R.string.moments_post_confirm);
        builder.options.selectOption1 = index;
        builder.options.selectOption2 = 0;
        builder.options.selectOption3 = 0;
        builder.options.selectedTextColor = primaryTextColor;
        builder.options.unselectedTextColor = secondaryTextColor;
        builder.options.backgroundColor = dialogBackgroundColor;
        builder.options.dividerColor = dividerColor;
        OptionsPicker pickerView = builder.build();
        pickerView.setItems(arrayList2);
        ViewGroup root = pickerView.rootView;
        if (root != null) {
            root.setBackgroundColor(0);
            root.setClipToPadding(false);
            root.setClipChildren(false);
        }
        // The lookups of tvTitle, btnCancel and btnSubmit tolerate a missing view, and the title
        // is set only when the found view is a TextView.
        View titleView = pickerView.findView(R.id.tvTitle);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(activity.getString(R.string.country_code_select_title));
        }
        View cancelBtn = pickerView.findView(R.id.btnCancel);
        View submitBtn = pickerView.findView(R.id.btnSubmit);
        if (cancelBtn != null) {
            cancelBtn.setBackgroundResource(R.drawable.bg_dialog_moments_btn_cancel);
            LoginCallbacks.styleButton(cancelBtn);
            cancelBtn.setOnClickListener(new PickerButtonListener(pickerView, 0));
        }
        if (submitBtn != null) {
            submitBtn.setBackgroundResource(R.drawable.bg_moments_publish_btn);
            LoginCallbacks.styleButton(submitBtn);
            // Submit gets the preselected index and the same ResultCallback, along with the picker
            // and the button itself.
            submitBtn.setOnClickListener(new CallListAdapter(pickerView, index, resultCallback, submitBtn, 0));
        }
        pickerView.show();
        RoundedViewHelper.applyRoundedOutline(pickerView.findView(R.id.pickerSheetRoot));
    }

    @Override
    public final void accept(Object o) {
        MyMomentsActivity activity = (MyMomentsActivity) this.host;
        String text = (String) this.argument;
        EditText commentInput = (EditText) this.payload;
        MomentCommentVo result = (MomentCommentVo) o;
        activity.getClass();
        activity.runOnUiThread(new CommentPostRunnable(commentInput, result, activity, text));
    }

    @Override
    public final Object apply(Object obj) {
        EventStore transport = (EventStore) this.host;
        EventRecord event = (EventRecord) this.argument;
        ContactItem contactItem = (ContactItem) this.payload;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
        PayloadFormat format = EventStore.DEFAULT_FORMAT;
        // Current database size is page count times page size; for example, 2,000 pages of 4,096
        // bytes give 8,192,000 bytes. The size is read through transport.getDatabase(), while the
        // inserts below use obj.
        Long maxStorage = Long.valueOf(transport.getPageCount() * transport.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong());
        EventStoreConfig eventStoreConfig = transport.config;
        // At or above the configured limit nothing is written: one event is recorded as dropped
        // with reason CACHE_FULL under its transport name, and -1 is returned.
        if (maxStorage.longValue() >= eventStoreConfig.getMaxStorageSize()) {
            transport.recordDroppedEvents(1L, DroppedEvent.Reason.CACHE_FULL, event.getTransportName());
            return -1L;
        }
        Long l = EventStore.queryContextId(sqLiteDatabase, contactItem);
        long longValue;
        // An existing context row for this ContactItem is reused. Otherwise a new
        // transport_contexts row is inserted with next_request_ms 0, and extras are stored as
        // default-flag Base64 text only when present.
        if (l != null) {
            longValue = l.longValue();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", contactItem.getBackendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(contactItem.getPriority())));
            contentValues.put("next_request_ms", Integer.valueOf(0));
            if (contactItem.getExtras() != null) {
                contentValues.put("extras", Base64.encodeToString(contactItem.getExtras(), 0));
            }
            longValue = sqLiteDatabase.insert("transport_contexts", null, contentValues);
        }
        int maxBlobSize = eventStoreConfig.getMaxBlobSize();
        byte[] bytes = event.getPayload().bytes;
        // A payload of exactly maxBlobSize bytes still goes inline; a larger one stores an empty
        // inline payload, and its bytes go to event_payloads.
        boolean shouldInline = bytes.length <= maxBlobSize;
        ContentValues eventValues = new ContentValues();
        eventValues.put("context_id", Long.valueOf(longValue));
        eventValues.put("transport_name", event.getTransportName());
        eventValues.put("timestamp_ms", Long.valueOf(event.getTimestampMillis()));
        eventValues.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
        eventValues.put("payload_encoding", event.getPayload().encoding.name);
        eventValues.put("code", event.getCode());
        eventValues.put("num_attempts", Integer.valueOf(0));
        eventValues.put("inline", Boolean.valueOf(shouldInline));
        eventValues.put("payload", shouldInline ? bytes : new byte[0]);
        long insert = sqLiteDatabase.insert("events", null, eventValues);
        if (!shouldInline) {
            // 超出单条上限的负载按 maxBlobSize 分片写入
            int totalParts = (int) Math.ceil(bytes.length / ((double) maxBlobSize));
            for (int part = 1; part <= totalParts; part++) {
                int start = (part - 1) * maxBlobSize;
                int end = Math.min(part * maxBlobSize, bytes.length);
                byte[] chunk = Arrays.copyOfRange(bytes, start, end);
                ContentValues partValues = new ContentValues();
                partValues.put("event_id", Long.valueOf(insert));
                partValues.put("sequence_num", Integer.valueOf(part));
                partValues.put("bytes", chunk);
                sqLiteDatabase.insert("event_payloads", null, partValues);
            }
        }
        for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
            ContentValues meta = new ContentValues();
            meta.put("event_id", Long.valueOf(insert));
            meta.put("name", (String) entry.getKey());
            meta.put("value", (String) entry.getValue());
            sqLiteDatabase.insert("event_metadata", null, meta);
        }
        // SQLiteDatabase.insert returns -1 when a row cannot be inserted, so -1 here can also mean
        // a failed event insert.
        return Long.valueOf(insert);
    }

    @Override
    public final Object execute() {
        EventScheduler scheduler = (EventScheduler) this.host;
        ContactItem contactItem = (ContactItem) this.argument;
        EventRecord eventToSave = (EventRecord) this.payload;
        scheduler.eventStore.persist(contactItem, eventToSave);
        scheduler.workScheduler.schedule(contactItem, 1);
        return null;
    }

    @Override
    public final void onGranted() {
        IMUtil.sendKeyOneAndDismissAlt((View.OnKeyListener) this.host, (View) this.argument, (BottomPopDialog) this.payload);
    }
}
