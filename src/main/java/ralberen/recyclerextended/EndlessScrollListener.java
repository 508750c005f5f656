/*
 * Watches a RecyclerView's scrolling and, when the last visible row reaches a set distance from
 * the adapter's end, marks the adapter as loading, shows its footer and asks its loader for more
 * items.
 */
package ralberen.recyclerextended;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbetra.recyclerextended.RecyclerViewExtended;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerViewExtended.EndlessAdapter owner;

    public EndlessScrollListener(final RecyclerViewExtended.EndlessAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // The cast assumes a LinearLayoutManager; any other layout manager fails here with a
        // ClassCastException.
        final LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int lastVisiblePosition = llm.findLastVisibleItemPosition();

        final RecyclerViewExtended.EndlessAdapter adapter = owner;
        // Request the next page once the threshold position is reached and more data is available
        if (!adapter.loading && lastVisiblePosition == adapter.itemCount - adapter.prefetchDistance) {
            if (adapter.hasMore) {
                // Setting loading first blocks further requests until the adapter clears it; with
                // itemCount 20 and prefetchDistance 5 the request fires only when position 15 is
                // exactly the last visible one.
                adapter.loading = true;
                adapter.footerState = 1;
                if (adapter.loader != null) {
                    adapter.loader.onLoadMore();
                }
                adapter.updateFooter();
            }
        }
    }
}
