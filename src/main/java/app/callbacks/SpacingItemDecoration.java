/*
 * Gives every item the same inset of half the spacing on all four sides, so neighbouring items end
 * up about one full spacing apart.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;


    }


    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Integer division: a spacing of 9 gives 4 per side, so neighbours sit 8 apart; an odd
        // spacing loses one pixel.
        int half = this.spacing / 2;


        rect.left = half;
        rect.right = half;
        rect.top = half;
        rect.bottom = half;


    }
}
