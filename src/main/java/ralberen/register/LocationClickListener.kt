package ralberen.register

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnorix.login.module.register.RegisterActivity
import ralberen.binding2.ViewIds
import ralberen.model.ServerObjectModel

/**
 * A tapped row of the registration location list: shows its name, selects it in the view model
 * and closes the list.
 */
class LocationClickListener(private val activity: RegisterActivity) : (ServerObjectModel) -> Unit {
    override fun invoke(location: ServerObjectModel) {
        activity.findViewById<TextView>(ViewIds.txtLocationName).text = location.name
        activity.viewModel.selectedLocation = location
        activity.findViewById<RecyclerView>(ViewIds.recLocationList).visibility = View.GONE
        activity.findViewById<View>(ViewIds.viewLocSeparator).visibility = View.GONE
    }
}
