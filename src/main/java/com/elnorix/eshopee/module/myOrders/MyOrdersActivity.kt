/*
 * Shows the user's orders as a paged list. A single OrdersAdapter is created and reset to a
 * loading state, and it asks for more pages through onLoadMore, which calls the view model's
 * loadNextPage. Each orders result either appends a page or reports an error; a page shorter than
 * the filter's pageLength, or an empty page, turns further loading off. The adapter is attached to
 * the RecyclerView only after the first successful result, so until then errors show through the
 * RecyclerView itself and afterwards through the adapter.
 */
package com.elnorix.eshopee.module.myOrders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.my_orders_activity.*
import ralberen.order.MyOrdersFilter
import ralberen.order.Order
import ralberen.orders.MyOrdersViewModel
import ralberen.orders.OrdersAdapter
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.resources.R
import ralberen.utils.DateUtils2

class MyOrdersActivity : AppCompatActivity(),
    OnLoadMoreListener {

    companion object {
        fun createIntent(context: Context) = Intent(context, MyOrdersActivity::class.java)
    }

    lateinit var context: Context
    lateinit var viewModel: MyOrdersViewModel
    lateinit var adapter: OrdersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_orders_activity)
        viewModel = ViewModelProviders.of(this).get(MyOrdersViewModel::class.java)
        context = this
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        recyclerOrders.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The activity is passed as the OnLoadMoreListener, so the adapter's load-more requests
        // reach onLoadMore.
        adapter = OrdersAdapter(
            this,
            recyclerOrders,
            ArrayList(),
            this
        )
        resetAdapter()

        // The pageLength compared in the observer is read from this filter.
        viewModel.filter = MyOrdersFilter()
        viewModel.orders.observe(this, Observer {
            val result = it
            if (result.error != null) {
                // With the adapter attached, the error message goes into the adapter's error
                // button; before the first successful page, the whole list shows its error state
                // instead.
                if (recyclerOrders.adapter != null) {
                    adapter.showErrorButton(result.error!!.message, null, null)
                } else {
                    recyclerOrders.showError()
                }
                DateUtils2.handleError(result.error, supportFragmentManager, context)
            } else if (result.data != null) {
                val list = result.data as List<Order>
                if (list.isNotEmpty()) {
                    adapter.addOrders(list)
                    // With pageLength 10, a page of 7 orders is appended and paging ends, but a
                    // page of exactly 10 leaves hasMore as it was, so another page can be
                    // requested.
                    if (list.size < viewModel.filter.pageLength) {
                        // Last page reached: end paging in the footer
                        adapter.footerState = 2
                        adapter.noDataText = ""
                        adapter.hasMore = false
                        adapter.updateFooter()
                    }
                } else {
                    // If the adapter reports a single item, an empty page is still passed to
                    // addOrders; paging then ends the same way as for a short page.
                    if (adapter.itemCount == 1) {
                        adapter.addOrders(ArrayList())
                    }
                    adapter.footerState = 2
                    adapter.noDataText = ""
                    adapter.hasMore = false
                    adapter.updateFooter()
                }
                if (recyclerOrders.adapter == null) {
                    recyclerOrders.adapter =
                        adapter
                }
                // Runs after every successful page, once hasMore has been updated for that page.
                adapter.checkLoadMore()
            }
        })
        resetAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun resetAdapter() {
        adapter.orders?.clear()
        // orders was just cleared, so the count becomes 0; a null orders list also gives 0.
        adapter.setItemCount(if (adapter.orders?.size != null) adapter.orders!!.size else 0)
        adapter.showLoading()
        // Detaching the adapter makes the observer's null checks treat the next result as the
        // first one, and that result reattaches it.
        recyclerOrders.adapter = null
        recyclerOrders.resetHandlers()
        recyclerOrders.showLoading()
    }

    override fun onLoadMore() {
        // Results come back through the orders observer registered in onCreate.
        viewModel.loadNextPage()
    }

}
