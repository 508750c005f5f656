/*
 * Maps the pager's getCount and getItem onto two abstract methods, so a subclass only supplies the
 * number of pages and the fragment for a position.
 */
package ralberen.k1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** Obfuscated FragmentStatePagerAdapter: subclasses give a() = getCount and b(position) = getItem. */
public abstract class p extends FragmentStatePagerAdapter {
    public p(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public abstract int a();

    public abstract Fragment b(int position);

    @Override
    public int getCount() {
        // The pager asks getItem only for positions 0 to a() - 1.
        return a();
    }

    @Override
    public Fragment getItem(int position) {
        return b(position);
    }
}
