/*
 * Supplies one ChapterFragment per ChapterRef to a fragment pager and keeps each one in a list
 * indexed by position. getItem fills an empty slot lazily, instantiateItem stores whichever
 * fragment the FragmentManager actually returns, which may be a restored one, and destroyItem
 * empties the slot so that a later request fills it again.
 */
package ralberen.n4;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralberen.bi.ChapterRef;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import ralberen.p4.ChapterFragment;

public class ChapterPagerAdapter extends FragmentPagerAdapter {

    public List<ChapterRef> items;
    public String bookId;
    public String bookTitle;
    public ArrayList<Fragment> fragments;

    public ChapterPagerAdapter(FragmentManager fm, List<ChapterRef> items, String bookId, String bookTitle) {
        super(fm);
        this.items = items;
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        // The list starts with one null slot per chapter, so set(position) works for every valid
        // position. It does not grow when items changes later.
        this.fragments = new ArrayList<Fragment>(Arrays.asList(new Fragment[this.items.size()]));
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside the list, including every position when the list is empty, gives
        // null instead of a fragment.
        if (items.size() == 0 || position < 0 || position >= items.size())
            return null;
        Fragment fragment = fragments.get(position);
        if(fragment == null) {
            fragment = ChapterFragment.Companion.newInstance(position, bookId, items.get(position), bookTitle);
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.set(position, null);
    }
}
