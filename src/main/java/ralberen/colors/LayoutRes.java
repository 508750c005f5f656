package ralberen.colors;

import com.jainteerthmathura.myprayer.R;

/**
 * Layout ids of the reader's parts.
 */
public final class LayoutRes {
    public static final int row_table_of_contents = R.layout.row_table_of_contents;
    public static final int view_config = R.layout.view_config;

    private LayoutRes() {}
}
