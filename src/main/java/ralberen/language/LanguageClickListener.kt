package ralberen.language

import android.view.View
import ralberen.model.ServerObjectModel

/** A tap on one language row: it becomes the ticked one and the sheet is told. */
class LanguageClickListener(
    private val language: ServerObjectModel,
    private val view: View,
    private val adapter: LanguageAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedId = language.id
        adapter.callback(language)
        adapter.notifyDataSetChanged()
    }
}
