/*
 * Feeds the first-run tour to a ViewPager. getCount reports the size of PAGES. getItem builds a
 * HelpPage whose arguments carry that position's drawable id under "image", and onCreateView reads
 * the id back. The flag passed to the superclass resumes only the page on screen.
 */
package ralberen.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jainteerthmathura.myprayer.R

/** The four pages of the first-run tour; the activity shows each page's title and text. */
class HelpPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = PAGES.size

    /**
     * Makes a fresh page on each call; keeping the id in arguments lets the fragment manager
     * rebuild the page later.
     */
    override fun getItem(position: Int): Fragment = HelpPage().apply {
        arguments = Bundle().apply { putInt("image", PAGES[position]) }
    }

    /** One page: its picture. */
    class HelpPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ImageView(inflater.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(requireArguments().getInt("image"))
            }
    }

    companion object {
        private val PAGES = intArrayOf(R.drawable.help_screen1, R.drawable.help_screen2, R.drawable.help_screen3, R.drawable.help_screen4)
    }
}
