/*
 * Click handler shared by adapter rows, acting by kind. For kind 5 it turns the photo grid's
 * picked URIs into preview entries and passes them, with the clicked index, to an installed
 * PreviewMediaVM. It then starts PreviewMediaActivity; other kinds do nothing.
 */
package com.lorvovo.chat.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.moments.PhotoGridAdapter;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.util.ArrayList;

/**
 * Click on a row of an adapter; kind selects it. Only the kind the app sets is here: 5, a picked
 * photo of the post screen's grid: every picked photo is previewed, opening at the clicked one.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;

    public HolderClickListener(int kind, Object adapter, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 5: {
                PhotoGridAdapter grid = (PhotoGridAdapter) adapter;
                // The position is read at click time, because rows can move after binding. -1 (the
                // row is leaving) and any index past the photo list return without opening
                // anything.
                int index = holder.getBindingAdapterPosition();
                if (index < 0 || index >= grid.photos.size()) return;
                ArrayList<PreviewMediaVM.MediaData> previewList = new ArrayList<>();
                // The same URI string fills the constructor argument, mediaUrl and thumbnail. With
                // three photos and a click on the second, the list holds three entries and the
                // preview opens at index 1.
                for (Uri picked : grid.photos) {
                    PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(picked.toString());
                    data.mediaUrl = picked.toString();
                    data.thumbnail = picked.toString();
                    previewList.add(data);
                }
                // The view model is filled before the activity is started, so the preview data is
                // set by the time the screen opens.
                Easy.installVM(PreviewMediaVM.class).preview(previewList, index);
                v.getContext().startActivity(new Intent(v.getContext(), PreviewMediaActivity.class));
                return;
            }
        }
    }
}
