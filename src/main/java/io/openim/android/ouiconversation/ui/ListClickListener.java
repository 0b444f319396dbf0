/*
 * Click listener that carries a List alongside its activity, so the handler receives the same List
 * reference that was captured at construction.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public final class ListClickListener implements View.OnClickListener {

    public final int kind;
    public final AppCompatActivity activity;
    public final List items;

    public ListClickListener(AppCompatActivity activity, List items, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 targets ChatActivity and any other kind targets PreviewMediaActivity; the list is
        // handed over as is.
        switch (kind) {
            case 0:
                ChatActivity.onItemsClick((ChatActivity) activity, items, view);
                break;
            default:
                PreviewMediaActivity.onMediaListClick((PreviewMediaActivity) activity, items, view);
                break;
        }
    }
}
