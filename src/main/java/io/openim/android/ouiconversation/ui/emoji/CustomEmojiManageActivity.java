/*
 * Lists the stored custom stickers in a four-column grid and lets the user pick several and delete
 * them after a confirm dialog. The header bar and the grid are built in code and appended to the
 * binding's root. The view model's customEmojis feeds updateEmojiList, which replaces the shown
 * list and prunes the selection; onViewClick hands the selected items to removeCustomEmojis. The
 * emojis and selected lists are shared by the adapter, the delete button state and these handlers.
 */
package io.openim.android.ouiconversation.ui.emoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.openim.android.ouiconversation.databinding.ActivityCustomEmojiManageBinding;
import io.openim.android.ouiconversation.entity.CustomEmoji;
import io.openim.android.ouiconversation.vm.CustomEmojiVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表情管理：列出保存的表情，选中后可删除。
 */
public class CustomEmojiManageActivity extends BaseActivity<CustomEmojiVM, ActivityCustomEmojiManageBinding> {
    /**
     * Items the grid shows, replaced on each update from the view model.
     */
    private final List<CustomEmoji> emojis = new ArrayList<>();
    /**
     * Items picked for deletion; membership decides the dimmed look and whether delete is enabled.
     */
    private final List<CustomEmoji> selected = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(CustomEmojiVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityCustomEmojiManageBinding.inflate(getLayoutInflater()));
        sink();
        // The binding's root must be a LinearLayout, since the bar and the grid are added to it as
        // rows.
        LinearLayout root = (LinearLayout) view.getRoot();
        // 12 dp in pixels: at density 2.0 this is 24 px, and each cell later gets half of it, 12
        // px, on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.favorite_emoji);
        // Zero width with weight 1 lets the title take the free space and pushes delete to the
        // end.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        deleteButton = new TextView(this);
        deleteButton.setText(R.string.delete);
        deleteButton.setOnClickListener(v -> onViewClick(this, v));
        bar.addView(deleteButton);
        root.addView(bar);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Cell height is a quarter of the grid's width, matching the four columns so the
                // cells come out about square.
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 4));
                image.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CustomEmoji emoji = emojis.get(position);
                ImageView image = (ImageView) holder.itemView;
                Glide.with(image).load(emoji.url).into(image);
                // A selected sticker is dimmed; a tap selects or unselects it.
                image.setAlpha(selected.contains(emoji) ? 0.4f : 1f);
                image.setOnClickListener(v -> {
                    // remove returns false when the sticker was not selected, so one tap toggles
                    // it; matching uses CustomEmoji's equals.
                    if (!selected.remove(emoji)) selected.add(emoji);
                    // Only this cell is rebound to update its dimming; the delete button follows
                    // whether anything is still selected.
                    notifyItemChanged(holder.getAdapterPosition());
                    deleteButton.setEnabled(!selected.isEmpty());
                });
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        };
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Nothing is selected at the start, so delete begins disabled.
        deleteButton.setEnabled(false);

        // The observer is attached before loading, so the loaded list reaches updateEmojiList.
        vm.customEmojis.observe(this, list -> updateEmojiList(this, list));
        vm.loadCustomEmoji();
    }

    /** Shows the stored emojis; a selection no longer in the list is dropped. */
    public static void updateEmojiList(CustomEmojiManageActivity activity, List<CustomEmoji> list) {
        activity.emojis.clear();
        if (list != null) activity.emojis.addAll(list);
        // retainAll drops picks that are no longer listed, e.g. stickers just deleted, so delete
        // is not enabled for items no longer shown.
        activity.selected.retainAll(activity.emojis);
        activity.deleteButton.setEnabled(!activity.selected.isEmpty());
        activity.adapter.notifyDataSetChanged();
    }

    /** Same as updateEmojiList (the list observer). */
    public static void g(CustomEmojiManageActivity activity, List<CustomEmoji> list) {
        updateEmojiList(activity, list);
    }

    /** The delete button: asks, then removes the selected emojis. */
    public static void onViewClick(CustomEmojiManageActivity activity, View v) {
        // With no selection, no dialog opens.
        if (activity.selected.isEmpty()) return;
        CommonDialog dialog = new CommonDialog(activity).atShow();
        dialog.getMainView().tips.setText(com.jieqiunvshen.app.R.string.custom_emoji_delete_confirm);
        dialog.getMainView().cancel.setOnClickListener(view -> onDialogButtonClick(dialog, view));
        dialog.getMainView().confirm.setOnClickListener(view -> {
            dialog.dismiss();
            // Copied before the selection is cleared, so the view model gets the items while the
            // screen's selection starts empty.
            List<CustomEmoji> removed = new ArrayList<>(activity.selected);
            activity.selected.clear();
            activity.vm.removeCustomEmojis(removed);
        });
    }

    /** Same as onViewClick (the delete button). */
    public static void d(CustomEmojiManageActivity activity, View v) {
        onViewClick(activity, v);
    }

    /** The confirm dialog's cancel button. */
    public static void onDialogButtonClick(CommonDialog dialog, View v) {
        dialog.dismiss();
    }

    /** Same as onDialogButtonClick. */
    public static void c(CommonDialog dialog, View v) {
        onDialogButtonClick(dialog, v);
    }
}
