/*
 * Shows a list of language rows for a bottom sheet, one row per ServerObjectModel, with its name
 * and a check drawable only on the row whose id equals selectedId. A click on a row goes to a
 * LanguageClickListener, which gets the model, the row view, this adapter and the position.
 */
package ralberen.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import ralberen.ids3.ResourceIds
import ralberen.model.ServerObjectModel

class LanguageAdapter(val languageList: List<ServerObjectModel>, var selectedId: Int, val callback: (ServerObjectModel) -> Unit) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_language_cell, parent, false))

    override fun getItemCount() = languageList.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languageList[position]

        holder.itemView.findViewById<TextView>(ResourceIds.txtLanguageName).text = language.name
        // A drawable id of 0 clears that slot, so a recycled row that showed the check loses it
        // when bound to another language; with selectedId 2, only the row whose id is 2 shows the
        // check.
        holder.itemView.findViewById<TextView>(ResourceIds.txtLanguageName).setCompoundDrawablesWithIntrinsicBounds(if (language.id == selectedId) R.drawable.general_check else 0, 0, 0, 0)
        holder.itemView.setOnClickListener(LanguageClickListener(language, holder.itemView, this, position))
    }
}
