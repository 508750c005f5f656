/*
 * Opens an add-on picker sheet on click, seeded with the course's add-ons and the view model's
 * current selection. On submit, the result is saved in the view model and shown in the activity's
 * add-on list, which is hidden when empty.
 */
package ralberen.golf

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elnorix.activity.modules.golf.CourseSelectionObserver

import ralberen.booking9.GolfCourseObject
import ralberen.ids4.ViewIds

class AddOnClickListener(private val item: GolfCourseObject, private val owner: CourseSelectionObserver) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        AddOnsBottomSheet(item.addOnsList, owner.activity.viewModel.getSelectedAddOns() ?: arrayListOf(), {
            owner.activity.viewModel.setSelectedAddOns(it)
            val rView = owner.activity.findViewById<RecyclerView>(ViewIds.recAddOnsList)
            rView.visibility = if(it.isNotEmpty()) View.VISIBLE else View.GONE
            // Read-only mode hides checkboxes and prices, so this list only names the chosen
            // add-ons.
            rView.adapter = AddOnsAdapter(it, owner.activity.viewModel.getSelectedAddOns() ?: arrayListOf(), {}, true)
        }).show(owner.activity.supportFragmentManager, "")
    }
}
