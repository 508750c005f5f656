package ralberen.p4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ralberen.n4.TocAdapter;

/**
 * The reader's table of contents: a list of chapters (tocAdapter) whose rows report to it.
 */
public class TocFragment extends Fragment implements TocAdapter.Callback {
    public TocAdapter tocAdapter;

    /** The activity the table of contents is shown in. */
    public final FragmentActivity i() {
        return requireActivity();
    }
}
