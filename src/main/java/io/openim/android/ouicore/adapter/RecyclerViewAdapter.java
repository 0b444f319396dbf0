/*
 * Adapts a list of items to RecyclerView rows. RecyclerView calls onCreateViewHolder for each new
 * row and onBindViewHolder for each shown position, and the latter hands the item at that position
 * to the subclass's onBindView. When a holder class was given, rows are built reflectively from
 * it, so such classes need a public constructor taking the parent ViewGroup. The item list is
 * shared with the caller rather than copied, and getItemCount follows it directly.
 */
package io.openim.android.ouicore.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type T: subclasses bind one item to its row. Given the holder
 * class, rows are made through its (ViewGroup) constructor; otherwise the subclass makes them.
 */
public abstract class RecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Never null: it starts empty and setItems turns null into a new empty list.
     */
    private List<T> items = new ArrayList<>();
    private final Class<VH> holderClass;

    /**
     * With no holder class, a subclass must override onCreateViewHolder, or the first row created
     * throws.
     */
    public RecyclerViewAdapter() {
        this(null);
    }

    public RecyclerViewAdapter(Class<VH> holderClass) {
        this.holderClass = holderClass;
    }

    public List<T> getItems() {
        return items;
    }

    /** Shows these items (the list itself is kept, not a copy). */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        // Redraws every row. Edits made later to the list through getItems need their own notify
        // call before the rows show them.
        notifyDataSetChanged();
    }

    public abstract void onBindView(@NonNull VH holder, T data, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (holderClass == null) {
            throw new IllegalStateException("no holder class: override onCreateViewHolder");
        }
        try {
            // The constructor is looked up each time a row is made. getConstructor finds only
            // public constructors, so a private one, or one of another shape, ends in the
            // exception below.
            return holderClass.getConstructor(ViewGroup.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(holderClass + " needs a public (ViewGroup) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // position is always below items.size(), because RecyclerView only asks for positions
        // under getItemCount.
        onBindView(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
