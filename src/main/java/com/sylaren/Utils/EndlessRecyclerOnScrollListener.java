/*
 * Checks the item counts on every scroll. It calls onLoadMore with the next page number once the
 * last item comes within five rows of view, then waits for the item count to grow before asking
 * again.
 */
package com.sylaren.Utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// asks for the next page when the list is scrolled near its end
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Starts as true, so the first page is awaited rather than requested; the first onLoadMore
     * call gets page 1.
     */
    private boolean loading = true;
    private int currentPage = 0;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (totalItemCount < previousTotal) {
            // the list was emptied and is loading again from the first page
            currentPage = 0;
            previousTotal = totalItemCount;
        }
        // A page that adds no items leaves loading true, so no further page is requested until the
        // count changes.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 20 items, 8 visible and the first visible at position 7: 20 - 8 = 12, which is at
        // most 7 + 5, so the next page is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
