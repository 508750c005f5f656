/*
 * Bottom sheet that lists English and Hindi and lets the user pick one. Row clicks update
 * selectedId through the adapter callback, and the save button hands this fragment to
 * LanguageSaveListener, which reads selectedId to decide whether to persist and relaunch.
 * selectedId is only meaningful after onCreateView has run.
 */
package ralberen.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.jainteerthmathura.myprayer.R
import ralberen.config.Language
import ralberen.ids3.ResourceIds
import ralberen.model.ServerObjectModel
import ralberen.prefs.SessionStore
import ralberen.sheet.BottomSheetFragment

class LanguageSheet : BottomSheetFragment() {
    private lateinit var rootView: View
    /**
     * Stays -1 until onCreateView loads the stored id.
     */
    var selectedId = -1
    private var selectedName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.bottomsheet_change_language, container, false)
        dialog?.setCanceledOnTouchOutside(true)

        // Starting from the stored id means pressing save without picking a row leaves the ids
        // equal, so the sheet only dismisses.
        selectedId = SessionStore.languageId(rootView.context)
        rootView.findViewById<RecyclerView>(ResourceIds.recyclerLanguage).layoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.VERTICAL, false)
        // The adapter's check mark starts from the stored id, which at this point equals
        // selectedId.
        val langAdapter = LanguageAdapter(arrayListOf(
            ServerObjectModel(Language.ENGLISH.id, getString(R.string.language_english)),
            ServerObjectModel(Language.HINDI.id, getString(R.string.language_hindi))
        ), SessionStore.languageId(rootView.context)) {
            // Only the fragment's fields change here; nothing is saved until the save button is
            // pressed.
            selectedId = it.id
            selectedName = it.name
        }
        rootView.findViewById<RecyclerView>(ResourceIds.recyclerLanguage).adapter = langAdapter

        rootView.findViewById<MaterialButton>(ResourceIds.btnSetLanguage).setOnClickListener(
            LanguageSaveListener(rootView, this)
        )

        return rootView
    }

}
