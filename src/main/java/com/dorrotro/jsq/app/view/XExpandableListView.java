/*
 * Replaces any height limit other than an exact one with a practically unlimited AT_MOST before
 * ExpandableListView measures, so the view takes the height of all its rows. Everything else is
 * left to the base class.
 */
package com.dorrotro.jsq.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that, unless given an exact height, measures to the full height of its rows,
 * so it can sit inside a scrolling container (such as a list header) showing every row instead of
 * scrolling on its own.
 */
public class XExpandableListView extends ExpandableListView {

    public XExpandableListView(Context context) {
        super(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the layout is kept, and the list then scrolls within it as usual.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // AT_MOST with the largest size a spec can hold makes ListView measure all its rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
