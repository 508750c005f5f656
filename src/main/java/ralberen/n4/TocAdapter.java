/*
 * Binds a flat list of ChapterNode rows for a table of contents, indenting each row by its depth
 * and colouring it for dark or light mode, with the current chapter's title in the theme colour.
 * Tapping a row's toggle icon hides or restores that node's descendants: hidden rows are cut out
 * of the shared nodes list and kept in collapsedChildren under the node, so they can be put back
 * in the same order. Tapping the row itself sends back the chapter id and title as the activity
 * result. Both handlers act only once listener is set, and they treat it as a TocFragment whose
 * tocAdapter holds this list.
 */
package ralberen.n4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ralberen.colors.AppConfig;
import ralberen.colors.ColorRes;
import ralberen.colors.DrawableRes;
import ralberen.colors.IdResources;
import ralberen.colors.LayoutRes;
import ralberen.k4.ChapterNode;
import ralberen.p4.TocFragment;
import ralberen.config2.TreeAdapter;
import ralberen.s0.StorageUtils;

public class TocAdapter extends TreeAdapter {

    /**
     * When set, this must be a TocFragment, because both click handlers cast it to one. While it
     * is null, taps do nothing.
     */
    public Callback listener;
    public final Context context;
    public String currentChapterId;
    public AppConfig displayOptions;

    public interface Callback {
    }

    public TocAdapter(Context context, ArrayList<ChapterNode> nodes, String chapterId, AppConfig appConfig) {
        super(nodes);
        this.context = context;
        this.currentChapterId = chapterId;
        this.displayOptions = appConfig;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.row_table_of_contents, parent, false);

        return new RowHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowHolder rowHolder = (RowHolder) holder;
        // Positions index the visible flat list, not the tree, so hidden descendants never reach
        // this method.
        ChapterNode node = (ChapterNode) nodes.get(position);
        if (node.children != null && !node.children.isEmpty()) {
            rowHolder.toggleIcon.setVisibility(View.VISIBLE);
        } else {
            rowHolder.toggleIcon.setVisibility(View.INVISIBLE);
        }
        rowHolder.titleView.setText(node.chapter.title);
        // Here expanded is true while the node's descendants are hidden, so that state shows the
        // plus icon and the shown state shows the minus icon.
        if (displayOptions.darkMode) {
            if (node.expanded) {
                rowHolder.toggleIcon.setImageResource(DrawableRes.ic_plus_white_24dp);
            } else {
                rowHolder.toggleIcon.setImageResource(DrawableRes.ic_minus_white_24dp);
            }
        } else {
            if (node.expanded) {
                rowHolder.toggleIcon.setImageResource(DrawableRes.ic_plus_black_24dp);
            } else {
                rowHolder.toggleIcon.setImageResource(DrawableRes.ic_minus_black_24dp);
            }
        }

        // The indent is 15 dp per depth level, converted to pixels with rounding. At density 2.0
        // one step is (int)(30 + 0.5) = 30 px, so depth 2 gets 60 px of left padding.
        float scale = context.getResources().getDisplayMetrics().density;
        int padding2 = (int) (15 * scale + 0.5f);
        rowHolder.rootView.setPadding(padding2 * node.depth, 0, 0, 0);

        switch (node.depth) {
            case 0:
                rowHolder.rootView.setBackgroundColor(Color.WHITE);
                rowHolder.titleView.setTextColor(Color.BLACK);
                break;
            case 2:
                rowHolder.rootView.setBackgroundColor(Color.parseColor("#b3b3b3"));
                rowHolder.titleView.setTextColor(Color.WHITE);
                break;
            case 1:
            case 3:
                rowHolder.rootView.setBackgroundColor(Color.parseColor("#f7f7f7"));
                rowHolder.titleView.setTextColor(Color.BLACK);
                break;
        }

        if (node.children != null && !node.children.isEmpty())
            rowHolder.toggleIcon.setVisibility(View.VISIBLE);
        else
            rowHolder.toggleIcon.setVisibility(View.INVISIBLE);
        // These run after the depth switch, so the title colour chosen there is overridden by the
        // mode colour.
        if (this.displayOptions.darkMode) {
            rowHolder.container.setBackgroundColor(StorageUtils.getColor(context, ColorRes.black));
            rowHolder.toggleIcon.setBackgroundColor(StorageUtils.getColor(context, ColorRes.black));
            rowHolder.titleView.setTextColor(StorageUtils.getColor(context, ColorRes.white));
        } else {
            rowHolder.container.setBackgroundColor(StorageUtils.getColor(context, ColorRes.white));
            rowHolder.toggleIcon.setBackgroundColor(StorageUtils.getColor(context, ColorRes.white));
            rowHolder.titleView.setTextColor(StorageUtils.getColor(context, ColorRes.black));
        }
        // This check runs last, so the theme colour wins over both earlier title colours; a null
        // chapter id would throw here.
        if (node.chapter.id.equals(currentChapterId)) {
            rowHolder.titleView.setTextColor(this.displayOptions.themeColor);
        }
    }

    /**
     * Looks up the child views once and attaches both click handlers, which read the row's adapter
     * position at click time rather than the position it was bound at.
     */
    public class RowHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView toggleIcon;
        public LinearLayout container;
        public TextView titleView;

        public RowHolder(final View itemView) {
            super(itemView);
            rootView = itemView;
            toggleIcon = itemView.findViewById(IdResources.children);
            container = itemView.findViewById(IdResources.container);
            toggleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback callback = RowHolder.this.outer().listener;
                    if (callback != null) {
                        int position = RowHolder.this.getAdapterPosition();
                        TocFragment fragment = (TocFragment) callback;
                        List children = ((ChapterNode) fragment.tocAdapter.nodes.get(position)).children;
                        if (children != null && children.size() > 0) {
                            TocAdapter adapter = fragment.tocAdapter;
                            int count = 0;
                            // The flag is true when the descendants are already hidden, so this
                            // branch puts them back.
                            if (((ChapterNode) adapter.nodes.get(position)).expanded) {
                                // Put the stored descendants back below the node
                                TreeAdapter.Node item = adapter.nodes.get(position);
                                ChapterNode clicked = (ChapterNode) item;
                                if (clicked.expanded) {
                                    // Removing the entry returns the stored descendants in their
                                    // old display order and drops the key, so a later collapse
                                    // stores a fresh list.
                                    Collection collection = adapter.collapsedChildren.remove(item);
                                    clicked.expanded = false;
                                    clicked.hiddenCount = 0;
                                    adapter.a.a(position, 1);
                                    // Restored rows go directly under the clicked node, and the
                                    // change notification for them is sent only when
                                    // notifyOnChange is set.
                                    int insertAt = position + 1;
                                    if (collection != null && collection.size() > 0) {
                                        adapter.nodes.addAll(insertAt, collection);
                                        if (adapter.notifyOnChange) {
                                            adapter.a.b(insertAt, collection.size());
                                        }
                                    }
                                }
                            } else {
                                // Take all shown descendants out of the list and store them
                                TreeAdapter.Node item = adapter.nodes.get(position);
                                ChapterNode clicked = (ChapterNode) item;
                                List clickedChildren = clicked.children;
                                if (clickedChildren != null && !clickedChildren.isEmpty()) {
                                    // Depth-first walk with an explicit stack: children are pushed
                                    // in reverse so the first child pops first, which gives
                                    // removed the same top-to-bottom order the rows had.
                                    List removed = new ArrayList<>();
                                    List pending = new ArrayList<>();
                                    for (int i = clicked.children.size() - 1; i >= 0; i--) {
                                        pending.add(clicked.children.get(i));
                                    }
                                    while (!pending.isEmpty()) {
                                        TreeAdapter.Node child = (TreeAdapter.Node) pending.remove(pending.size() - 1);
                                        removed.add(child);
                                        // count ends as the number of rows taken out. For example,
                                        // children A and B, where A has one shown child A1, give
                                        // removed A, A1, B and a count of 3.
                                        count++;
                                        ChapterNode childNode = (ChapterNode) child;
                                        List grandChildren = childNode.children;
                                        // A child whose own flag is set already has its
                                        // descendants stored under its own key and out of the
                                        // list, so they are skipped here and stay with that child.
                                        if (grandChildren != null && !grandChildren.isEmpty() && !childNode.expanded) {
                                            for (int i = childNode.children.size() - 1; i >= 0; i--) {
                                                pending.add(childNode.children.get(i));
                                            }
                                        }
                                        if (adapter.nodes.contains(child)) {
                                            adapter.nodes.remove(child);
                                        }
                                    }
                                    // The entry is keyed by the node object itself, which the
                                    // restore branch uses to find it.
                                    adapter.collapsedChildren.put(item, removed);
                                    clicked.expanded = true;
                                    // Matches the number of rows just removed; the restore branch
                                    // resets it to 0.
                                    clicked.hiddenCount = count;
                                    adapter.a.a(position, 1);
                                    adapter.a.c(position + 1, count);
                                }
                            }
                        }
                    }
                }
            });
            titleView = itemView.findViewById(IdResources.section_title);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback callback = RowHolder.this.outer().listener;
                    if (callback != null) {
                        int position = RowHolder.this.getAdapterPosition();
                        // A row that is being removed or is not yet laid out has no position, so
                        // the tap is ignored rather than indexing nodes with -1.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        TocFragment fragment = (TocFragment) callback;
                        ChapterNode node = (ChapterNode) fragment.tocAdapter.nodes.get(position);
                        Intent intent = new Intent();
                        // The extra named selected_chapter_position carries the chapter id, not a
                        // numeric position, and book_title carries the chapter's title.
                        intent.putExtra("selected_chapter_position", node.chapter.id);
                        intent.putExtra("book_title", node.chapter.title);
                        intent.putExtra("type", "chapter_selected");
                        fragment.i().setResult(Activity.RESULT_OK, intent);
                        fragment.i().finish();
                    }
                }
            });
        }

        final TocAdapter outer() {
            return TocAdapter.this;
        }
    }
}
