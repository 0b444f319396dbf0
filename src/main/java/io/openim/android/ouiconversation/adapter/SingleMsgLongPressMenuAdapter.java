/*
 * Fills a grid RecyclerView with icon-and-label menu tiles, each of which runs its own click
 * listener. Callers set the items through setItems and call applyMenuGrid with the tile count.
 * applyMenuGrid installs a GridLayoutManager of at most five columns, replaces all item
 * decorations with a single row-spacing decoration, and sizes the list's width to fit the columns
 * within the space available.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 单条消息长按菜单网格：每行最多 {@link #MENU_MAX_COLUMNS} 格，多行换行；
 * 多行时每行之间额外纵向间距 {@value #MENU_ROW_SPACING_DP}dp。
 */
public class SingleMsgLongPressMenuAdapter extends RecyclerView.Adapter<SingleMsgLongPressMenuAdapter.Holder> {

    public static final int MENU_MAX_COLUMNS = 5;
    /** 网格长按菜单行间距（dp） */
    public static final int MENU_ROW_SPACING_DP = 30;

    private final List<Item> data = new ArrayList<>();

    /**
     * @param availableWidthPx 菜单可用最大宽度（px），例如屏宽减去左右边距
     */
    public static void applyMenuGrid(RecyclerView rv, Context ctx, int availableWidthPx, int tileCount) {
        // With no tiles, the layout manager, decorations and width are left as they were.
        if (tileCount <= 0) {
            return;
        }
        // Span count is the tile count capped at five, e.g. 3 tiles give 3 columns and 7 tiles
        // give 5 columns across 2 rows.
        int spanCount = tileCount > MENU_MAX_COLUMNS ? MENU_MAX_COLUMNS : tileCount;
        rv.setLayoutManager(new GridLayoutManager(ctx, spanCount));
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // Every existing decoration is removed from the end backwards, so repeated calls don't
        // stack spacing; this also drops any decoration added elsewhere.
        for (int i = rv.getItemDecorationCount() - 1; i >= 0; i--) {
            rv.removeItemDecorationAt(i);
        }
        rv.addItemDecoration(new MenuGridRowSpacingDecoration(spanCount, Common.dp2px(MENU_ROW_SPACING_DP)));
        int columns = tileCount > MENU_MAX_COLUMNS ? MENU_MAX_COLUMNS : tileCount;
        // Width is 56 per column plus 8, converted through dp2px; it is clamped between one
        // column's width and available minus 24, and the upper cap wins when available is smaller
        // than the minimum. For 5 columns that gives 5×56+8 = 288 before conversion.
        int maxPx = columns * Common.dp2px(56f) + Common.dp2px(8f);
        int minPx = Common.dp2px(56f) + Common.dp2px(8f);
        int available = Math.max(availableWidthPx - Common.dp2px(24f), minPx);
        int widthPx = Math.min(available, maxPx);
        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).width = widthPx;
        } else if (lp != null) {
            lp.width = widthPx;
        }
        // The width has already been written into lp in place; calling setLayoutParams asks the
        // view to lay itself out again with it.
        rv.setLayoutParams(lp);
    }

    /**
     * 网格相邻两行之间额外间隔（仅行间）
     */
    public static final class MenuGridRowSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int rowSpacingPx;

        public MenuGridRowSpacingDecoration(int spanCount, int rowSpacingPx) {
            // Clamped to at least 1 so that the row arithmetic below never divides by zero.
            this.spanCount = Math.max(1, spanCount);
            this.rowSpacingPx = rowSpacingPx;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int count = state.getItemCount();
            // Ceiling division, e.g. 7 items over 5 columns give (7+4)/5 = 2 rows.
            int rows = (count + spanCount - 1) / spanCount;
            if (rows <= 1) {
                return;
            }
            int row = position / spanCount;
            // Only rows before the last get bottom spacing: with 7 items, positions 0–4 get it and
            // positions 5–6 do not. A single row gets none.
            if (row < rows - 1) {
                outRect.bottom = rowSpacingPx;
            }
        }
    }

    public static final class Item {
        @DrawableRes
        public final int iconRes;
        @StringRes
        public final int labelRes;
        public final View.OnClickListener onClick;

        public Item(@DrawableRes int iconRes, @StringRes int labelRes, View.OnClickListener onClick) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.onClick = onClick;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list have
     * no effect; null simply clears it. A full refresh follows every call.
     */
    public void setItems(List<Item> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_item_msg_single_longpress_menu, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Item item = data.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.label.setText(item.labelRes);
        // The listener is set again on every bind, so a recycled tile view always runs its current
        // item's action.
        holder.itemView.setOnClickListener(item.onClick);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        public Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menu_icon);
            label = itemView.findViewById(R.id.menu_label);
        }
    }
}
