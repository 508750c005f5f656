/*
 * Callback the endless scroll listener calls when the next page of items should load.
 */
package ralberen.recyclerextended;

public interface OnLoadMoreListener {
    void onLoadMore();
}
