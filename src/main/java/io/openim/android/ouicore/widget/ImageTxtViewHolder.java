/*
 * Holds one RecyclerView row inflated from the image-and-text item layout and exposes that row's
 * generated binding as the public view field.
 */
package io.openim.android.ouicore.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.databinding.ItemImgTxtBinding;

public class ImageTxtViewHolder extends RecyclerView.ViewHolder {
    public ItemImgTxtBinding view;

    public ImageTxtViewHolder(@NonNull View itemView) {
        // The argument acts as the parent here: it must be a ViewGroup, and the inflated row, not
        // the argument, becomes itemView.
        super(ItemImgTxtBinding.inflate(LayoutInflater.from(itemView.getContext()),
                (ViewGroup) itemView, false).getRoot());
        view = ItemImgTxtBinding.bind(this.itemView);
    }
}
