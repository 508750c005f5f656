/*
 * Builds its view in code: a search field above a list whose rows read "Name (+dial)". The
 * countries shown and the adapter's labels are refilled together on each edit, so the position of
 * a tapped row picks the matching Country. The callback passed to newInstance gets that country
 * before the sheet dismisses itself.
 */
package ralberen.country

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing countries with their dial codes; typing filters by name or code, and a tap
 * hands the country to the caller and closes the sheet.
 */
class CountryPickerSheet : BottomSheetDialogFragment() {

    private var onCountrySelected: ((Country) -> Unit)? = null

    companion object {
        /**
         * A null theme keeps the dialog's default style, and a null callback lets a tap only close
         * the sheet.
         */
        fun newInstance(theme: Int?, onCountrySelected: ((Country) -> Unit)? = null): CountryPickerSheet {
            return CountryPickerSheet().apply {
                if (theme != null) setStyle(STYLE_NORMAL, theme)
                this.onCountrySelected = onCountrySelected
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // A copy, so filtering never changes Country.all; row i of the adapter always shows
        // shown[i], which the click listener relies on.
        val shown = ArrayList(Country.all)
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, shown.map { label(it) }.toMutableList())
        val search = EditText(context).apply { hint = "Search" }
        val list = ListView(context).apply {
            this.adapter = adapter
            setOnItemClickListener { _, _, position, _ ->
                onCountrySelected?.invoke(shown[position])
                dismiss()
            }
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A blank query matches every country, because every string contains the empty
                // one, so clearing the field brings back the full list.
                val query = s?.toString()?.trim().orEmpty()
                shown.clear()
                shown.addAll(Country.all.filter {
                    // Names match ignoring case and dial codes match as typed: "44" finds the
                    // United Kingdom through "+44".
                    it.name.contains(query, ignoreCase = true) || it.dialCode.contains(query)
                })
                adapter.clear()
                adapter.addAll(shown.map { label(it) })
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        }
    }

    private fun label(country: Country) = "${country.name} (${country.dialCode})"
}
