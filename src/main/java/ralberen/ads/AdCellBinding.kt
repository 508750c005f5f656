package ralberen.ads

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import ralberen.ads2.AdCardFragment

/**
 * Binding of layout ad_cell (root tagged "layout/ad_cell_0"): the card's fragment and its ad; the
 * ad's title becomes the image's description.
 */
class AdCellBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    var owner: AdCardFragment? = null

    private var pending = false

    var ad: AdModel? = null
        set(value) {
            field = value
            pending = true
            requestRebind()
        }

    override fun hasPendingBindings(): Boolean = pending

    override fun executeBindings() {
        pending = false
        root.findViewById<ImageView>(com.jainteerthmathura.myprayer.R.id.imgAd)?.contentDescription = ad?.title
    }
}
