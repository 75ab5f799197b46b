/*
 * Computes per-item offsets so that items in a list or grid are separated by fixed gaps and, in a
 * grid, every column gets the same total offset and thus the same width. An item's slot is its
 * adapter position modulo the span count, so each item is taken to fill one span, in order. Only
 * offsets are set; nothing is drawn.
 */
package com.dorrotro.jsq.app.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space between items: horizontalSpace px between columns and verticalSpace px between rows
 * (a vertical list is a grid of one column, a horizontal list one of one row). With includeEdge
 * the same space also goes around the outer edges. Columns keep equal widths in a grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpace;
    public int verticalSpace;
    public boolean includeEdge;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) lm).getSpanCount()) : 1;
        boolean horizontalList = !(lm instanceof GridLayoutManager) && lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        // Along the "cross" axis items sit in spanCount slots; along the "main" axis they follow
        // one another. For a horizontal list the two axes swap.
        int crossSpace = horizontalList ? verticalSpace : horizontalSpace;
        int mainSpace = horizontalList ? horizontalSpace : verticalSpace;
        int slot = position % spanCount;
        int crossStart;
        int crossEnd;
        int mainStart = 0;
        int mainEnd = 0;
        if (includeEdge) {
            // The start and end of every slot add up to the same amount, which keeps columns
            // equal. With 3 spans and 30 px, includeEdge gives 30/10, 20/20 and 10/30 per slot (40
            // each); without it, 0/20, 10/10 and 20/0 (20 each). Integer division can make the
            // sums differ by 1 px when the space does not divide evenly.
            crossStart = crossSpace - slot * crossSpace / spanCount;
            crossEnd = (slot + 1) * crossSpace / spanCount;
            // The first row also gets the edge space at its start; every row gets it at its end,
            // which doubles as the gap to the next row.
            if (position < spanCount) {
                mainStart = mainSpace;
            }
            mainEnd = mainSpace;
        } else {
            crossStart = slot * crossSpace / spanCount;
            crossEnd = crossSpace - (slot + 1) * crossSpace / spanCount;
            // Without edges only rows after the first get a gap, placed before them.
            if (position >= spanCount) {
                mainStart = mainSpace;
            }
        }
        if (horizontalList) {
            outRect.set(mainStart, crossStart, mainEnd, crossEnd);
        } else {
            outRect.set(crossStart, mainStart, crossEnd, mainEnd);
        }
    }
}
