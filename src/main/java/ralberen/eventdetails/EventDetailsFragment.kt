/*
 * Shows one event's details and a booking form, and sends the chosen attendee counts to
 * EventDetailsViewModel for checking. newInstance packs an EventData into the arguments, and
 * onCreate unpacks it into eventData before building the view model, so that step must come before
 * onCreateOptionsMenu and onViewCreated, which read eventData directly. onViewCreated fills the
 * static texts and wires the add and remove buttons, which change counts held in the view model.
 * It also observes canBookLive to refresh prices and validateResultLive to either show an error
 * sheet or open SummaryActivity. The view model's counts, extras list and insured flag are the
 * state shared between the listeners and the observers.
 */
package ralberen.eventdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.elnorix.events.modules.bookingSummary.SummaryActivity
import com.elnorix.gallery.modules.media.MediaListActivity
import ralberen.api3.ApiResult
import ralberen.contact.ContactDialogFragment
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.FeatureGate
import ralberen.contact.LoadingDialogManager
import ralberen.event.EventData
import ralberen.events.R
import ralberen.facility.FacilityType
import ralberen.gallery.GalleryPreviewFragment
import ralberen.model.BookingValidation
import ralberen.model.Guest
import ralberen.model.ServerUserObject
import ralberen.prefs.SessionStore
import ralberen.session.SessionTimer
import ralberen.utils.clearImage
import ralberen.utils.formatCurrency
import ralberen.utils.formatError
import ralberen.utils.formatPercent
import ralberen.utils.showError
import ralberen.viewmodel.ViewModelFactoryWrapper
import java.util.ArrayList

/**
 * The fragment holds no booking state of its own. Counts, the extras list and price figures live
 * in the view model, so they come back with the same instance when the view is rebuilt.
 */
class EventDetailsFragment : Fragment() {

    /**
     * This is assigned only when the arguments hold an EventData under "eventDetails". If it is
     * never assigned, any later read throws, starting with the view model factory and the menu and
     * view callbacks.
     */
    private lateinit var eventData: EventData
    /**
     * This is the host activity, cast once in onCreate. Localization, date formatting and
     * SessionStore lookups use it later.
     */
    private lateinit var ctxt: Context
    /**
     * This is nullable and public, and every use goes through a safe call. While it is null,
     * listeners do nothing and the text and price bindings that depend on it are skipped.
     */
    var viewModel: EventDetailsViewModel? = null

    /**
     * The contact menu is inflated when a detail exists and either the phone or the name is
     * non-empty. For example, an empty phone with the name "Desk" still gets the menu, but both
     * empty, or no detail at all, gives no menu item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        eventData.eventDetail?.run {
            if (contactPhone.isNullOrEmpty()) {
                if (!contactName.isNullOrEmpty()) {
                    inflater.inflate(R.menu.event_contact_details_menu, menu)
                }
            } else {
                inflater.inflate(R.menu.event_contact_details_menu, menu)
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ctxt = activity as Context
        // This key must match the one used in newInstance. A missing or null argument leaves
        // eventData unassigned.
        val eventDataLocal = arguments?.getParcelable<EventData>("eventDetails")

        eventDataLocal?.let {
            eventData = eventDataLocal
        }
        // The factory lambda runs only when this fragment has no stored EventDetailsViewModel yet.
        // After a configuration change, the existing instance comes back with its counts and keeps
        // the eventData it was created with.
        viewModel = ViewModelProviders.of(this, ViewModelFactoryWrapper {
            EventDetailsViewModel(activity!!.application, eventData)
        }).get(EventDetailsViewModel::class.java)
        // Without this call, onCreateOptionsMenu is never invoked and the contact item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.event_details_frag, container, false)
    }

    /**
     * Tapping the contact item opens a dialog with the detail's name, phone and email. If the
     * detail is null, nothing happens. The method returns false for every item, so the selection
     * is not marked as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuEventContact) {
            val eventDetail = eventData.eventDetail
            if (eventDetail != null) {
                val contactDialog = ContactDialogFragment(
                    eventDetail.contactName,
                    eventDetail.contactPhone,
                    eventDetail.contactEmail
                )
                contactDialog.show(childFragmentManager, "ContactsDetailsBSDialog")
            }
        }
        return false
    }

    /**
     * Bindings run top to bottom: header, texts, availability and prices, then the validation
     * observer, listeners, age labels, count seeding and the initial price texts. Listeners look
     * up views through requireView() at click time, so they act on the current view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A null event detail shows only the error text and hides the whole scroll view. The
        // bindings below still run, and their safe calls leave those views at their layout
        // defaults.
        view.findViewById<TextView>(R.id.txtEventError).visibility = when (eventData.eventDetail) {
            null -> View.VISIBLE
            else -> View.GONE
        }
        view.findViewById<NestedScrollView>(R.id.nScrollEventDetails).visibility = when (eventData.eventDetail) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        // The image view is cleared before Glide loads the new URL. Until the load finishes the
        // placeholder drawable shows, and a failed load shows the error drawable.
        view.findViewById<ImageView>(R.id.imgEvent).apply {
            clearImage(this)
        }
        Glide.with(this)
            .load(eventData.eventDetail?.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.default_image).error(R.drawable.error_image))
            .into(view.findViewById<ImageView>(R.id.imgEvent))
        // The title and description in the app's language (Hindi where the server sent them).
        eventData.eventDetail?.resolveLocalization(ctxt)
        view.findViewById<TextView>(R.id.txtEventTitle).text = eventData.eventDetail?.title
        val detailsText = eventData.eventDetail?.description
        val noteText = eventData.eventDetail?.note
        // The details block shows when either the description or the note has non-blank text, and
        // each line inside shows only for its own text. For example, a blank description with the
        // note "Bring ID" shows the block with just the note. With both blank, the whole block is
        // hidden.
        view.findViewById<LinearLayout>(R.id.lytEventDetails).visibility = when {
            detailsText.isNullOrBlank().not() || noteText.isNullOrBlank().not() -> {
                view.findViewById<TextView>(R.id.txtEventNote).visibility = when {
                    noteText.isNullOrBlank() -> View.GONE
                    else -> {
                        view.findViewById<TextView>(R.id.txtEventNote).text = noteText
                        View.VISIBLE
                    }
                }
                view.findViewById<TextView>(R.id.txtEventDescription).visibility = when {
                    detailsText.isNullOrBlank() -> View.GONE
                    else -> {
                        view.findViewById<TextView>(R.id.txtEventDescription).text = detailsText
                        View.VISIBLE
                    }
                }
                View.VISIBLE
            }
            else -> View.GONE
        }


        // The venue text is set only when an address exists. Otherwise the layout's default text
        // stays.
        eventData.eventDetail?.address?.let {
            view.findViewById<TextView>(R.id.txtEventLocation).text = it.venue
        }

        // The availability and price section is driven by the view model's copy of the event,
        // which is localized again here with the activity or, failing that, the fragment context.
        viewModel?.eventData?.eventDetail?.let {
            it.resolveLocalization((activity ?: context) as Context)

            // The event counts as sold out only when bookedCount equals ticketCapacity exactly.
            // For example, 50 of 50 hides the booking controls and shows the sold-out text and its
            // note button.
            if (it.bookedCount == it.ticketCapacity) {
                view.findViewById<LinearLayout>(R.id.lLayoutBooking).visibility = View.GONE
                view.findViewById<TextView>(R.id.txtSoldOut).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btnSoldOutNote).visibility = View.VISIBLE
            } else {

                view.findViewById<LinearLayout>(R.id.lLayoutBooking).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.txtSoldOut).visibility = View.GONE
                // Free events show the free label and hide the per-booking charges, the refund
                // line and the charges row. Paid events show the refund text built by the view
                // model from the context and hide the free label.
                view.findViewById<TextView>(R.id.txtEventFree).visibility = when (it.isFree) {
                    true -> {
                        view.findViewById<TextView>(R.id.txtBookingCharges).visibility = View.GONE
                        view.findViewById<TextView>(R.id.txtRefundable).visibility = View.GONE
                        view.findViewById<RelativeLayout>(R.id.lytCharges).visibility = View.GONE
                        View.VISIBLE
                    }
                    else -> {
                        view.findViewById<TextView>(R.id.txtRefundable).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txtRefundable).text =
                            viewModel?.buildRefundText(context!!)
                        View.GONE
                    }
                }
                // The member price reads as free when the event is free, members are exempt, or
                // the member charge is exactly 0.0. Otherwise the charge is formatted as currency.
                view.findViewById<TextView>(R.id.txtMemberCharges).text =
                    when (it.isFree || it.isMemberExempt || it.memberCharge == 0.0) {
                        true -> getString(R.string.event_free)
                        else -> it.memberCharge.formatCurrency()
                    }
                // Each category label follows the same two steps. First, it shows sold out when
                // the category's override, or totalCapacity if the override is null, is above zero
                // while that category's max is zero. Otherwise it shows free or the formatted
                // charge. For example, with a null override, totalCapacity 20 and adultMax 0, the
                // adult label reads sold out. The staff-only flag forces free for adults, children
                // and VIPs but not for dependants.
                view.findViewById<TextView>(R.id.txtDependantCharges).text =
                    when ((it.dependentOverride ?: it.totalCapacity) > 0 == true && it.dependentMax == 0 == true) {
                        true -> getString(R.string.event_booking_sold_out)
                        else -> when (it.isFree || it.isDependentExempt == true || it.dependentCharge == 0.0) {
                            true -> getString(R.string.event_free)
                            else -> it.dependentCharge.formatCurrency()
                        }
                    }
                view.findViewById<TextView>(R.id.txtAdultCharges).text =
                    when ((it.adultOverride ?: it.totalCapacity) > 0 == true && it.adultMax < 1 == true) {
                        true -> getString(R.string.event_booking_sold_out)
                        else -> when (it.isFree || it.isStaffOnly == true || it.isAdultExempt || it.adultCharge == 0.0) {
                            true -> getString(R.string.event_free)
                            else -> it.adultCharge.formatCurrency()
                        }
                    }
                view.findViewById<TextView>(R.id.txtChildrenCharges).text =
                    when ((it.childOverride ?: it.totalCapacity) > 0 == true && it.childMax == 0 == true) {
                        true -> getString(R.string.event_booking_sold_out)
                        else -> when (it.isFree || it.isStaffOnly == true || it.isChildExempt || it.childCharge == 0.0) {
                            true -> getString(R.string.event_free)
                            else -> it.childCharge.formatCurrency()
                        }
                    }
                view.findViewById<TextView>(R.id.txtVipCharges).text =
                    when ((it.vipOverride ?: it.totalCapacity) > 0 == true && it.vipMax < 1 == true) {
                        true -> getString(R.string.event_booking_sold_out)
                        else -> when (it.isFree || it.isStaffOnly == true || it.isVipExempt || it.vipCharge == 0.0) {
                            true -> getString(R.string.event_free)
                            else -> it.vipCharge.formatCurrency()
                        }
                    }

                // the dependants row stays hidden in both cases
                view.findViewById<RelativeLayout>(R.id.lytDependants).visibility = when (it.dependentMax > 0) {
                    true -> {
                        SessionTimer.clearExpiry()
                        View.GONE
                    }
                    else -> View.GONE
                }


                // Each category row appears only when that category's max is above zero, so a zero
                // max hides both the row and its counter buttons.
                view.findViewById<RelativeLayout>(R.id.lytAdults).visibility = when (it.adultMax > 0) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                view.findViewById<RelativeLayout>(R.id.lytChildren).visibility = when (it.childMax > 0) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                view.findViewById<RelativeLayout>(R.id.lytVips).visibility = when (it.vipMax > 0) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                // A category's max-count hint is hidden when its max equals totalCapacity. For
                // example, vipMax 10 with totalCapacity 10 hides it, while vipMax 4 shows it.
                view.findViewById<TextView>(R.id.txtEventMaxVip).visibility =
                    when (it.vipMax == it.totalCapacity) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                view.findViewById<TextView>(R.id.txtEventMaxDependent).visibility =
                    when (it.dependentMax == it.totalCapacity) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                view.findViewById<TextView>(R.id.txtEventMaxChildren).visibility =
                    when (it.childMax == it.totalCapacity) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                view.findViewById<TextView>(R.id.txtEventMaxAdults).visibility =
                    when (it.adultMax == it.totalCapacity) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }

                // These hint texts are set whether or not the hint is visible.
                view.findViewById<TextView>(R.id.txtEventMaxVip).text =
                    getString(R.string.event_max_count, it.vipMax)
                view.findViewById<TextView>(R.id.txtEventMaxDependent).text =
                    getString(R.string.event_max_count, it.dependentMax)
                view.findViewById<TextView>(R.id.txtEventMaxChildren).text =
                    getString(R.string.event_max_count, it.childMax)
                view.findViewById<TextView>(R.id.txtEventMaxAdults).text =
                    getString(R.string.event_max_count, it.adultMax)

                // A tax or discount row shows only when its percentage is non-null and above zero.
                // A null value gives null from the safe run, and the comparison with true then
                // gives false, which hides the row.
                view.findViewById<RelativeLayout>(R.id.rLayoutTax1).visibility =
                    when (it.tax1Percentage?.run { this > 0.0 } == true) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                view.findViewById<RelativeLayout>(R.id.rLayoutTax2).visibility =
                    when (it.tax2Percentage?.run { this > 0 } == true) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                view.findViewById<RelativeLayout>(R.id.rLayoutDiscount).visibility =
                    when (it.discountPercentage?.run { this > 0.0 } == true) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }

                // The percent labels are filled even when their rows are hidden, so a row can be
                // shown later without rebinding.
                view.findViewById<TextView>(R.id.tax1Percent).text =
                    getString(R.string.tax1_percent, it.tax1Percentage?.formatPercent())
                view.findViewById<TextView>(R.id.tax2Percent).text =
                    getString(R.string.tax2_percent, it.tax2Percentage?.formatPercent())
                view.findViewById<TextView>(R.id.txtDiscount).text =
                    getString(R.string.event_discount, it.discountPercentage?.formatPercent())

                // The remaining-seats line shows only when totalCapacity is below 100, and it
                // displays totalCapacity itself. For example, 42 shows "42" in the string, while
                // 150 hides the line.
                view.findViewById<TextView>(R.id.txtEventRemainingCount).visibility = when (it.totalCapacity < 100) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                view.findViewById<TextView>(R.id.txtEventRemainingCount).text =
                    getString(R.string.event_remaining_seats, it.totalCapacity)
            }

        }
        // Each emission first hides the inline error, then swaps the proceed button for the
        // progress bar while loading is true. After that, an error is handled before any data, so
        // a result carrying both never opens the summary.
        viewModel?.validateResultLive?.observe(viewLifecycleOwner, object : Observer<ApiResult<BookingValidation>> {
            override fun onChanged(result: ApiResult<BookingValidation>) {
                view.findViewById<TextView>(R.id.txtError).visibility = View.GONE
                if (result.loading) {
                    view.findViewById<MaterialButton>(R.id.btnProceed).visibility = View.GONE
                    view.findViewById<ProgressBar>(R.id.progressValidateBooking).visibility = View.VISIBLE
                } else {
                    view.findViewById<MaterialButton>(R.id.btnProceed).visibility = View.VISIBLE
                    view.findViewById<ProgressBar>(R.id.progressValidateBooking).visibility = View.GONE
                }
                result.error?.run {
                    // Each listed code shows an ErrorBottomSheet with fixed strings. Codes 221 to
                    // 224 use the exceeded title with a category name. Codes 216 to 220 use the
                    // sold-out title with a category name, and 216 uses the "all" name. Code 225
                    // uses the self-booked strings.
                    when (code) {
                        221 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_exceeded_title),
                                getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_adult)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            // A plain return inside the anonymous Observer exits onChanged, so the
                            // data branch below is skipped for every handled code.
                            return
                        }
                        222 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_exceeded_title),
                                getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_vip)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        223 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_exceeded_title),
                                getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_depend)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        224 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_exceeded_title),
                                getString(R.string.event_booking_attendees_exceeded, getString(R.string.event_details_children)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }

                        216 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_sold_out),
                                getString(R.string.event_booking_full_msg, getString(R.string.event_details_all)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        217 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_sold_out),
                                getString(R.string.event_booking_full_msg, getString(R.string.event_details_adult)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        218 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_sold_out),
                                getString(R.string.event_booking_full_msg, getString(R.string.event_details_vip)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        219 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_sold_out),
                                getString(R.string.event_booking_full_msg, getString(R.string.event_details_children)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        220 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_sold_out),
                                getString(R.string.event_booking_full_msg, getString(R.string.event_details_depend)),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        225 -> {
                            ErrorBottomSheet(
                                getString(R.string.event_booking_failed_selfBooked_title),
                                getString(R.string.event_booking_failed_selfBooked),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        // The deactivated message is formatted with the user name read from
                        // SessionStore at the moment the error arrives.
                        2 -> {
                            val username = SessionStore.getUserName((context ?: activity) as Context)
                            ErrorBottomSheet(
                                getString(R.string.general_error_booking_deactivated_title),
                                getString(R.string.general_error_booking_deactivated_desc, username),
                                false
                            )
                                .show(childFragmentManager, "ErrorBSDialog")
                            return
                        }
                        else -> {
                            (activity ?: context)?.let {
                                // Any other code shows the formatted error inline and through
                                // showError. If neither activity nor context is available, this
                                // branch does nothing and control falls through to the data check.
                                view.findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
                                view.findViewById<TextView>(R.id.txtError).text =
                                    result.error?.formatError(it)
                                showError(this, childFragmentManager, it)
                                return
                            }
                        }
                    }
                }

                // On a successful validation, the returned token is passed to FeatureGate.clear.
                // The booking details and payment details are then built from the view model's
                // current counts and totals and handed to SummaryActivity. Inside viewModel?.run,
                // the bare names are view model members, while it is still the BookingValidation,
                // which supplies the token and its expiry minutes.
                result.data?.let {
                    viewModel?.run {
                        FeatureGate.clear(it.token)
                        context?.let { cxt ->
                            EventBookingDetails(
                                eventData.eventDetail?.eventId ?: 0,
                                infantCount,
                                childCount,
                                extraCount,
                                0, // dependants: the row is never shown (ticketCount is the total)
                                0,
                                if (insured) 1 else 0,
                                extras?.map { g -> ServerUserObject(g) } as ArrayList<ServerUserObject>?,
                                eventData.eventDetail?.title,
                                eventData.eventDetail?.address?.venue,
                                eventData.eventDetail?.formatDate(ctxt),
                                totalAttendees
                            ).run {
                                // The payment details merge taxAmount and surcharge into one
                                // figure while also passing each separately. For example, tax 5.0
                                // and surcharge 2.0 give 7.0 in the second argument. A missing
                                // expiry is sent as 0.
                                cxt.startActivity(
                                    SummaryActivity.createIntent(
                                        (getContext() ?: activity)!!, this, EventBookingPaymentDetails(
                                            refundFraction,
                                            taxAmount + surcharge,
                                            subtotal,
                                            discount,
                                            it.tokenExpiryMinutes ?: 0L,
                                            eventData.eventDetail?.isFree,
                                            eventData.eventDetail?.discountPercentage ?: 0.0,
                                            eventData.eventDetail?.tax1Percentage ?: 0.0,
                                            taxAmount,
                                            eventData.eventDetail?.tax2Percentage ?: 0.0,
                                            surcharge
                                        )
                                    )
                                )
                            }
                        }

                    }
                }
            }
        })

        // The schedule text is the detail's formatted date, or null when no detail exists.
        view.findViewById<TextView>(R.id.txtEventSchedule).text =
            eventData.eventDetail?.run { formatDate(ctxt) }

        // Each tap flips the charges breakdown. If it is visible, it is hidden and the end icon
        // becomes expand_more. Otherwise it is shown with expand_less. The current visibility is
        // read on every tap, so the state lives in the view itself.
        view.findViewById<TextView>(R.id.txtCharges).setOnClickListener {
            val lLayoutCharges = requireView().findViewById<LinearLayout>(R.id.lytChargesDetails)
            requireView().findViewById<TextView>(R.id.txtCharges)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, when (lLayoutCharges.visibility == View.VISIBLE) {
                        true -> {
                            requireView().findViewById<LinearLayout>(R.id.lytChargesDetails).visibility = View.GONE
                            R.drawable.general_expand_more
                        }
                        else -> {
                            requireView().findViewById<LinearLayout>(R.id.lytChargesDetails).visibility = View.VISIBLE
                            R.drawable.general_expand_less
                        }
                    }, 0
                )
        }
        // The gallery preview is placed only for events whose hasGallery is true. It replaces
        // whatever fills the activity's frameLayout container, not a child of this fragment. The
        // preview's callback hides the gallery block when told hidden is true, and the gallery
        // button opens the full media list for this event.
        if (eventData.eventDetail?.hasGallery == true) {
            activity?.supportFragmentManager?.beginTransaction()?.run {
                replace(
                    R.id.frameLayout, GalleryPreviewFragment.newInstance(
                        eventData.eventDetail?.eventId ?: 0,
                        FacilityType.EVENT
                    ) { hidden ->
                        requireView().findViewById<RelativeLayout>(R.id.lytGalleryImages).visibility = when (hidden) {
                            true -> View.GONE
                            false -> View.VISIBLE
                        }
                    })
                commit()
            }
            view.findViewById<ImageButton>(R.id.imgBtnGallery).setOnClickListener {
                startActivity(
                    MediaListActivity.createIntent(
                        context ?: activity!!,
                        eventData.eventDetail?.eventId ?: 0, FacilityType.EVENT
                    )
                )
            }
        }
        // Checking the box marks the booking as insured and adds a Guest for the current user id
        // to the extras. Unchecking removes it, which depends on Guest equality matching a new
        // instance built from the same id. If the extras list is null, nothing is added or
        // removed.
        view.findViewById<CheckBox>(R.id.chkSelf).setOnCheckedChangeListener { _, isChecked ->
            viewModel?.insured = isChecked
            if (isChecked) {
                viewModel?.extras?.add(Guest(SessionStore.getUser(ctxt).id))
            } else {
                viewModel?.extras?.remove(Guest(SessionStore.getUser(ctxt).id))
            }
        }

        // A count rises only while it is below its category max and totalAttendees is below
        // totalCapacity. A missing detail counts as 0, so the count never rises. For example,
        // dependentMax 3 with ticketCount 3 leaves it at 3. The label is rewritten on every tap,
        // even when nothing changed.
        view.findViewById<ImageButton>(R.id.btnDependentsAdd).setOnClickListener {
            viewModel?.run {
                if (ticketCount < eventData.eventDetail?.dependentMax ?: 0
                    && totalAttendees < eventData.eventDetail?.totalCapacity ?: 0
                ) {
                    ticketCount += 1
                }
                requireView().findViewById<TextView>(R.id.txtDependentCount).text = ticketCount.toString()
            }
        }
        // Removal stops at zero, so repeated taps never make the count negative.
        view.findViewById<ImageButton>(R.id.btnDependentRemove).setOnClickListener {
            viewModel?.run {
                if (ticketCount > 0) {
                    ticketCount -= 1
                }
                requireView().findViewById<TextView>(R.id.txtDependentCount).text = ticketCount.toString()
            }
        }

        // The children counter follows the same two limits, using childMax and totalCapacity.
        view.findViewById<ImageButton>(R.id.btnChildrenAdd).setOnClickListener {
            viewModel?.run {
                if (childCount < eventData.eventDetail?.childMax ?: 0
                    && totalAttendees < eventData.eventDetail?.totalCapacity ?: 0
                ) {
                    childCount += 1
                }
                requireView().findViewById<TextView>(R.id.txtChildrenCount).text = childCount.toString()
            }
        }
        view.findViewById<ImageButton>(R.id.btnChildrenRemove).setOnClickListener {
            viewModel?.run {
                if (childCount > 0) {
                    childCount -= 1
                }
                requireView().findViewById<TextView>(R.id.txtChildrenCount).text = childCount.toString()
            }
        }
        // The children age label has four cases, with null ages treated as 0. Both ages set gives
        // a range, for example 5 and 12. Only the minimum gives "above", and only the maximum
        // gives "below". Neither gives an empty text.
        viewModel?.eventData?.eventDetail?.run {
            view.findViewById<TextView>(R.id.txtChildrenAge).text = when {
                (childMinAge ?: 0) > 0 -> {
                    when {
                        (childMaxAge ?: 0) > 0 -> {
                            getString(R.string.event_age_limit, childMinAge, childMaxAge)
                        }
                        else -> {
                            getString(R.string.event_age_limit_above, childMinAge)
                        }
                    }
                }
                else -> {
                    when {
                        (childMaxAge ?: 0) > 0 -> {
                            getString(R.string.event_age_limit_below, childMaxAge)
                        }
                        else -> {
                            ""
                        }
                    }
                }

            }
        }

        // The adult age label uses the same four-way choice, with the adult minimum and maximum
        // ages.
        viewModel?.eventData?.eventDetail?.run {
            view.findViewById<TextView>(R.id.txtAdultAge).text = when {
                (adultMinAge ?: 0) > 0 -> {
                    when {
                        (adultMaxAge ?: 0) > 0 -> {
                            getString(R.string.event_age_limit, adultMinAge, adultMaxAge)
                        }
                        else -> {
                            getString(R.string.event_age_limit_above, adultMinAge)
                        }
                    }
                }
                else -> {
                    when {
                        (adultMaxAge ?: 0) > 0 -> {
                            getString(R.string.event_age_limit_below, adultMaxAge)
                        }
                        else -> {
                            ""
                        }
                    }
                }

            }
        }
        // The adult counter is stored in infantCount and is limited by adultMax and totalCapacity.
        // The adult label and the booking details both read this same field.
        view.findViewById<ImageButton>(R.id.btnAdultsAdd).setOnClickListener {
            viewModel?.run {
                if (infantCount < eventData.eventDetail?.adultMax ?: 0
                    && totalAttendees < eventData.eventDetail?.totalCapacity ?: 0
                ) {
                    infantCount += 1
                }
                requireView().findViewById<TextView>(R.id.txtAdultsCount).text = infantCount.toString()
            }
        }
        view.findViewById<ImageButton>(R.id.btnAdultsRemove).setOnClickListener {
            viewModel?.run {
                if (infantCount > 0) {
                    infantCount -= 1
                }
                requireView().findViewById<TextView>(R.id.txtAdultsCount).text = infantCount.toString()
            }
        }

        // The VIP counter is stored in extraCount and is limited by vipMax and totalCapacity.
        view.findViewById<ImageButton>(R.id.btnVipsAdd).setOnClickListener {
            viewModel?.run {
                if (extraCount < eventData.eventDetail?.vipMax ?: 0
                    && totalAttendees < eventData.eventDetail?.totalCapacity ?: 0
                ) {
                    extraCount += 1
                }
                requireView().findViewById<TextView>(R.id.txtVipCount).text = extraCount.toString()
            }
        }
        view.findViewById<ImageButton>(R.id.btnVipRemove).setOnClickListener {
            viewModel?.run {
                if (extraCount > 0) {
                    extraCount -= 1
                }
                requireView().findViewById<TextView>(R.id.txtVipCount).text = extraCount.toString()
            }
        }
        // The VIP, adult and children counters are seeded from the view model's counts.
        view.findViewById<TextView>(R.id.txtVipCount).text = viewModel?.extraCount.toString()
        view.findViewById<TextView>(R.id.txtAdultsCount).text = viewModel?.infantCount.toString()
        view.findViewById<TextView>(R.id.txtChildrenCount).text = viewModel?.childCount.toString()
        // Each emission enables or disables proceed and rewrites all six price texts from the view
        // model. The total and the collapsed charges header both show refundFraction.
        viewModel?.canBookLive?.observe(viewLifecycleOwner, Observer { canBook: Boolean ->

            requireView().findViewById<MaterialButton>(R.id.btnProceed).run {

                isEnabled = canBook
            }

            viewModel?.run {
                requireView().findViewById<TextView>(R.id.txtEventBasePrice).text = subtotal.formatCurrency()
                requireView().findViewById<TextView>(R.id.txtEventPricingDiscount).text = discount.formatCurrency()
                requireView().findViewById<TextView>(R.id.txtEventPricingTax1).text = taxAmount.formatCurrency()
                requireView().findViewById<TextView>(R.id.txtEventPricingTax2).text = surcharge.formatCurrency()
                requireView().findViewById<TextView>(R.id.txtTotal).text = refundFraction.formatCurrency()
                requireView().findViewById<TextView>(R.id.txtCharges).text = refundFraction.formatCurrency()
            }

        })

        // The self checkbox is enabled exactly when the emitted value is true.
        viewModel?.minimumNotMetLive?.observe(viewLifecycleOwner, Observer { minimum: Boolean ->
            requireView().findViewById<CheckBox>(R.id.chkSelf).run {
                isEnabled = minimum
            }
        })

        view.findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            val attendees = (viewModel?.infantCount ?: 0) + (viewModel?.childCount ?: 0) +
                (viewModel?.extraCount ?: 0) +
                if (viewModel?.insured == true) 1 else 0

            // Self counts as one extra attendee when insured. For example, capacity 4 with counts
            // 2, 2, 0 plus self gives 5, so the booking is stopped here. A missing event detail
            // counts as capacity 0.
            if (eventData.eventDetail?.totalCapacity ?: 0 < attendees) {
                // The capacity sheet shows totalCapacity in the remaining-seats string. If the
                // detail is missing it shows 1, and the method returns before any validation
                // starts.
                ErrorBottomSheet(
                    getString(R.string.event_booking_seats_unavailable),
                    getString(
                        R.string.event_remaining_seats,
                        eventData.eventDetail?.totalCapacity ?: 1
                    ),
                    false
                )
                    .show(childFragmentManager, "ErrorBSDialog")
                return@setOnClickListener
            }
            // The loading dialog is shown before validate is called. The outcome then arrives
            // through the validateResultLive observer above, not as a return value here.
            LoadingDialogManager.show()
            viewModel?.run {
                // The named arguments skip the title, venue, date and attendee total that the
                // summary build passes. Only the event id, counts, self flag and member list go to
                // validate.
                EventBookingDetails(
                    eventData.eventDetail?.eventId ?: 0,
                    infantCount,
                    childCount,
                    extraCount,
                    0, // dependants: the row is never shown (ticketCount is the total)
                    memberPurchased = if (insured) 1 else 0,
                    memberList = extras?.map { g -> ServerUserObject(g) } as ArrayList<ServerUserObject>?
                )
                    .run {
                        validate(this)
                    }
            }
        }

        // This sets the price texts once from the current view model values, before canBookLive
        // emits, so the figures are not blank on first display.
        viewModel?.run {
            view.findViewById<TextView>(R.id.txtEventBasePrice).text = subtotal.formatCurrency()
            view.findViewById<TextView>(R.id.txtEventPricingDiscount).text = discount.formatCurrency()
            view.findViewById<TextView>(R.id.txtEventPricingTax1).text = taxAmount.formatCurrency()
            view.findViewById<TextView>(R.id.txtEventPricingTax2).text = surcharge.formatCurrency()
            view.findViewById<TextView>(R.id.txtTotal).text = refundFraction.formatCurrency()
            view.findViewById<TextView>(R.id.txtCharges).text = refundFraction.formatCurrency()
        }
    }

    companion object {
        /**
         * The EventData is stored under "eventDetails", the key onCreate reads back. Creating the
         * fragment without this factory leaves eventData unassigned.
         */
        fun newInstance(eventData: EventData) = EventDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("eventDetails", eventData)
            }
        }
    }
}
