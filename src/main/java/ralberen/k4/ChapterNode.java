package ralberen.k4;

import java.util.List;

import ralberen.config2.TreeAdapter;

/**
 * A row of the table of contents: a chapter at some depth, with its sub-chapters; when expanded is
 * set its hiddenCount descendants are out of the list.
 */
public class ChapterNode implements TreeAdapter.Node {
    public final Chapter chapter;
    public final List<ChapterNode> children;
    public final int depth;
    public boolean expanded;
    public int hiddenCount;

    public ChapterNode(Chapter chapter, List<ChapterNode> children, int depth) {
        this.chapter = chapter;
        this.children = children;
        this.depth = depth;
    }

    public static class Chapter {
        public final String id;
        public final String title;

        public Chapter(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }
}
