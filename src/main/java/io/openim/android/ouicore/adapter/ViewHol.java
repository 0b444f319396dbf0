/*
 * Defines the row holders shared by lists. Each holder inflates its layout's binding into the list
 * and keeps that binding, so bind code can reach the row's views. Every holder but the spacer has
 * a public (ViewGroup) constructor, the shape RecyclerViewAdapter needs to create rows from the
 * class alone. A private constructor takes the binding so its root can reach super.
 */
package io.openim.android.ouicore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.databinding.ItemGroupShowBinding;
import io.openim.android.ouicore.databinding.ItemPsrsonSelectBinding;
import io.openim.android.ouicore.databinding.ItemSearchTitleBinding;
import io.openim.android.ouicore.databinding.ItemSelectFriendBinding;
import io.openim.android.ouicore.databinding.LayoutContactItemBinding;
import io.openim.android.ouicore.databinding.LayoutLabelItemBinding;

/**
 * The shared list rows; each wraps its layout's binding.
 */
public class ViewHol {

    /**
     * Inflates through the parent's context, so each row takes the theme of the list it sits in.
     */
    private static LayoutInflater inflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }

    /** A person: avatar, name and a select box. */
    public static class ItemViewHo extends RecyclerView.ViewHolder {
        public final ItemPsrsonSelectBinding view;

        /**
         * attachToRoot is false because RecyclerView adds the row to the list itself. The parent
         * is still passed so the row's layout params are built for it.
         */
        public ItemViewHo(@NonNull ViewGroup parent) {
            this(ItemPsrsonSelectBinding.inflate(inflater(parent), parent, false));
        }

        /**
         * Receiving the ready binding lets super get its root as the first statement, which Java
         * requires.
         */
        private ItemViewHo(ItemPsrsonSelectBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    /** A group: avatar, name and description. */
    public static class GroupViewHo extends RecyclerView.ViewHolder {
        public final ItemGroupShowBinding view;

        /**
         * Same shape as ItemViewHo: the public (ViewGroup) constructor allows reflective creation,
         * and the private one passes the root to super.
         */
        public GroupViewHo(@NonNull ViewGroup parent) {
            this(ItemGroupShowBinding.inflate(inflater(parent), parent, false));
        }

        private GroupViewHo(ItemGroupShowBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    /** A contact label. */
    public static class LabelItem extends RecyclerView.ViewHolder {
        public final LayoutLabelItemBinding view;

        /**
         * Same inflate rule as the other holders: the row is not attached here.
         */
        public LabelItem(@NonNull ViewGroup parent) {
            this(LayoutLabelItemBinding.inflate(inflater(parent), parent, false));
        }

        private LabelItem(LayoutLabelItemBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    /** A friend to pick. */
    public static class ItemSelectFriendViewHo extends RecyclerView.ViewHolder {
        public final ItemSelectFriendBinding view;

        /**
         * Same shape as the holders above, so it also works with RecyclerViewAdapter's
         * holder-class path.
         */
        public ItemSelectFriendViewHo(@NonNull ViewGroup parent) {
            this(ItemSelectFriendBinding.inflate(inflater(parent), parent, false));
        }

        private ItemSelectFriendViewHo(ItemSelectFriendBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    /** A section title. */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchTitleBinding view;

        /**
         * Same shape as the holders above.
         */
        public TitleViewHolder(@NonNull ViewGroup parent) {
            this(ItemSearchTitleBinding.inflate(inflater(parent), parent, false));
        }

        private TitleViewHolder(ItemSearchTitleBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    /** A conversation-style row for a contact or group. */
    public static class ContactItemHolder extends RecyclerView.ViewHolder {
        /**
         * Named viewBinding rather than view as in the other holders, so bind code must use this
         * name.
         */
        public final LayoutContactItemBinding viewBinding;

        public ContactItemHolder(@NonNull ViewGroup parent) {
            this(LayoutContactItemBinding.inflate(inflater(parent), parent, false));
        }

        private ContactItemHolder(LayoutContactItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
    }

    /** An empty spacer of the given height in pixels. */
    public static class DivisionItemViewHo extends RecyclerView.ViewHolder {
        /**
         * The extra height argument means RecyclerViewAdapter's reflective (ViewGroup) path cannot
         * build this holder. An adapter must create it in its own onCreateViewHolder.
         */
        public DivisionItemViewHo(@NonNull ViewGroup parent, int heightPx) {
            super(spacer(parent, heightPx));
        }

        private static View spacer(ViewGroup parent, int heightPx) {
            View view = new View(parent.getContext());
            // Uses RecyclerView.LayoutParams because the view is a direct child of the list. Width
            // fills the list and height is exact: 20 gives a 20-pixel gap.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            return view;
        }
    }
}
