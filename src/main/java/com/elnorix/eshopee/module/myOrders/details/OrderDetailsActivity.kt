/*
 * Shows one order's details: the ordered products in a vertical list, plus the buyer, date,
 * address, IDs, status, notes and price breakdown. Other screens open it with an intent from
 * createIntent carrying the order ID. onCreate sets up the toolbar and list, then observes the
 * view model's orderDetails. Only after that does it request the order by the ID taken from the
 * intent. Each state the view model publishes switches between the progress bar and the details
 * layout. It then shows either an error or the loaded data.
 */
package com.elnorix.eshopee.module.myOrders.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnorix.eshopee.R
import kotlinx.android.synthetic.main.order_details_activity.*
import ralberen.orders2.CartSummaryAdapter
import ralberen.orders2.OrderDetailsViewModel
import ralberen.utils.Helper

class OrderDetailsActivity : AppCompatActivity() {
    companion object {
        /**
         * Stores the ID under the "orderId" key, which must match the key read back in onCreate.
         */
        fun createIntent(context: Context, orderId: String): Intent {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra("orderId", orderId)
            return intent

        }
    }

    /**
     * The toolbar's up arrow acts as back, but the call still falls through to the superclass,
     * whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    lateinit var productAdapter: CartSummaryAdapter
    lateinit var viewModel: OrderDetailsViewModel
    /**
     * Set to the activity itself in onCreate so the observer can hand it to Helper.showError.
     */
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_details_activity)
        viewModel = ViewModelProviders.of(this).get(OrderDetailsViewModel::class.java)
        this.context = this

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)


        recProducts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // An error takes precedence over data, so a state holding both shows only the error. Data
        // fields are filled only when no error is set.
        viewModel.orderDetails.observe(this, Observer {
            if (it.isLoading) {
                lytDetails.visibility = View.GONE
                progressOrderDetails.visibility = View.VISIBLE
            } else {
                lytDetails.visibility = View.VISIBLE
                progressOrderDetails.visibility = View.GONE

            }
            val error = it.error
            if (error != null) {
                Helper.showError(
                    error,
                    supportFragmentManager,
                    context
                )
            } else {
                val data = it.data
                if (data != null) {
                    // A new adapter is built on every emission that carries data, replacing the
                    // previous list contents.
                    productAdapter = CartSummaryAdapter(data.productList)
                    recProducts.adapter = productAdapter

                    val orderDetail = data.orderDetail

                    if (orderDetail != null) {
                        txtOrderedBy.text = orderDetail.orderBy ?: ""
                        txtOrderedOn.text = orderDetail.dated?.let { Helper.formatDate(it) }
                        // productList is nullable, so a null size is passed straight into the
                        // format string.
                        txtTotalProducts.text = getString(R.string.order_product_count, data.productList?.size)
                        txtAddress.text = orderDetail.shippingAddress ?: ""
                        txtOrderId.text = getString(R.string.order_order_id, orderDetail.orderNumber)
                        txtTransId.text = getString(R.string.order_trans_id, orderDetail.transactionId)
                        txtStatus.text = orderDetail.orderStatus


                        // The notes text is assigned only in the visible branch; empty or null
                        // notes hide the view.
                        txtNotes.visibility = if (orderDetail.notes.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            txtNotes.text = getString(R.string.order_notes, orderDetail.notes)
                            View.VISIBLE
                        }
                        // A null amount counts as 0.0, so the row stays hidden: null gives GONE,
                        // while 2.5 gives VISIBLE.
                        lytDiscount.visibility = if ((orderDetail.totalDiscount ?: 0.0) > 0) View.VISIBLE else View.GONE
                        lytTotalTax.visibility = if ((orderDetail.totalTaxPaid ?: 0.0) > 0) View.VISIBLE else View.GONE


                        // A null amount makes let return null, which leaves the field's text
                        // empty.
                        txtBasePrice.text = orderDetail.baseAmount?.let { Helper.formatCurrency(it) }
                        txtDiscountAmount.text = orderDetail.totalDiscount?.let { Helper.formatCurrency(it) }
                        txtTaxPrice.text = orderDetail.totalTaxPaid?.let { Helper.formatCurrency(it) }
                        txtTotal.text = orderDetail.netAmountPaid?.let { Helper.formatCurrency(it) }

                    }


                }
            }

        })

        // A missing extra becomes an empty string, which is still passed to getOrderDetails.
        val orderId: String = intent.getStringExtra("orderId") ?: ""
        viewModel.getOrderDetails(orderId)


    }
}
