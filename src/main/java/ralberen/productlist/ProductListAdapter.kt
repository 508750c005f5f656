/*
 * Binds a paged list of products into product cells plus a loading footer, and runs a
 * one-at-a-time add-to-cart flow from the cells. The host passes in the backing list, a load-more
 * listener and an addToCart callback. addItems appends pages, and onBindViewHolder fills each cell
 * from its Product. Button clicks either change the product's cartQuantity in place or start an
 * add request. addingPosition is the shared state: a click sets it and rebinds the cell to show
 * progress, and setAddToCartProgress must be called when the request ends to record the outcome
 * and clear it.
 */
package ralberen.productlist

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.elnorix.eshopee.module.cart.MyCartActivity
import com.elnorix.gallery.modules.media.ImageViewerActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import kotlin.math.min
import ralberen.facility.FacilityType
import ralberen.format.formatDiscount
import ralberen.format.formatPrice
import ralberen.order.Product
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.resources.Drawable2
import ralberen.resources.Layout
import ralberen.resources.StringRes
import ralberen.resources.ViewIds

/**
 * The base adapter gets the list's size at construction; later growth must go through addItems so
 * that itemCount keeps up.
 */
internal class ProductListAdapter(context: Context, recEventList: RecyclerViewExtended, val list: ArrayList<Product>, listener: OnLoadMoreListener, val addToCart: (Product) -> Unit) : RecyclerViewExtended.EndlessAdapter<RecyclerView.ViewHolder>(recEventList, list.size, listener) {
    // Position whose add-to-cart request is running, -1 when none
    internal var addingPosition: Int = -1

    /**
     * Appends a page in place to the shared list and refreshes itemCount from the new size, e.g.
     * 20 items plus a page of 10 gives 30.
     */
    fun addItems(eventList: List<Product>) {
        list.addAll(eventList)
        itemCount = list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            with(holder.itemView) {
                val product = list[position]
                // The struck-through base price and the discount label show only for a non-null,
                // non-zero discount.
                if (product.discount != null && product.discount != 0.0) {
                    findViewById<TextView>(ViewIds.txtProductBasePrice).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.txtProductDiscount).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(ViewIds.txtProductBasePrice).visibility = View.GONE
                    findViewById<TextView>(ViewIds.txtProductDiscount).visibility = View.GONE
                }
                // The shown price is sellingPrice reduced by the discount percent, e.g. 200.0 with
                // 10.0 gives 200 - 2000/100 = 180.0. A null discount shows the plain selling
                // price. The let block also fills the base price and discount label, which stay
                // hidden when the discount is 0.0.
                findViewById<TextView>(ViewIds.txtProductPrice).text = product.discount?.let {
                    findViewById<TextView>(ViewIds.txtProductBasePrice).text = product.sellingPrice.formatPrice()
                    findViewById<TextView>(ViewIds.txtProductBasePrice).paintFlags = findViewById<TextView>(ViewIds.txtProductBasePrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    findViewById<TextView>(ViewIds.txtProductDiscount).text = context.getString(StringRes.cart_discount, it.formatDiscount())
                    ((product.sellingPrice) - ((product.sellingPrice * it) / 100)).formatPrice()
                } ?: product.sellingPrice.formatPrice()
                findViewById<TextView>(ViewIds.txtProductName).text = product.name
                findViewById<TextView>(ViewIds.txtProductDescription).text = product.description
                // Sellable quantity is the lower of stock and the per-sale cap. It falls back to
                // stock when there is no cap, and to 0 when stock is null. Stock 5 with cap 3
                // gives 3, and stock 5 with no cap gives 5.
                val maxQuantity = min(product.currentQuantity ?: 0, product.maxSellQuantity ?: product.currentQuantity ?: 0)
                findViewById<TextView>(ViewIds.txtMaxQty).text = context.getString(StringRes.cart_max, maxQuantity)
                findViewById<TextView>(ViewIds.txtProductQty).text = product.cartQuantity.toString()

                // Glide shows the placeholder while loading and the error image if the thumbnail
                // fails.
                Glide.with(context)
                        .load(product.thumbnailPath)
                        .apply(RequestOptions().placeholder(Drawable2.default_image).error(Drawable2.error_image))
                        .into(findViewById<ImageView>(ViewIds.imgProduct))

                // The cell state is chosen in this order: a running request at this position shows
                // the progress bar; otherwise an item already in the cart shows the in-cart panel;
                // otherwise zero sellable quantity shows out of stock; otherwise the add controls
                // show.
                if (addingPosition == position) {
                    this.findViewById<RelativeLayout>(ViewIds.lytAddToCart).visibility = View.GONE
                    this.findViewById<ProgressBar>(ViewIds.progressAddToCart).visibility = View.VISIBLE
                } else if (product.isAddedToCart) {
                    this.findViewById<ProgressBar>(ViewIds.progressAddToCart).visibility = View.GONE
                    this.findViewById<RelativeLayout>(ViewIds.lytAddToCart).visibility = View.GONE
                    this.findViewById<TextView>(ViewIds.txtOutOfStock).visibility = View.GONE
                    this.findViewById<LinearLayout>(ViewIds.lytAlreadyInCart).visibility = View.VISIBLE
                } else {
                    if (maxQuantity == 0) {
                        this.findViewById<ProgressBar>(ViewIds.progressAddToCart).visibility = View.GONE
                        this.findViewById<RelativeLayout>(ViewIds.lytAddToCart).visibility = View.GONE
                        this.findViewById<LinearLayout>(ViewIds.lytAlreadyInCart).visibility = View.GONE
                        this.findViewById<TextView>(ViewIds.txtOutOfStock).visibility = View.VISIBLE
                    } else {
                        this.findViewById<LinearLayout>(ViewIds.lytAlreadyInCart).visibility = View.GONE
                        this.findViewById<ProgressBar>(ViewIds.progressAddToCart).visibility = View.GONE
                        this.findViewById<TextView>(ViewIds.txtOutOfStock).visibility = View.GONE
                        this.findViewById<RelativeLayout>(ViewIds.lytAddToCart).visibility = View.VISIBLE
                    }
                }

                this.findViewById<ImageView>(ViewIds.imgProduct).setOnClickListener {
                    // The image viewer opens only when there is a thumbnail path, and it receives
                    // the product id and the e-shop facility type.
                    if (product.thumbnailPath.isNotEmpty()) {
                        context.startActivity(ImageViewerActivity.createIntent(context, null, 0, product.id, FacilityType.E_SHOP))
                    }
                }
                findViewById<MaterialButton>(ViewIds.btnAddToCart).setOnClickListener {
                    // Clicks are ignored while addingPosition holds a position. Otherwise the
                    // callback runs, the position is recorded, and the cell is rebound so that it
                    // shows the progress bar.
                    if (addingPosition == -1) {
                        addToCart(list[position])
                        addingPosition = position
                        notifyItemChanged(position)
                    }
                }
                findViewById<MaterialButton>(ViewIds.btnViewCart).setOnClickListener {
                    context.startActivity(MyCartActivity.createIntent(context))
                }
                findViewById<ImageButton>(ViewIds.btnQtyAdd).setOnClickListener {
                    // Adding stops at maxQuantity. The count is changed on the Product itself,
                    // which is the object later handed to addToCart.
                    if (product.cartQuantity < maxQuantity) {
                        product.cartQuantity++
                        notifyItemChanged(position)
                    }
                }
                // Removing stops at 1, so these buttons never take the quantity below one.
                findViewById<ImageButton>(ViewIds.btnQtyRemove).setOnClickListener {
                    if (product.cartQuantity > 1) {
                        product.cartQuantity--
                        notifyItemChanged(position)
                    }
                }
            }
        } else if (holder is RecyclerViewExtended.EndlessAdapter.FooterViewHolder) {
            // Footer cells are bound by the base endless adapter.
            super.bindFooter(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ITEM gets the loader footer layout.
        return if (viewType == TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(Layout.product_cell, parent, false)
            ProductViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(Layout.recycler_loader, parent, false)
            RecyclerViewExtended.EndlessAdapter.FooterViewHolder(view)
        }
    }

    /**
     * Call this only while a request is pending, because with addingPosition at -1 the list lookup
     * fails. It stores the outcome on that product and clears addingPosition before rebinding, so
     * the cell leaves the progress state. On failure the cell shows the add controls again, or out
     * of stock.
     */
    fun setAddToCartProgress(success: Boolean) {
        list[addingPosition].isAddedToCart = success
        val pos = addingPosition
        addingPosition = -1
        notifyItemChanged(pos)
    }

    internal class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
