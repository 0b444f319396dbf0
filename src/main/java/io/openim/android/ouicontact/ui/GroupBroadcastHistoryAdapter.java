/*
 * Flattens a list of group broadcast records into RecyclerView rows of three kinds: time headers,
 * content cards and revoked notices. setRecords rebuilds the whole row list and inserts a header
 * whenever a record is more than five minutes from the last header. Each card shows picture or
 * video content through the image helper, or else the preview text, followed by send progress or a
 * recipient summary. Send again, recall and long-press delete are passed to the Listener set by
 * the host.
 */
package io.openim.android.ouicontact.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.entity.GroupBroadcastTarget;
import io.openim.android.ouicore.im.MessageRevokeTimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GroupBroadcastHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks the host implements; each receives the record behind the card that was tapped.
     */
    public interface Listener {
        void onSendAgain(GroupBroadcastRecord record);

        void onRecall(GroupBroadcastRecord record);

        void onDelete(GroupBroadcastRecord record);
    }

    private static final int TYPE_TIME = 0;
    private static final int TYPE_CARD = 1;
    private static final int TYPE_REVOKED = 2;

    /**
     * One entry per adapter position; a row's type picks both the view type and the holder.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Month, day and time only, without a year; the pattern is used for header rows.
     */
    private final SimpleDateFormat timeFmt = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private Listener listener;

    /**
     * A time row fills only timeText; card and revoked rows fill only record.
     */
    public static class Row {
        int type;
        String timeText;
        GroupBroadcastRecord record;
    }

    public static class TimeHolder extends RecyclerView.ViewHolder {
        final TextView timeText;

        public TimeHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(io.openim.android.ouicontact.R.id.timeText);
        }
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        final TextView contentText;
        final FrameLayout contentImageFrame;
        final ImageView contentImage;
        final ImageView contentVideoPlay;
        final TextView recipientLine;
        final TextView btnSendAgain;
        final TextView btnRecall;

        public CardHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(io.openim.android.ouicontact.R.id.contentText);
            contentImageFrame = itemView.findViewById(io.openim.android.ouicontact.R.id.contentImageFrame);
            contentImage = itemView.findViewById(io.openim.android.ouicontact.R.id.contentImage);
            contentVideoPlay = itemView.findViewById(io.openim.android.ouicontact.R.id.contentVideoPlay);
            recipientLine = itemView.findViewById(io.openim.android.ouicontact.R.id.recipientLine);
            btnSendAgain = itemView.findViewById(io.openim.android.ouicontact.R.id.btnSendAgain);
            btnRecall = itemView.findViewById(io.openim.android.ouicontact.R.id.btnRecall);
        }
    }

    public static class RevokedHolder extends RecyclerView.ViewHolder {
        public RevokedHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every row and notifies the whole list, so positions from earlier calls no longer
     * apply.
     */
    public void setRecords(List<GroupBroadcastRecord> records) {
        rows.clear();
        if (records == null) return;
        // Zero marks "no header yet", so the first record that is kept always gets a header.
        long lastTime = 0;
        for (GroupBroadcastRecord record : records) {
            if (record == null || record.revoked) continue;
            // The gap is measured from the last header, not from the previous record: records at
            // 10:00, 10:04 and 10:08 give headers at 10:00 and 10:08, because 10:04 is 4 minutes
            // from the header and 10:08 is 8. Math.abs allows either sort order, and times are in
            // milliseconds.
            if (lastTime == 0 || Math.abs(record.createTime - lastTime) > 5 * 60 * 1000L) {
                Row timeRow = new Row();
                timeRow.type = TYPE_TIME;
                timeRow.timeText = timeFmt.format(new Date(record.createTime));
                rows.add(timeRow);
                lastTime = record.createTime;
            }
            Row card = new Row();
            card.type = TYPE_CARD;
            card.record = record;
            rows.add(card);
            if (record.revoked) {
                Row revoked = new Row();
                revoked.type = TYPE_REVOKED;
                revoked.record = record;
                rows.add(revoked);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than time or revoked gets a card holder.
        if (viewType == TYPE_TIME) {
            return new TimeHolder(inflater.inflate(io.openim.android.ouicontact.R.layout.item_group_broadcast_history_time, parent, false));
        }
        if (viewType == TYPE_REVOKED) {
            return new RevokedHolder(inflater.inflate(io.openim.android.ouicontact.R.layout.item_group_broadcast_history_revoked, parent, false));
        }
        return new CardHolder(inflater.inflate(io.openim.android.ouicontact.R.layout.item_group_broadcast_history_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        // Dispatches by holder class, which matches the row type chosen in onCreateViewHolder.
        if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).timeText.setText(row.timeText);
        } else if (holder instanceof RevokedHolder) {
            // no binding needed
        } else if (holder instanceof CardHolder) {
            bindCard((CardHolder) holder, row.record);
        }
    }

    private void bindCard(CardHolder h, GroupBroadcastRecord record) {
        if (record == null) return;
        // Holders are recycled, so both content views start hidden. A record that is neither media
        // nor has preview text shows no content.
        h.contentText.setVisibility(View.GONE);
        h.contentImageFrame.setVisibility(View.GONE);
        // 102: picture, 104: video
        if (record.contentType == 102
                || record.contentType == 104) {
            GroupBroadcastHistoryImageHelper.bind(h.contentImageFrame, h.contentImage, h.contentVideoPlay, record);
        } else if (!TextUtils.isEmpty(record.previewText)) {
            h.contentText.setVisibility(View.VISIBLE);
            h.contentText.setText(record.previewText);
            // Previews under 20 characters are centred; longer ones are start-aligned.
            if (record.previewText.length() < 20) {
                h.contentText.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                h.contentText.setGravity(Gravity.START);
            }
        }
        // Example: 10 targets with 3 remaining shows 7 of 10 and the unconfirmed count; with 0
        // remaining the line lists the names instead.
        int total = record.targets != null ? record.targets.size() : 0;
        int remaining = record.remainingCount();
        if (remaining > 0) {
            h.recipientLine.setText(h.itemView.getContext().getString(
                    R.string.group_msg_send_progress,
                    total - remaining, total, record.unconfirmedCount()));
        } else {
            h.recipientLine.setText(h.itemView.getContext().getString(
                    R.string.group_msg_send_sent_to_fmt, total, buildNamesSummary(record)));
        }
        // The same button reads retry while targets remain, and send again once all are done.
        h.btnSendAgain.setText(remaining > 0
                ? R.string.group_msg_send_retry
                : R.string.group_msg_send_send_again);
        h.btnRecall.setVisibility(MessageRevokeTimeUtil.canRecallGroupBroadcast(record)
                ? View.VISIBLE : View.GONE);

        // Listeners are reset on every bind so that a recycled holder acts on its current record.
        // The listener field is read at click time, so a listener set after binding still receives
        // the clicks.
        h.btnSendAgain.setOnClickListener(v -> {
            if (listener != null) listener.onSendAgain(record);
        });
        h.btnRecall.setOnClickListener(v -> {
            if (listener != null) listener.onRecall(record);
        });
        h.itemView.setOnLongClickListener(v -> showDeleteMenu(this, record, v));
    }

    /**
     * Looks at no more than the first six slots; null targets are skipped but still count toward
     * the six, and a null name adds an empty entry. Names are joined with U+3001, and a list of
     * eight targets shows six names followed by "...".
     */
    private static String buildNamesSummary(GroupBroadcastRecord record) {
        if (record.targets == null || record.targets.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < record.targets.size() && i < 6; i++) {
            GroupBroadcastTarget t = record.targets.get(i);
            if (t == null) continue;
            if (sb.length() > 0) sb.append('\u3001');
            sb.append(t.name != null ? t.name : "");
        }
        if (record.targets.size() > 6) {
            sb.append("...");
        }
        return sb.toString();
    }

    /**
     * Returns true so the long click is consumed; delete is reported only when the popup's item is
     * tapped.
     */
    public static boolean showDeleteMenu(GroupBroadcastHistoryAdapter adapter, GroupBroadcastRecord record, View anchor) {
        GroupBroadcastHistoryDeletePopup.show(anchor, () -> {
            if (adapter.listener != null) adapter.listener.onDelete(record);
        });
        return true;
    }
}
