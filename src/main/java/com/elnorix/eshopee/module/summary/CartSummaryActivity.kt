/*
 * Shows a checkout summary for the cart items passed in the launching intent and fills the price
 * rows from the view model. It also lets the user pick a delivery address and type a coupon code
 * before placing the order. Tapping proceed calls placeOrder, and the result comes back through
 * placeOrderLiveData. A returned order with a zero grand total goes straight to a success screen,
 * and any other total opens the payment screen with request code 1001. The payment result and the
 * address editor result (1002) come back through onActivityResult, which reuses the orderId stored
 * by the order observer.
 */
package com.elnorix.eshopee.module.summary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elnorix.eshopee.R
import com.elnorix.payment.module.PaymentActivity
import com.elnorix.resources.modules.address.EditAddressActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.cartsummary.CartSummaryAdapter
import ralberen.cartsummary.CartSummaryViewModel
import ralberen.config.Category
import ralberen.contact.ErrorBottomSheet
import ralberen.extensions.afterTextChanged
import ralberen.extensions.showApiError
import ralberen.extensions.toPrice
import ralberen.model.Address
import ralberen.order.CartObject
import ralberen.prefs.SessionStore

class CartSummaryActivity : AppCompatActivity() {

    companion object {
        /**
         * The "cartList" key must match the one read in onCreate; passing a null list stores a
         * null extra, so onCreate reads null back.
         */
        fun createIntent(context: Context, cartList: ArrayList<CartObject>?): Intent =
            Intent(context, CartSummaryActivity::class.java).apply {
                putExtra("cartList", cartList)
            }
    }

    private lateinit var cartAdapter: CartSummaryAdapter
    private lateinit var context: Context
    private lateinit var errorDialog: ErrorBottomSheet
    /**
     * Stays empty until the order observer receives an order, and is then passed to the success
     * screen by both the zero-total path and the payment result path.
     */
    private var orderId: String = ""

    private lateinit var viewModel: CartSummaryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cart_summary_activity)

        viewModel = ViewModelProviders.of(this)[CartSummaryViewModel::class.java]
        context = this

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.general_back_arrow)
        }

        // Set before the adapter is built and before the price rows are read, so both see this
        // list rather than anything the view model held before.
        viewModel.cartItems = intent.getParcelableArrayListExtra("cartList")

        findViewById<RecyclerView>(R.id.recyclerCart).layoutManager = LinearLayoutManager(this)
        cartAdapter = CartSummaryAdapter(viewModel.cartItems)
        // The same recyclerCart view is looked up here as RecyclerViewExtended, while the layout
        // manager above was set on it as a plain RecyclerView.
        findViewById<RecyclerViewExtended>(R.id.recyclerCart).adapter = cartAdapter

        findViewById<TextView>(R.id.txtBasePrice).text =
            viewModel.subtotal.toPrice()
        findViewById<TextView>(R.id.txtDiscountPrice).text =
            viewModel.discount.toPrice()
        findViewById<TextView>(R.id.txtTax1Price).text =
            viewModel.tax.toPrice()
        findViewById<TextView>(R.id.txtTax2Price).text =
            viewModel.surcharge.toPrice()
        findViewById<TextView>(R.id.txtTotal).text =
            viewModel.grandTotal.toPrice()

        // Formats the total to two decimals for the button label, so 12.5 shows as "12.50", using
        // the device's default locale.
        findViewById<MaterialButton>(R.id.btnProceed).text =
            getString(R.string.shop_proceed_to_pay, "%.2f".format(viewModel.grandTotal))

        // The proceed button is enabled only while the view model reports the address as valid.
        viewModel.addressValidLiveData.observe(this, Observer { isValid ->
            findViewById<MaterialButton>(R.id.btnProceed).isEnabled = isValid
        })

        // The order result is not handled here; it arrives asynchronously through the
        // placeOrderLiveData observer below.
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            ralberen.contact.FeatureGate.isEnabled()
            viewModel.placeOrder()
        }

        // A saved session address is used only if isValid() passes; otherwise selectedAddress
        // keeps whatever value the view model already had.
        SessionStore.session(context).address?.let { address ->
            if (address.isValid()) {
                viewModel.selectedAddress = address
                findViewById<EditText>(R.id.etxtAddress).setText(address.toString())
            }
        }

        findViewById<EditText>(R.id.etxtAddress).setOnClickListener {
            // Request code 1002 is matched in onActivityResult, which takes the returned "address"
            // extra.
            startActivityForResult(
                EditAddressActivity.createIntent(context, viewModel.selectedAddress),
                1002
            )
        }

        // Whitespace is trimmed on every edit, so "  SAVE10 " is stored as "SAVE10".
        findViewById<EditText>(R.id.extNote).afterTextChanged {
            viewModel.couponCode = it.trim().toString()
        }

        // Writes whatever selectedAddress currently holds, whether or not the session branch above
        // set it, and then puts the cursor at the end of the text.
        findViewById<EditText>(R.id.etxtAddress)
            .setText(viewModel.selectedAddress.toString())
        findViewById<EditText>(R.id.etxtAddress)
            .setSelection(findViewById<EditText>(R.id.etxtAddress).text.length)

        viewModel.placeOrderLiveData.observe(this, Observer {
            // While loading, the button is replaced by the progress bar, so it cannot be tapped
            // again until a result or error comes back.
            if (it.loading) {
                findViewById<ProgressBar>(R.id.progressProceed).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btnProceed).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.progressProceed).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btnProceed).visibility = View.VISIBLE
            }

            val error = it.error
            // When an error is present the order data is ignored, and only the error is shown.
            if (error != null) {
                error.showApiError(supportFragmentManager, context)
            } else {
                val order = it.data
                if (order != null) {
                    orderId = order.orderNumber.orEmpty()
                    // An exact zero total skips payment, so the success screen gets a null
                    // transaction id. CLEAR_TASK with NEW_TASK removes this screen and its back
                    // stack.
                    if (viewModel.grandTotal == 0.0) {
                        startActivity(
                            ralberen.contact.LaunchConfig.intentFactory?.invoke(
                                context, Category.E_SHOP,
                                getString(R.string.success_eshop_title),
                                getString(R.string.shop_booking_success),
                                orderId, null
                            )?.apply {
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        )
                        finish()
                    } else {
                        // Request code 1001 routes the payment outcome to onActivityResult, and
                        // the stored orderId is used there on success.
                        startActivityForResult(
                            PaymentActivity.Factory.createIntent(
                                context, order.paymentUrl, order.returnUrl
                            ),
                            1001
                        )
                    }
                }
            }
        })
    }

    /**
     * Handles menu item selections (used for the toolbar up/back button).
     *
     * @param item The selected menu item.
     * @return The result of the superclass handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back, and the event still falls through to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Receives results from child activities (payment screen and address picker).
     *
     * @param requestCode Request code passed to startActivityForResult.
     * @param resultCode  Result code returned by the child activity.
     * @param data        Intent carrying result data, may be null.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK is split by the "isSuccess" extra. If data is null, isSuccess is null, so
        // neither branch below runs and nothing is shown.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val isSuccess = data?.getBooleanExtra("isSuccess", false)
            val message = data?.getStringExtra("errorMessage")
            val transactionId = data?.getStringExtra("transactionId")

            if (isSuccess == true) {
                startActivity(
                    ralberen.contact.LaunchConfig.intentFactory?.invoke(
                        context,
                        Category.E_SHOP,
                        getString(R.string.success_eshop_title),
                        getString(R.string.shop_booking_success),
                        orderId,
                        transactionId
                    )?.apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                finish()
            } else if (isSuccess == false) {
                errorDialog = ErrorBottomSheet(
                    getString(R.string.payment_failed),
                    message ?: getString(R.string.payment_failed_user_cancelled),
                    false
                )
                errorDialog.show(
                    supportFragmentManager,
                    "ErrorBSDialog"
                )
            }

        } else if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled payment shows the same dialog as a failure, always with the
            // user-cancelled message.
            errorDialog = ErrorBottomSheet(
                getString(R.string.payment_failed),
                getString(R.string.payment_failed_user_cancelled),
                false
            )
            errorDialog.show(
                supportFragmentManager,
                "ErrorBSDialog"
            )
        }

        // An address returned from the editor replaces selectedAddress and the field text, and the
        // cursor is moved to the end; a missing extra leaves both unchanged.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<Address>("address")?.let { address ->
                viewModel.selectedAddress = address
                findViewById<EditText>(R.id.etxtAddress).setText(address.toString())
                findViewById<EditText>(R.id.etxtAddress)
                    .setSelection(findViewById<EditText>(R.id.etxtAddress).text.length)
            }
        }
    }
}
