/*
 * Shows a growing list of orders in a RecyclerViewExtended. Order rows show the order id,
 * ordered-by name, date, total and status, and open the order details screen when tapped. Rows of
 * other view types use the loader layout and are bound by the base class. addOrders appends a page
 * to the shared list and passes the new size to the base class. A null list counts as size 0 and
 * binds no orders.
 */
package ralberen.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnorix.eshopee.module.myOrders.details.OrderDetailsActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.order.Order
import ralberen.resources.Layout
import ralberen.resources.StringRes
import ralberen.resources.ViewIds
import ralberen.utils.DateUtils2
import java.util.ArrayList

/**
 * The starting item count is the list size, or 0 when orders is null.
 */
class OrdersAdapter(
    context: Context,
    recEventList: RecyclerViewExtended,
    val orders: ArrayList<Order>?,
    listener: OnLoadMoreListener
    ) :
    RecyclerViewExtended.b<RecyclerView.ViewHolder>(recEventList, orders?.size?:0, listener) {
    fun addOrders(ordersList: List<Order>) {
        orders?.addAll(ordersList)
        // d receives the total after the append. For example, 10 existing orders plus 10 added
        // gives 20.
        d(orders?.size?:0)
    }

    /**
     * The listener keeps the row view so it can start the details screen from that view's context.
     */
    class OrderClickListener(
        val order: Order,
        private val itemView: View
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val context = itemView.context
            context.startActivity(
                OrderDetailsActivity.createIntent(context, order.orderId ?: "")
            )
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only OrderViewHolder rows get order data; b_2 holders go to the base class's b.
        if (holder is OrderViewHolder) {
            with(holder.itemView) {
                // When orders is null, the row is left unbound.
                orders?.get(position)?.also { order ->
                    findViewById<TextView>(ViewIds.txtOrderId).run {
                        text = context.getString(StringRes.order_order_id, order.orderId)
                    }
                    findViewById<TextView>(ViewIds.txtOrderBy).run {
                        text = context.getString(StringRes.order_by, order.userName)
                    }
                    findViewById<TextView>(ViewIds.txtOrderOn).run {
                        // The date and the amount are formatted only when present; a missing one
                        // reaches the format string as null.
                        text = context.getString(StringRes.order_on,order.orderedOn?.let { DateUtils2.formatDate(it) })
                    }
                    findViewById<TextView>(ViewIds.txtOrderPrice).run {
                        text = context.getString(StringRes.order_total,order.netAmt?.let {
                            DateUtils2.formatAmount(
                                it
                            )
                        })
                    }
                    findViewById<TextView>(ViewIds.txtStatus).run {
                        text = order.status
                    }
                    // A new listener is set on each bind, so a recycled row opens the order it now
                    // shows.
                    setOnClickListener(OrderClickListener(order,this))
                }
            }
        } else if(holder is RecyclerViewExtended.b.b_2) {
            super.b(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType equal to c inflates an order cell; any other value inflates the loader
        // layout.
        return if (viewType == c) {
            OrderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        Layout.orders_cell,
                        parent, false
                    )
            )
        } else {
            RecyclerViewExtended.b.b_2(
                LayoutInflater.from(parent.context)
                    .inflate(
                        Layout.recycler_loader,
                        parent, false
                    )
            )
        }
    }

    /**
     * The holder stores no views; onBindViewHolder looks them up by id on every bind.
     */
    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
