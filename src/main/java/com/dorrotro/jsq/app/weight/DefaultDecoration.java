/*
 * Reserves space after items in getItemOffsets and paints solid rectangles into that space in
 * onDraw; both decide the layout the same way, through orientationOf, spanCountOf and isLast.
 * Offsets go only on the right and bottom of an item, so nothing is added before the first row or
 * column. Drawing uses each child's current position and translation, so the dividers move with
 * animated items. A dividerSize of 0 or an item without an adapter position gets no space and no
 * drawing.
 */
package com.dorrotro.jsq.app.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a solid divider between the items of a RecyclerView: lines between rows of a vertical
 * list, between columns of a horizontal list, and both ways in a grid (the direction comes from
 * the layout manager, as a DividerOrientation). No divider follows the last row or column.
 * The divider is 1 px thick and light grey until setDivider and setColor say otherwise.
 */
public class DefaultDecoration extends RecyclerView.ItemDecoration {
    public Context context;
    /**
     * Used both for the reserved space and for the painted thickness, so the two always match.
     */
    public int dividerSize = 1;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE5E5E5);
    }

    /**
     * Divider colour as a colour int (not a resource id).
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Divider thickness in px; negative values count as 0.
     */
    public void setDivider(int size) {
        dividerSize = Math.max(0, size);
    }

    /**
     * GridLayoutManager is a LinearLayoutManager, so a one-span grid falls through to the linear
     * checks and counts as a list. A horizontal list gets VERTICAL (lines standing between
     * columns); everything else, including no layout manager, gets HORIZONTAL (lines lying between
     * rows).
     */
    public static DividerOrientation orientationOf(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).getSpanCount() > 1) {
            return DividerOrientation.GRID;
        }
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            return DividerOrientation.VERTICAL;
        }
        return DividerOrientation.HORIZONTAL;
    }

    public static int spanCountOf(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other manager counts as one span, and the floor of 1 keeps the modulo and division
        // in isLast from ever seeing 0.
        return lm instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) lm).getSpanCount()) : 1;
    }

    /**
     * Items are taken to fill rows of spanCount in adapter order. byRow false asks whether the
     * item ends its row (last column or last item), byRow true whether it sits in the last row.
     * With 7 items in 3 spans the last row starts at 6 / 3 * 3 = 6, so only position 6 is in it,
     * while positions 2 and 5 end their rows.
     */
    public static boolean isLast(int position, int count, int spanCount, boolean byRow) {
        if (!byRow) {
            return (position + 1) % spanCount == 0 || position == count - 1;
        }
        int lastRowStart = (count - 1) / spanCount * spanCount;
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || dividerSize == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int span = spanCountOf(parent);
        switch (orientationOf(parent)) {
            case VERTICAL:
                // A horizontal list gets its divider on the right of every item except the last.
                outRect.set(0, 0, position < count - 1 ? dividerSize : 0, 0);
                break;
            case GRID:
                outRect.set(0, 0,
                        isLast(position, count, span, false) ? 0 : dividerSize,
                        isLast(position, count, span, true) ? 0 : dividerSize);
                break;
            case HORIZONTAL:
            default:
                outRect.set(0, 0, 0, position < count - 1 ? dividerSize : 0);
                break;
        }
    }

    /**
     * Runs before the items are drawn, so an item that overlaps the reserved space covers the
     * line.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (dividerSize == 0) {
            return;
        }
        int count = state.getItemCount();
        int span = spanCountOf(parent);
        DividerOrientation orientation = orientationOf(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            // drawBelow and drawRight repeat the decisions of getItemOffsets, so a line is painted
            // only where space was reserved.
            boolean drawBelow = orientation == DividerOrientation.HORIZONTAL ? position < count - 1
                    : orientation == DividerOrientation.GRID && !isLast(position, count, span, true);
            boolean drawRight = orientation == DividerOrientation.VERTICAL ? position < count - 1
                    : orientation == DividerOrientation.GRID && !isLast(position, count, span, false);
            if (drawBelow) {
                // The line starts just past the item's bottom margin, inside the reserved space;
                // translationY keeps it attached while the item moves.
                float top = child.getBottom() + lp.bottomMargin + ty;
                float left = orientation == DividerOrientation.GRID ? child.getLeft() - lp.leftMargin + tx
                        : parent.getPaddingLeft();
                // In a grid the horizontal line is lengthened by dividerSize when a vertical line
                // follows, which fills the square where the two meet; in a list it spans the
                // parent between its paddings.
                float right = orientation == DividerOrientation.GRID
                        ? child.getRight() + lp.rightMargin + tx + (drawRight ? dividerSize : 0)
                        : parent.getWidth() - parent.getPaddingRight();
                canvas.drawRect(left, top, right, top + dividerSize, paint);
            }
            if (drawRight) {
                float left = child.getRight() + lp.rightMargin + tx;
                float top = orientation == DividerOrientation.GRID ? child.getTop() - lp.topMargin + ty
                        : parent.getPaddingTop();
                float bottom = orientation == DividerOrientation.GRID ? child.getBottom() + lp.bottomMargin + ty
                        : parent.getHeight() - parent.getPaddingBottom();
                canvas.drawRect(left, top, left + dividerSize, bottom, paint);
            }
        }
    }
}
