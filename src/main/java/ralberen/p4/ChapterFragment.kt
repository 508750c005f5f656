package ralberen.p4

import android.os.Bundle
import androidx.fragment.app.Fragment
import ralberen.bi.ChapterRef

/**
 * The page of one chapter of a book in the reader's chapter pager.
 */
class ChapterFragment : Fragment() {
    var chapter: ChapterRef? = null

    companion object {
        /** The page for the chapter at position of the book; the book's id and title go in its arguments. */
        fun newInstance(position: Int, bookId: String?, chapter: ChapterRef?, bookTitle: String?): ChapterFragment {
            val fragment = ChapterFragment()
            fragment.arguments = Bundle().apply {
                putInt("position", position)
                putString("book_id", bookId)
                putString("book_title", bookTitle)
            }
            fragment.chapter = chapter
            return fragment
        }
    }
}
