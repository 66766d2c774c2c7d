/*
 * RecyclerView subclass that, after the normal detach handling, swaps its adapter out for null.
 * Passing true to swapAdapter also removes and recycles the existing item views, so nothing from
 * the old adapter stays attached.
 */
package com.solveza.Finance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that releases its adapter when detached from the window.
 */
public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        this.swapAdapter(null, true);
    }
}
