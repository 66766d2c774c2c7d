/*
 * Grid layout manager that, once attached to a RecyclerView, replaces the span count given at
 * construction with one fitted to the view's measured width. onAttachedToWindow stores the view in
 * a weak reference and runs computeSpanCount on the original count. If the view has no width yet,
 * a one-shot SpanCountUpdater waits for the next global layout and repeats the computation. Every
 * computation starts from originalSpanCount rather than from the current span count, so repeated
 * attaches do not compound. setSpanCount is overridden to copy each applied value into the
 * spanCount field.
 */
package com.solveza.Finance;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Held weakly so the manager keeps no strong reference to the view. It points at null whenever
     * the manager is not attached, and then computeSpanCount returns its argument unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef;

    /**
     * Copy of the span count most recently passed to setSpanCount.
     */
    protected int spanCount;

    /** The count given to the constructor, from which each computation starts. */
    protected final int originalSpanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);

        this.originalSpanCount = spanCount;
        this.recyclerRef = new WeakReference<RecyclerView>(null);
    }

    /**
     * Returns spanCount unchanged in three cases: when detached, when the view has zero width
     * (after scheduling a retry), or on screens that ScreenUtils does not treat as large.
     */
    protected final int computeSpanCount(int spanCount) {
        RecyclerView recyclerView = this.recyclerRef.get();
        if (recyclerView == null) {
            return spanCount;
        }

        int columnSpanCount = spanCount;

        final int recyclerWidth = recyclerView.getWidth();
        if (recyclerWidth == 0) {
            // recycler view has not been laid out yet, so add a listener to update the span count after it is
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
        } else {
            Context context = recyclerView.getContext();
            // use dynamic layouts for large-screen devices
            if (ScreenUtils.isLargeScreen(context)) {
                // Example: a screen width of 1200 with spanCount 2 gives an ideal column width of
                // 600. For a recycler 1800 wide the loop tries 2 (900, diff 300), then 3 (600,
                // diff 0, kept), then 4 (450, diff 150 > 0) and stops, returning 3.
                final int idealColumnWidth = ScreenUtils.screenWidth(context) / spanCount;
                // minWidthDiff holds the best difference so far and prevWidthDiff the previous
                // iteration's, so the search ends as soon as the difference grows again.
                int minWidthDiff = Integer.MAX_VALUE;
                int prevWidthDiff = Integer.MAX_VALUE;

                // try to pick the span count so that the column width is as close as possible to screen width / original span count
                for (int i = 0; i < 9; i++) {
                    // Candidates run from spanCount to spanCount + 8, so the result is never below
                    // the requested count. The integer division truncates the column width.
                    int relativeSpanCount = spanCount + i;
                    int widthDiff = Math.abs((recyclerWidth / relativeSpanCount) - idealColumnWidth);
                    // On a tie with the best so far the smaller count is kept, because only a
                    // strictly smaller difference replaces it.
                    if (widthDiff < minWidthDiff) {
                        minWidthDiff = widthDiff;
                        columnSpanCount = relativeSpanCount;
                    } else if (widthDiff > prevWidthDiff) {
                        // stop searching if we have reached our minimum
                        break;
                    }
                    prevWidthDiff = widthDiff;
                }
            }
        }

        return columnSpanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // The reference must be set before computing, since computeSpanCount reads the view only
        // through it.
        this.recyclerRef = new WeakReference<RecyclerView>(recyclerView);
        this.setSpanCount(this.computeSpanCount(originalSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        // Cleared on detach so a later computation cannot reach the old view.
        this.recyclerRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);

        this.spanCount = spanCount;
    }

    /**
     * Global-layout listener that fires once. It unregisters itself first, then recomputes from
     * originalSpanCount now that the view has a width. The result goes to the view's current
     * layout manager, which it casts to GridLayoutManager.
     */
    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // removeGlobalOnLayoutListener is the name used before Jelly Bean;
            // removeOnGlobalLayoutListener takes its place from that API level on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            ((GridLayoutManager)this.recyclerView.getLayoutManager()).setSpanCount(computeSpanCount(originalSpanCount));
        }
    }
}
