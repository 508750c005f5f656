// Stands in for com.folioreader.ui.activity.FolioActivity of FolioReader (not served on Maven
// Central): opens the EPUB at "com.folioreader.path" (a zip of XHTML chapters) at the chapter of
// the READ_LOCATOR extra, shows that chapter's text with a button to the next one, and reports where
// the reader stands to FolioReader's ReadLocatorListener when it is left.
package com.folioreader.ui.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.folioreader.FolioReader
import com.folioreader.model.locators.ReadLocator
import java.io.File
import java.util.zip.ZipFile

class FolioActivity : Activity() {
    /** The book's chapters (zip entry name to text), in the book's order. */
    var chapters: List<Pair<String, String>> = emptyList()
        private set
    var chapter = 0
        private set
    private lateinit var bookId: String
    lateinit var textView: TextView
        private set
    lateinit var nextButton: Button
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("com.folioreader.path")
        val file = path?.let { File(it) }
        bookId = file?.name ?: ""
        chapters = try {
            ZipFile(file).use { zip ->
                zip.entries().toList().filter { it.name.endsWith(".xhtml") || it.name.endsWith(".html") }
                    .sortedBy { it.name }
                    .map { it.name to zip.getInputStream(it).reader().readText().replace(Regex("<[^>]*>"), " ").trim() }
            }
        } catch (e: Exception) {
            emptyList()
        }
        @Suppress("DEPRECATION")
        val locator = intent.getParcelableExtra<ReadLocator>("com.folioreader.extra.READ_LOCATOR")
        chapter = chapters.indexOfFirst { it.first == locator?.href }.coerceAtLeast(0)

        textView = TextView(this)
        nextButton = Button(this).apply {
            text = "Next"
            setOnClickListener { show(chapter + 1) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(textView)
            addView(nextButton)
        })
        show(chapter)
    }

    private fun show(index: Int) {
        if (index !in chapters.indices) return
        chapter = index
        textView.text = chapters[index].second
        nextButton.isEnabled = index < chapters.size - 1
    }

    override fun onDestroy() {
        super.onDestroy()
        val href = chapters.getOrNull(chapter)?.first ?: return
        FolioReader.get().readLocatorListener?.saveReadLocator(
            ReadLocator(bookId, href, System.currentTimeMillis(), if (chapters.size > 1) chapter.toDouble() / (chapters.size - 1) else 1.0)
        )
    }
}
