/*
 * A ListView that sizes itself to fit all of its rows, so it never scrolls on its own.
 */
package com.tencent.mpay.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context) {
        super(context);
    }

    /**
     * Measured with an unspecified height, ListView reports one row plus padding and two fading
     * edges; removing those leaves one row's height, multiplied by the count. Example: 50px rows,
     * 10px paddings, no fade, 4 items give 50*4+20 = 220. Rows of unequal height make the total
     * inexact.
     */
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {   
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED)); 
        int height = this.getMeasuredHeight() - (this.getListPaddingTop() + this.getListPaddingBottom() +  this.getVerticalFadingEdgeLength() * 2);
        int internalHeight = this.getListPaddingTop() + this.getListPaddingBottom();
        height = height * getCount() + internalHeight;
        this.setMeasuredDimension(this.getMeasuredWidth(), height);
    }

}
