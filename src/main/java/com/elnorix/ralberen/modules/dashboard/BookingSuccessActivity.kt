/*
 * Shows the confirmation screen after a booking, order or complaint, filling its texts from intent
 * extras. For some categories it also asks the view model to invalidate the booking, and the
 * result of that call toggles a progress bar against the dashboard button, opens an error dialog
 * or logs success. Callers should build the intent with createIntent so the extra keys match what
 * onCreate reads. The dashboard button and the back key both go through goToDashboard, which opens
 * the dashboard and finishes this activity.
 */
package com.elnorix.ralberen.modules.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonElement
import com.jainteerthmathura.myprayer.R
import ralberen.api3.ApiResult
import ralberen.base.BaseActivity
import ralberen.config.BookingType
import ralberen.config.Category
import ralberen.dashboard.BookingSuccessViewModel
import ralberen.ids3.ResourceIds
import ralberen.logging.Logger
import ralberen.utils.showErrorDialog

class BookingSuccessActivity : BaseActivity() {

	private lateinit var viewModel: BookingSuccessViewModel
	private lateinit var context: Context
	/**
	 * Stays null when no category was passed; then the id line uses the booking-id wording and no
	 * invalidation request is made.
	 */
	private var moduleType: Category? = null

	companion object {
		/**
		 * Each null argument is left out of the intent rather than stored as null, so the hasExtra
		 * and isNullOrEmpty checks in onCreate treat it as absent; the Parcelable cast throws if
		 * the Category value is not Parcelable.
		 */
		fun createIntent(context: Context, moduleType: Category?, title: String?, message: String?, orderNumber: String?, transactionId: String?): Intent {
			return Intent(context, BookingSuccessActivity::class.java).apply {
				moduleType?.let { putExtra("moduleName", it as Parcelable) }
				title?.let { putExtra("title", it) }
				message?.let { putExtra("message", it) }
				orderNumber?.let { putExtra("orderNumber", it) }
				transactionId?.let { putExtra("transactionId", it) }
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.booking_success_activity)
		viewModel = ViewModelProviders.of(this).get(BookingSuccessViewModel::class.java)
		context = this
		moduleType = intent.getParcelableExtra("moduleName")
		// Without a title extra the view keeps the text from the layout.
		if(intent.hasExtra("title")) {
			findViewById<TextView>(ResourceIds.txtActivityTitle).text = intent.getStringExtra("title")
		}
		// Set even when no message was passed, in which case getStringExtra returns null and the
		// view shows no text.
		findViewById<TextView>(ResourceIds.txtSuccessMsg).text = intent.getStringExtra("message")

		val orderNumber = intent.getStringExtra("orderNumber")
		if (!orderNumber.isNullOrEmpty()) {
			findViewById<TextView>(ResourceIds.txtOrderId).visibility = View.VISIBLE
			// The wording follows the category: E_SHOP with order "1234" gives order_id formatted
			// with "1234", CONTACT_CENTER uses the complaint-number string, and any other
			// category, or none, uses booking_id.
			findViewById<TextView>(ResourceIds.txtOrderId).text = moduleType?.let {
				when (it) {
					Category.E_SHOP -> getString(R.string.order_id, intent.getStringExtra("orderNumber"))
					Category.CONTACT_CENTER -> getString(R.string.booking_success_complaint_number, intent.getStringExtra("orderNumber"))
					else -> getString(R.string.booking_id, intent.getStringExtra("orderNumber"))
				}
			} ?: getString(R.string.booking_id, intent.getStringExtra("orderNumber"))
		} else {
			findViewById<TextView>(ResourceIds.txtOrderId).visibility = View.GONE
		}
		val transactionId = intent.getStringExtra("transactionId")
		if (!transactionId.isNullOrEmpty()) {
			findViewById<TextView>(ResourceIds.txtTxnId).visibility = View.VISIBLE
			findViewById<TextView>(ResourceIds.txtTxnId).text = getString(R.string.trans_id, intent.getStringExtra("transactionId"))
		} else {
			findViewById<TextView>(ResourceIds.txtTxnId).visibility = View.GONE
		}

		viewModel.result.observe(this, Observer {
			// Unchecked cast: the view model must publish ApiResult<JsonElement>, otherwise this
			// line throws ClassCastException.
			it as ApiResult<JsonElement>
			// While loading, the button is hidden so the screen cannot be left through it, though
			// the back key still calls goToDashboard.
			if (it.loading) {
				findViewById<MaterialButton>(ResourceIds.btnGoToDash).visibility = View.GONE
				findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
			} else {
				findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
				findViewById<MaterialButton>(ResourceIds.btnGoToDash).visibility = View.VISIBLE
			}

			// An error takes priority: a result carrying both an error and data only shows the
			// dialog, and success is only logged, with no change to the screen.
			it.error?.let { err ->
				showErrorDialog(err, supportFragmentManager, this@BookingSuccessActivity.context)
			} ?: it.data?.let {
				Logger.getInstance().log(Logger.LogLevel.Info, "BookingSuccessActivity", "obsInvalidateBookingResponse", "Success of API")
			}
		})

		// Only EVENTS, ACTIVITY, ACCOMMODATION and GOLF send invalidateBooking, each with its own
		// BookingType value; any other category returns from the let block without a request.
		moduleType?.let { moduleType ->
			when (moduleType) {
				Category.EVENTS -> viewModel.invalidateBooking(BookingType.EVENT.value)
				Category.ACTIVITY -> viewModel.invalidateBooking(BookingType.NON_GOLF_ACTIVITY.value)
				Category.ACCOMMODATION -> viewModel.invalidateBooking(BookingType.FACILITY.value)
				Category.GOLF -> viewModel.invalidateBooking(BookingType.GOLF.value)
				else -> return@let
			}
		}
		findViewById<MaterialButton>(ResourceIds.btnGoToDash).setOnClickListener { goToDashboard() }
	}



	private fun goToDashboard() {
		Intent(this, Dashboard::class.java).run {
			// CLEAR_TOP closes any activities above an existing Dashboard in the task, and
			// finish() removes this screen, so going back from the dashboard does not return here.
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			startActivity(this)
		}
		finish()
	}

	/**
	 * Back leads to the dashboard instead of the previous screen.
	 */
	override fun onBackPressed() {
		goToDashboard()
	}
}
