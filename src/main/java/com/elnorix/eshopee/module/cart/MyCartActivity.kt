/*
 * Shows the user's shopping cart as a list and reacts to the results of the view model's load,
 * remove, quantity-update, clear and validate calls, each observed as live data. onCreate sets up
 * the toolbar, puts the list in a loading state, registers every observer and only then requests
 * the cart list. Each observer either reports an API error or updates the adapter, the proceed
 * button and the clear menu item. Tapping proceed validates the cart: an empty validation result
 * opens the summary screen, otherwise the messages are attached to the matching items. The clear
 * menu item asks for confirmation in a bottom sheet, and a successful clear closes the screen.
 */
package com.elnorix.eshopee.module.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elnorix.eshopee.module.summary.CartSummaryActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.cart.CartAdapter
import ralberen.cart.MyCartViewModel
import ralberen.cart.QuantityChangeHandler
import ralberen.cart.RemoveItemHandler
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.FeatureGate
import ralberen.resources.Drawable2
import ralberen.resources.Layout
import ralberen.resources.MenuIds
import ralberen.resources.StringRes
import ralberen.resources.ViewIds
import ralberen.utils.DateUtils2

class MyCartActivity : AppCompatActivity() {
    private lateinit var errorDialog: ErrorBottomSheet
    /**
     * Kept so the observers can hide the clear action when the cart is empty. It is null until the
     * options menu is created, so the safe calls skip it if a result arrives before then.
     */
    private var clearMenuItem: MenuItem? = null

    /**
     * Starts at -1 and is passed to finishUpdate unchanged, whether the quantity update succeeded
     * or failed.
     */
    var state: Int = -1
    private lateinit var viewModel: MyCartViewModel
    private lateinit var cartAdapter: CartAdapter
    private lateinit var context: Context

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MyCartActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.my_cart_list_activity)
        viewModel = ViewModelProviders.of(this).get(MyCartViewModel::class.java)
        context = this

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(Drawable2.general_back_arrow)

        val list = findViewById<RecyclerViewExtended>(ViewIds.recyclerCart)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.layoutManager = linearLayoutManager
        // Empty placeholder with no-op handlers, so cartAdapter is initialised before the first
        // load result replaces it.
        cartAdapter = CartAdapter(arrayListOf(), { _, _ ->
        }, { _, _ ->
        })
        // Detaches any adapter and handlers from the list and shows its loading view until
        // cartListResult arrives.
        findViewById<RecyclerViewExtended>(ViewIds.recyclerCart).setAdapter(null)
        findViewById<RecyclerViewExtended>(ViewIds.recyclerCart).resetHandlers()
        findViewById<RecyclerViewExtended>(ViewIds.recyclerCart).showLoading()
        viewModel.cartListResult.observe(this, Observer { result ->
            if (result.error != null) {
                findViewById<RecyclerViewExtended>(ViewIds.recyclerCart).showError()
                DateUtils2.showApiError(result.error, supportFragmentManager, context)
            } else {
                result.data?.let {
                    // An empty cart hides both the proceed button and the clear action.
                    findViewById<MaterialButton>(ViewIds.btnCartProceed).visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    clearMenuItem?.isVisible = !it.isEmpty()
                    cartAdapter = CartAdapter(it,
                        RemoveItemHandler(this),
                        QuantityChangeHandler(this)
                    )
                    findViewById<RecyclerViewExtended>(ViewIds.recyclerCart).setAdapter(cartAdapter)
                }
            }
        })

        viewModel.removeFromCartResult.observe(this, Observer { result ->
            if (result.error != null) {
                DateUtils2.showApiError(result.error,supportFragmentManager,context)
                // Reports to the adapter that the pending removal failed.
                cartAdapter.finishRemoval(false)
            } else {
                result.data?.let {
                    // The count is read before finishRemoval(true) runs, so a count of 1 means the
                    // cart is about to become empty. For example, with 3 items the button stays
                    // visible, and with 1 item it is hidden.
                    findViewById<MaterialButton>(ViewIds.btnCartProceed).visibility = if (cartAdapter.itemCount == 1) View.GONE else View.VISIBLE
                    clearMenuItem?.isVisible = cartAdapter.itemCount != 1
                    cartAdapter.finishRemoval(true)
                }
            }
        })

        viewModel.updateCartResult.observe(this, Observer { result ->
            if (result.error != null) {
                DateUtils2.showApiError(result.error,supportFragmentManager,context)
                cartAdapter.finishUpdate(false, state)
            } else {
                result.data?.let {
                    cartAdapter.finishUpdate(true, state)
                }
            }
        })

        viewModel.clearCartResult.observe(this, Observer { result ->
            if (result.error != null) {
                DateUtils2.showApiError(result.error,supportFragmentManager,context)
            } else {
                result.data?.let {
                    // A successful clear closes the screen instead of reloading the list.
                    finish()
                }
            }
        })

        viewModel.validateCartResult.observe(this, Observer { result ->
            if (result.error != null) {
                DateUtils2.showApiError(result.error,supportFragmentManager,context)
            } else {
                result.data?.let {
                    if (it.isEmpty()) {
                        // An empty validation result means no item was flagged, so the adapter's
                        // current list is passed on to the summary screen.
                        startActivity(CartSummaryActivity.createIntent(context, cartAdapter.cartList))
                    } else {
                        // Attach each validation message to the matching cart item
                        val items = cartAdapter.cartList
                        // Each message is copied to the first cart item with the same productId,
                        // and the inner search stops there. Messages with no matching item are
                        // dropped, and items with no message keep their existing errorMsg.
                        for (i in it.indices) {
                            for (j in items.indices) {
                                if (items[j].productId == it[i].productId) {
                                    items[j].errorMsg = it[i].errorMsg
                                    break
                                }
                            }
                        }
                        cartAdapter.cartList = items
                        // A full refresh lets every row redraw its error text.
                        cartAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

        // Validation runs on the adapter's current list, and its outcome arrives through
        // validateCartResult.
        findViewById<MaterialButton>(ViewIds.btnCartProceed).setOnClickListener {
            FeatureGate.isEnabled()
            viewModel.validateCartAPI(cartAdapter.cartList)
        }

        // Loading starts only after every observer above has been registered.
        viewModel.getCartList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button.
                onBackPressed()
            }
            ViewIds.clear_cart -> {
                val title = context.getString(StringRes.clear_cart_title)
                val message = context.getString(StringRes.clear_cart_desc)
                val negativeTitle = context.getString(StringRes.remove_no)
                val positiveTitle = context.getString(StringRes.remove_yes)

                // The negative button hides the sheet through updateState. The positive button
                // asks the view model to clear the cart and dismisses the sheet, and the clear
                // result then closes the screen.
                errorDialog = ErrorBottomSheet(
                    title,
                    message,
                    hasCloseBtn = false,
                    hasRetryBtn = false,
                    hasPopupBtns = true,
                    positiveTitle = positiveTitle,
                    negativeTitle = negativeTitle,
                    onNegativeClick = { errorDialog.updateState(state = false, show = false) },
                    onPositiveClick = {
                        viewModel.clearCartAPI(cartAdapter.cartList)
                        errorDialog.dismiss()
                    }
                )

                errorDialog.show(supportFragmentManager, "ErrorBSDialog")
            }
        }
        // Every item, including the ones handled above, is also passed on to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(MenuIds.menu_clear_cart, menu)
        // Stored so the cart results can toggle its visibility. Returning true shows the menu.
        clearMenuItem = menu?.findItem(ViewIds.clear_cart)
        return true
    }
}
