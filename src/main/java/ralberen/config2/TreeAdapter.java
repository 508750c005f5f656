package ralberen.config2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter over the rows of a tree (nodes, in display order); a collapsed row's hidden
 * descendants are kept in collapsedChildren. a tells the list which rows changed.
 */
public abstract class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** A row of the tree. */
    public interface Node {
    }

    public final List<Node> nodes;
    public final Map<Node, List<Node>> collapsedChildren = new HashMap<>();
    public boolean notifyOnChange = true;
    public final Changes a = new Changes();

    @SuppressWarnings("unchecked")
    protected TreeAdapter(List<? extends Node> nodes) {
        this.nodes = (List<Node>) nodes;
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    /** a(start, count): rows changed; b: rows inserted; c: rows removed. */
    public final class Changes {
        public void a(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        public void b(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        public void c(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
