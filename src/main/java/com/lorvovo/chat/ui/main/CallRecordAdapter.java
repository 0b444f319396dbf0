package com.lorvovo.chat.ui.main;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.databinding.ItemCallRecordBinding;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.AvatarImage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Shows call records in swipeable rows; formatting, icons and click actions all come in as
 * functions from the caller.
 */
public final class CallRecordAdapter extends RecyclerView.Adapter<CallRecordAdapter.CallRecordViewHolder> {

    public final Function<CallRecord, String> timeFormatter;
    public final Function<CallRecord, String> statusFormatter;
    public final Function<CallRecord, Integer> iconResolver;
    public final BiConsumer<ImageView, Boolean> iconStateSetter;
    public final Consumer<CallRecord> clickHandler;
    public final Consumer<CallRecord> deleteHandler;
    public final Consumer<CallRecord> removeHandler;
    /**
     * One instance serves every row; onBindViewHolder reads and writes it under each row's key.
     */
    public final com.chauthai.swipereveallayout.b_2 swipeRevealState = new com.chauthai.swipereveallayout.b_2();
    /**
     * getItemCount reads this list's size, so it must not be null.
     */
    public List<CallRecord> records = new ArrayList<>();
    /**
     * Changes which listeners onBindViewHolder attaches; rows already on screen change only when
     * rebound.
     */
    public boolean editMode;

    public CallRecordAdapter(
            ArrayList<CallRecord> records,
            Function<CallRecord, String> timeFormatter,
            Function<CallRecord, String> statusFormatter,
            Function<CallRecord, Integer> iconResolver,
            BiConsumer<ImageView, Boolean> iconStateSetter,
            Consumer<CallRecord> clickHandler,
            Consumer<CallRecord> deleteHandler,
            Consumer<CallRecord> removeHandler) {
        this.records = records;
        this.timeFormatter = timeFormatter;
        this.statusFormatter = statusFormatter;
        this.iconResolver = iconResolver;
        this.iconStateSetter = iconStateSetter;
        this.clickHandler = clickHandler;
        this.deleteHandler = deleteHandler;
        this.removeHandler = removeHandler;
        swipeRevealState.d = true;
    }

    @NonNull
    @Override
    public CallRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = android.gov.nist.core.c_2.c(parent, R.layout.item_call_record, parent, false);
        // look up each child view; the last id tried names the missing one
        int missingId = R.id.avatar;
        AvatarImage avatar = (AvatarImage) androidx.collection.d_2.x(R.id.avatar, view);
        if (avatar != null) {
            missingId = R.id.btnMore;
            ImageView btnMore = (ImageView) androidx.collection.d_2.x(R.id.btnMore, view);
            if (btnMore != null) {
                missingId = R.id.callTypeIcon;
                ImageView callTypeIcon = (ImageView) androidx.collection.d_2.x(R.id.callTypeIcon, view);
                if (callTypeIcon != null) {
                    missingId = R.id.contactName;
                    TextView contactName = (TextView) androidx.collection.d_2.x(R.id.contactName, view);
                    if (contactName != null) {
                        missingId = R.id.contentRow;
                        LinearLayout contentRow = (LinearLayout) androidx.collection.d_2.x(R.id.contentRow, view);
                        if (contentRow != null) {
                            missingId = R.id.deleteBackground;
                            LinearLayout deleteBackground = (LinearLayout) androidx.collection.d_2.x(R.id.deleteBackground, view);
                            if (deleteBackground != null) {
                                missingId = R.id.itemDeleteFlag;
                                ImageView itemDeleteFlag = (ImageView) androidx.collection.d_2.x(R.id.itemDeleteFlag, view);
                                if (itemDeleteFlag != null) {
                                    missingId = R.id.statusText;
                                    TextView statusText = (TextView) androidx.collection.d_2.x(R.id.statusText, view);
                                    if (statusText != null) {
                                        // The layout root must be a SwipeRevealLayout, or this
                                        // cast throws instead of the missing-view error.
                                        SwipeRevealLayout rootView = (SwipeRevealLayout) view;
                                        missingId = R.id.timeText;
                                        TextView timeText = (TextView) androidx.collection.d_2.x(R.id.timeText, view);
                                        if (timeText != null) {
                                            ItemCallRecordBinding binding = new ItemCallRecordBinding(rootView,
                                                    avatar, btnMore, callTypeIcon, contactName, contentRow,
                                                    deleteBackground, itemDeleteFlag, statusText, timeText);
                                            return new CallRecordViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if avatar, btnMore and callTypeIcon were found
        // but contactName was not, this names contactName.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull CallRecordViewHolder holder, int position) {
        CallRecord record = records.get(position);
        // For position 3 and callId 42 the key is "call_3_42"; a record that moves to another
        // position gets a new key.
        final String key = "call_" + position + "_" + record.callId;
        final com.chauthai.swipereveallayout.b_2 binderHelper = swipeRevealState;
        final SwipeRevealLayout swipeLayout = holder.binding.rootView;
        if (swipeLayout.x < 2) swipeLayout.requestLayout();
        // Removing the layout from the stored values before put leaves a recycled layout under
        // only its current key.
        binderHelper.b.values().remove(swipeLayout);
        binderHelper.b.put(key, swipeLayout);
        swipeLayout.i = true;
        swipeLayout.u.a();
        swipeLayout.setDragStateChangeListener(new com.chauthai.swipereveallayout.a_2(binderHelper, key, swipeLayout));
        // A new key is recorded as 0 and follows the same path as stored states 0, 1 and 4; every
        // other stored state calls f(false).
        if (!binderHelper.a.containsKey(key)) {
            binderHelper.a.put(key, 0);
            swipeLayout.e(false);
        } else {
            int state = binderHelper.a.get(key);
            if (!(state == 0 || state == 1 || state == 4)) {
                swipeLayout.f(false);
            } else {
                swipeLayout.e(false);
            }
        }
        swipeLayout.setLockDrag(binderHelper.c.contains(key));

        holder.binding.contactName.setText(record.contactName);

        holder.binding.timeText.setText(timeFormatter.apply(record));
        holder.binding.statusText.setText(statusFormatter.apply(record));
        // Missed calls show their status in red, all others in grey.
        holder.binding.statusText.setTextColor(Color.parseColor(record.missed ? "#FF4C4C" : "#666666"));
        holder.binding.avatar.load(record.avatarUrl);

        int iconRes = iconResolver.apply(record);
        holder.binding.callTypeIcon.setImageResource(iconRes);
        iconStateSetter.accept(holder.binding.callTypeIcon, record.missed);

        // In edit mode btnMore and contentRow lose their listeners and only the visible
        // itemDeleteFlag reacts; outside it the flag is hidden.
        holder.binding.btnMore.setOnClickListener(editMode ? null : new ActionClickListener(0, this, record));
        // Wired in both modes; action 0 passes the record to clickHandler.
        holder.binding.deleteBackground.setOnClickListener(new DispatchingClickListener(0, this, record));
        holder.binding.itemDeleteFlag.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.binding.itemDeleteFlag.setOnClickListener(editMode ? new MainPageClickListener(0, this, record) : null);
        holder.binding.contentRow.setOnClickListener(!editMode ? new click.RecordClickListener(3, this, record) : null);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static final class CallRecordViewHolder extends RecyclerView.ViewHolder {
        public final ItemCallRecordBinding binding;

        public CallRecordViewHolder(@NonNull ItemCallRecordBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
