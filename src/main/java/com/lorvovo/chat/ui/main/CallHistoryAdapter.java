/*
 * Lists call records in a RecyclerView where each row is a swipeable layout, and a shared
 * ViewBinderHelper tracks whether each row is open or closed. The host supplies all row behaviour
 * as functions: mappers turn a record into texts and an icon, a tinter colours that icon, and
 * three consumers receive item, call and delete clicks. onCreateViewHolder inflates and checks the
 * row layout once per holder. onBindViewHolder fills a row from calls by position and attaches
 * listeners that call back into this adapter's consumers. editMode decides which listeners a row
 * gets.
 */
package com.lorvovo.chat.ui.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.databinding.SwipeCallItemBinding;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.jieqiunvshen.app.R;

import app.click.ViewClickListener;
import com.lorvovo.chat.ui.main.MultiClickListener;
import app.chat.listener.MultiClickListener2;

import io.openim.android.ouicore.widget.AvatarImage;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public final class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.CallViewHolder> {
    /**
     * Gets the row's call-type icon and the record's missed flag, after the icon resource has been
     * set, so it colours the drawable that was just applied.
     */
    public final BiConsumer<ImageView, Boolean> callTypeTinter;
    public final Consumer<CallRecordBean> onCallClick;
    public final Consumer<CallRecordBean> onDeleteClick;
    /**
     * Read only while binding, so changing it affects a row only when that row is next bound.
     */
    public boolean editMode;
    public final Consumer<CallRecordBean> onItemClick;
    /**
     * Must return a drawable resource id, because the result is unboxed to int in onBindViewHolder
     * and a null would throw.
     */
    public final Function<CallRecordBean, Integer> iconMapper;
    /**
     * The constructor replaces this with the caller's list reference, and both getItemCount and
     * binding index it by position.
     */
    public List<CallRecordBean> calls = new ArrayList<>();
    public final Function<CallRecordBean, String> titleMapper;
    public final Function<CallRecordBean, String> subtitleMapper;
    public final ViewBinderHelper swipeStates = new ViewBinderHelper();

    public CallHistoryAdapter(
            List<CallRecordBean> calls,
            Function<CallRecordBean, String> titleMapper,
            Function<CallRecordBean, String> subtitleMapper,
            Function<CallRecordBean, Integer> iconMapper,
            BiConsumer<ImageView, Boolean> callTypeTinter,
            Consumer<CallRecordBean> onItemClick,
            Consumer<CallRecordBean> onCallClick,
            Consumer<CallRecordBean> onDeleteClick) {
        this.calls = calls;
        this.titleMapper = titleMapper;
        this.subtitleMapper = subtitleMapper;
        this.iconMapper = iconMapper;
        this.callTypeTinter = callTypeTinter;
        this.onItemClick = onItemClick;
        this.onCallClick = onCallClick;
        this.onDeleteClick = onDeleteClick;

        // With only one row allowed open, swiping a row open closes any other open row that this
        // helper tracks.
        this.swipeStates.setOpenOnlyOne(true);
    }

    public static final class CallViewHolder extends RecyclerView.ViewHolder {
        public final SwipeCallItemBinding binding;

        public CallViewHolder(SwipeCallItemBinding binding) {
            super(binding.swipeLayout);
            this.binding = binding;
        }
    }

    @Override
    public CallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_record, parent, false);
        // missingId always holds the id being looked up, so when any lookup returns null the
        // nested checks fall through carrying the id of the first absent view.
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
                                        // The root is cast to SwipeRevealLayout, so the layout's
                                        // root element must be one or this throws
                                        // ClassCastException.
                                        SwipeRevealLayout rootLayout = (SwipeRevealLayout) view;
                                        missingId = R.id.timeText;
                                        TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.timeText);
                                        if (timeText != null) {
                                            SwipeCallItemBinding binding = new SwipeCallItemBinding(rootLayout,
                                                    avatar, btnMore, callTypeIcon, contactName, contentRow, deleteBackground,
                                                    itemDeleteFlag, statusText, timeText);
                                            return new CallViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if avatar and btnMore exist but callTypeIcon is absent, missingId is
        // R.id.callTypeIcon and its full resource name ends the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(CallViewHolder holder, int position) {
        CallRecordBean call = calls.get(position);
        // 以位置和记录字段组成滑动状态的键
        String itemId = "call_" + position + "_" + call.durationSeconds;

        SwipeRevealLayout swipeLayout = holder.binding.swipeLayout;

        // Binding on every call lets a recycled holder take the state of its new key instead of
        // keeping the previous row's open state.
        swipeStates.bind(swipeLayout, itemId);

        holder.binding.nameText.setText(call.name);
        holder.binding.durationText.setText(titleMapper.apply(call));
        holder.binding.timeText.setText(subtitleMapper.apply(call));
        holder.binding.timeText.setTextColor(Color.parseColor(call.isMissed ? "#FF4C4C" : "#666666"));
        holder.binding.avatarImage.load(call.avatarUrl);

        // The icon resource is set before the tinter runs, so the tint lands on the new drawable.
        int iconRes = iconMapper.apply(call);
        holder.binding.muteIcon.setImageResource(iconRes);
        callTypeTinter.accept(holder.binding.muteIcon, call.isMissed);
        // In edit mode the listener is cleared. Otherwise a click hands the record to
        // onCallClick through MultiClickListener kind 9.
        holder.binding.callTypeIcon.setOnClickListener(editMode ? null : new MultiClickListener(9, this, call));
        holder.binding.actionLayout.setOnClickListener(new MultiClickListener2(2, this, call));
        // The delete icon and its kind 0 listener, which forwards to onDeleteClick, exist only in
        // edit mode. Outside edit mode the icon is hidden and its listener is cleared, so a
        // recycled row keeps no old handler.
        holder.binding.deleteIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.binding.deleteIcon.setOnClickListener(editMode ? new MultiClickListener(0, this, call) : null);
        holder.binding.contentLayout.setOnClickListener(editMode ? null : new ViewClickListener(1, this, call));
    }

    @Override
    public int getItemCount() {
        return calls.size();
    }
}
