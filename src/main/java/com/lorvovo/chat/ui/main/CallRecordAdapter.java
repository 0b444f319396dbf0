/*
 * Shows a list of call records in a RecyclerView, with each row built as a swipe-reveal layout.
 * onCreateViewHolder inflates the row and looks up every child view, and fails at once if any is
 * missing. onBindViewHolder fills the row from a CallRecord using the formatter and icon functions
 * passed in. It then wires taps to click listeners that carry this adapter and the record. The
 * editMode flag and the shared ViewBinderHelper are read only at bind time, so a change to
 * editMode shows only on rows bound again afterwards.
 */
package com.lorvovo.chat.ui.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lorvovo.chat.databinding.ItemCallRecordBinding;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.AvatarImage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public final class CallRecordAdapter extends RecyclerView.Adapter<CallRecordAdapter.CallRecordViewHolder> {

    /**
     * Callbacks supplied by the owner: the time and status text, the icon resource and the icon
     * state all come from these rather than from the adapter.
     */
    public final Function<CallRecord, String> timeFormatter;
    public final Function<CallRecord, String> statusFormatter;
    public final Function<CallRecord, Integer> iconResolver;
    public final BiConsumer<ImageView, Boolean> iconStateSetter;
    public final Consumer<CallRecord> clickHandler;
    public final Consumer<CallRecord> deleteHandler;
    public final Consumer<CallRecord> removeHandler;
    /**
     * Keeps each row's swipe open or closed state under a string key, so a recycled view shows the
     * state for the record it is now bound to, not the one it held before.
     */
    public final ViewBinderHelper swipeRevealState = new ViewBinderHelper();
    /**
     * The constructor stores the caller's list reference, not a copy, so changes the caller makes
     * to it appear only after the owner calls a notify method.
     */
    public List<CallRecord> records = new ArrayList<>();
    /**
     * When true, rows show the delete flag and take taps on it, while the more button and the
     * content row get no click listener. Because it is read only in onBindViewHolder, toggling it
     * needs a rebind such as notifyDataSetChanged.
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
        // With this set, opening one row's swipe menu closes any other open row.
        swipeRevealState.setOpenOnlyOne(true);
    }

    @NonNull
    @Override
    public CallRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_record, parent, false);
        // look up each child view; the last id tried names the missing one
        int missingId = R.id.avatar;
        AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar != null) {
            missingId = R.id.btnMore;
            ImageView btnMore = (ImageView) ViewBindings.findChildViewById(view, R.id.btnMore);
            if (btnMore != null) {
                missingId = R.id.callTypeIcon;
                ImageView callTypeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.callTypeIcon);
                if (callTypeIcon != null) {
                    missingId = R.id.contactName;
                    TextView contactName = (TextView) ViewBindings.findChildViewById(view, R.id.contactName);
                    if (contactName != null) {
                        missingId = R.id.contentRow;
                        LinearLayout contentRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentRow);
                        if (contentRow != null) {
                            missingId = R.id.deleteBackground;
                            LinearLayout deleteBackground = (LinearLayout) ViewBindings.findChildViewById(view, R.id.deleteBackground);
                            if (deleteBackground != null) {
                                missingId = R.id.itemDeleteFlag;
                                ImageView itemDeleteFlag = (ImageView) ViewBindings.findChildViewById(view, R.id.itemDeleteFlag);
                                if (itemDeleteFlag != null) {
                                    missingId = R.id.statusText;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.statusText);
                                    if (statusText != null) {
                                        // The inflated root must itself be a SwipeRevealLayout;
                                        // any other root type fails here with a ClassCastException
                                        // rather than reaching the missing-view error.
                                        SwipeRevealLayout rootView = (SwipeRevealLayout) view;
                                        missingId = R.id.timeText;
                                        TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.timeText);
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
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the exception, e.g. a layout lacking timeText reports timeText.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull CallRecordViewHolder holder, int position) {
        CallRecord record = records.get(position);
        // Swipe-state key built from position and call id, e.g. position 2 with callId 57 gives
        // "call_2_57". Because the position is part of the key, a record that moves to another
        // position is looked up under a new key.
        final String key = "call_" + position + "_" + record.callId;
        final ViewBinderHelper binderHelper = swipeRevealState;
        final SwipeRevealLayout swipeLayout = holder.binding.rootView;
        // Restores the open or closed state stored for this key and records later swipes under it,
        // so the open-only-one rule can close this row when another opens.
        binderHelper.bind(swipeLayout, key);

        holder.binding.contactName.setText(record.contactName);

        holder.binding.timeText.setText(timeFormatter.apply(record));
        holder.binding.statusText.setText(statusFormatter.apply(record));
        // Missed calls get a distinct status text color; both colors are literals parsed on every
        // bind.
        holder.binding.statusText.setTextColor(Color.parseColor(record.missed ? "#FF4C4C" : "#666666"));
        holder.binding.avatar.load(record.avatarUrl);

        int iconRes = iconResolver.apply(record);
        holder.binding.callTypeIcon.setImageResource(iconRes);
        // The icon resource is set first, and the missed flag is then passed to iconStateSetter,
        // which acts on the same ImageView.
        iconStateSetter.accept(holder.binding.callTypeIcon, record.missed);

        // Each mode wires its own click paths: normal mode wires the more button and the content
        // row, and edit mode wires only the delete flag. The delete background behind the swipe is
        // wired in both modes.
        holder.binding.btnMore.setOnClickListener(editMode ? null : new ActionClickListener(0, this, record));
        // Action 0 of DispatchingClickListener hands the record to clickHandler.
        holder.binding.deleteBackground.setOnClickListener(new DispatchingClickListener(0, this, record));
        holder.binding.itemDeleteFlag.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Action 0 of MainPageClickListener also hands the record to clickHandler.
        holder.binding.itemDeleteFlag.setOnClickListener(editMode ? new MainPageClickListener(0, this, record) : null);
        holder.binding.contentRow.setOnClickListener(!editMode ? new app.ui.click.ActionClickListener(3, this, record) : null);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Holds the binding built in onCreateViewHolder, so bind can reach each child view without
     * further lookups.
     */
    public static final class CallRecordViewHolder extends RecyclerView.ViewHolder {
        public final ItemCallRecordBinding binding;

        public CallRecordViewHolder(@NonNull ItemCallRecordBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
