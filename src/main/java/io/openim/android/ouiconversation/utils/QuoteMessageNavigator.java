/*
 * Scrolls a chat list to a quoted message and highlights it once it is actually on screen,
 * retrying on a timer. Each pass runs after a delay, stops if active reports false, and lets
 * loader hand over a message ID for onLoad to fetch, which ends this chain. It then finds the
 * target's display position, scrolls to it on the first pass, and checks visibility on later
 * passes.
 */
package io.openim.android.ouiconversation.utils;

import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.models.Message;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class QuoteMessageNavigator {
    public static void reveal(RecyclerView list, MessageAdapter adapter, String targetId,
                              BooleanSupplier active, Supplier<String> loader, Consumer<String> onLoad) {
        reveal(list, adapter, targetId, active, loader, onLoad, 0);
    }

    private static void reveal(RecyclerView list, MessageAdapter adapter, String targetId,
                               BooleanSupplier active, Supplier<String> loader,
                               Consumer<String> onLoad, int attempt) {
        // The first pass waits 200 ms; each retry waits 60 ms, so all nine passes span at most 200
        // + 8 × 60 = 680 ms.
        list.postDelayed(() -> {
            if (!active.getAsBoolean()) return;
            String nextId = loader.get();
            // When the loader returns an ID, that ID goes to onLoad and this chain stops without
            // scrolling.
            if (nextId != null) { onLoad.accept(nextId); return; }
            int position = -1;
            // The position is searched again on every pass, so inserted or removed items between
            // passes are picked up. targetId must not be null.
            for (int index = 0; index < adapter.getItemCount(); index++) {
                Message item = adapter.getMessageAtDisplayPosition(index);
                if (item != null && targetId.equals(item.getClientMsgID())) {
                    position = index; break;
                }
            }
            // If the target is not in the adapter, navigation silently ends.
            if (position < 0) return;
            if (attempt == 0) {
                if (list.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(
                            position, Common.dp2px(24.0F));
                } else {
                    list.scrollToPosition(position);
                }
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            Rect itemRect = new Rect();
            Rect listRect = new Rect();
            // Visible means a bound holder exists and its on-screen rectangle overlaps the list's;
            // a recycled or off-screen item fails this.
            boolean visible = holder != null
                    && holder.itemView.getGlobalVisibleRect(itemRect)
                    && list.getGlobalVisibleRect(listRect)
                    && itemRect.intersect(listRect);
            // The first pass never highlights, because its scroll has not been laid out yet. At
            // least one later pass confirms visibility, and after attempt 8 the search gives up
            // without a highlight.
            if (attempt > 0 && visible) {
                adapter.highlightQuotedMessage(targetId);
            } else if (attempt < 8) {
                reveal(list, adapter, targetId, active, loader, onLoad, attempt + 1);
            }
        }, attempt == 0 ? 200L : 60L);
    }

    private QuoteMessageNavigator() {}
}
