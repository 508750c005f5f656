/*
 * Shows the main dashboard: a two-column grid of timings, multimedia, services and activities,
 * plus a navigation drawer. Network results arrive as LiveData observed in onCreate, and each
 * observer starts the next request: locations lead to the user profile, the profile to timings,
 * timings to facilities, and facilities to activities. The timings, facilities and activities
 * observers all append to one shared item list, and only the activities observer hands that list
 * to the adapter. The drawer is set up once a location is known, and the facilities results show
 * or hide drawer items. Logout goes through a confirmation sheet and a separate result observer.
 */
package com.elnorix.ralberen.modules.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.navigation.NavigationView
import com.jainteerthmathura.myprayer.R
import com.elnorix.accommodation.module.AccommodationActivity
import com.elnorix.activity.modules.nonGolf.NonGolfActivity
import com.elnorix.bookings.modules.list.BookingListActivity
import com.elnorix.contactcenter.modules.list.RequestListActivity
import com.elnorix.donations.modules.myDonations.list.DonationsListActivity
import com.elnorix.eshopee.module.category.CategoryListActivity
import com.elnorix.eshopee.module.myOrders.MyOrdersActivity
import com.elnorix.events.modules.list.EventsListActivity
import com.elnorix.gallery.modules.media.GeneralGalleryActivity
import com.elnorix.login.module.termsAndConditions.TermsAndConditionsActivity
import com.elnorix.ralberen.modules.facilityConsultation.ConsultationBookingActivity
import com.elnorix.ralberen.modules.general.aboutUs.AboutUsActivity
import com.elnorix.ralberen.modules.general.announcements.AnnouncementActivity
import com.elnorix.ralberen.modules.general.contactUs.ContactUsActivity
import com.elnorix.ralberen.modules.general.dailyQuote.DailyQuotesActivity
import com.elnorix.ralberen.modules.general.feedback.FeedbackActivity
import com.elnorix.ralberen.modules.general.notifications.NotificationsActivity
import com.elnorix.ralberen.modules.general.policies.PoliciesActivity
import com.elnorix.ralberen.modules.general.privacyPolicy.PrivacyPolicyActivity
import com.elnorix.ralberen.modules.helpScreens.HelpScreensActivity
import com.elnorix.ralberen.modules.launcher.LauncherActivity
import com.elnorix.ralberen.modules.profile.ProfileActivity
import kotlinx.android.synthetic.main.dashboard_activity.*
import ralberen.ads.AdType
import ralberen.ads2.AdFragment
import ralberen.api3.ErrorCode
import ralberen.booking3.BookingPreviewFragment
import ralberen.click.EventPreviewFragment
import ralberen.config.AppConfig
import ralberen.contact.ErrorBottomSheet
import ralberen.dashboard.CellType
import ralberen.dashboard.DashboardAdapter
import ralberen.dashboard.DashboardItem
import ralberen.dashboard.DashboardViewModel
import ralberen.dashboard.PassType
import ralberen.dashboard.SectionComparator
import ralberen.dashboard.ServiceType
import ralberen.donations3.DonationIntents
import ralberen.language.LanguageSheet
import ralberen.prefs.SessionStore
import ralberen.utils.handleError
import ralberen.utils.isOnline
import ralberen.utils.toTimeString

/**
 * Also serves as the drawer's item listener, so every drawer choice goes through
 * onNavigationItemSelected.
 */
class Dashboard : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned only in setupDrawer. That runs later than onCreate whenever the location and
     * profile requests come first, so onBackPressed checks isInitialized before using it.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var context: Context
    private lateinit var errorDialog: ErrorBottomSheet
    /**
     * Stays -1 until a DONATION service arrives. The drawer's donation item passes whatever value
     * it holds at click time.
     */
    private var donationId = -1
    /**
     * Both items are assigned in setupDrawer and made visible by the facilities observer. Until
     * they are assigned, the `?.` calls there change nothing.
     */
    private var shopMenuItem : MenuItem?=null
    private var donationsMenuItem : MenuItem?=null

    /**
     * An open drawer swallows the first back press. Only a second press, with the drawer closed,
     * leaves the screen.
     */
    override fun onBackPressed() {
        if (::drawerLayout.isInitialized && drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START)
        else
            super.onBackPressed()
    }

    /**
     * All observers are registered before any request is made, so no result can arrive unobserved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard_activity)
        // ViewModelProviders.of(this) scopes the view model to this activity, so it and its
        // LiveData outlive configuration changes.
        dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel::class.java)
        // Every observer and menu handler below uses this stored reference as its Context.
        context = this

        // The profile request is made only by the locations observer, after a single location was
        // saved. An error sends the user to the location picker. A guest is saved before
        // setupDrawer and the timings request, so the session holds the guest before the chain
        // continues.
        dashboardViewModel.userProfileResult.observe(this, Observer { result ->
           result?.let {
               when {
                   it.error != null -> openLocationScreen()
                   it.data != null -> {
                       it.data?.let {guest->
                           SessionStore.saveGuest(context, guest)
                           setupDrawer()
                           dashboardViewModel.getTimingList()
                       }
                   }
               }
           }
        })

        // A loading result hides the dashboard and shows the main spinner. setupDrawer later
        // reverses both.
        dashboardViewModel.locationsResult.observe(this, Observer { result ->
            if (result.loading) {
                lytDashboardMain.visibility = View.INVISIBLE
                progressMain.visibility = View.VISIBLE
            }

            when {
                result.error != null -> { openLocationScreen() }
                result.data != null -> {
                    val locations = result.data

                    if (locations != null) {
                        // The count is stored whatever it is. For example, 3 locations store 3 and
                        // then open the picker, while exactly 1 is saved and used to fetch the
                        // profile.
                        SessionStore.saveCount(context, locations.size)

                        if (locations.size == 1) {
                            val location = locations.first()
                            SessionStore.saveLocation(context, location)
                            dashboardViewModel.getUserProfile()
                        }
                        else {
                            openLocationScreen()
                        }
                    }
                }
            }
        })

        // A missing flag reads as true, so an install with no stored value shows the help screens.
        // This activity only reads the flag.
        val sharedPrefs = context.getSharedPreferences("gpf", Context.MODE_PRIVATE)
        val showHelpScreens = sharedPrefs.getBoolean("ihpsn", true)

        if (showHelpScreens) {
            startActivity(HelpScreensActivity.createIntent(context))
            // Returning here means no request is made. The observers registered above simply never
            // fire before finish takes effect.
            finish()
            return
        }

        val locationId = SessionStore.getLocationId(context)

        // A null location id counts as 0, so both mean no location has been chosen yet.
        if ((locationId ?: 0) == 0) {
            dashboardViewModel.getLocations()
        }
        else {
            // With a stored location, the locations and profile steps are skipped and the chain
            // starts at timings.
            dashboardViewModel.getTimingList()
            setupDrawer()
        }

        // Two spans per row. A cell takes one span (half width) or two (full row).
        recDashboardContent.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            .apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The safe cast yields null before an adapter is attached, and then every
                    // position gets 2. After that, an item with spanned == false takes 1 and any
                    // other item takes 2.
                    val adapter = recDashboardContent.adapter as? DashboardAdapter?
                    return if (adapter != null && !adapter.items[position].spanned) 1 else 2
                }
            }
        }

        // This list is shared across the timings, facilities and activities observers. Items are
        // appended in arrival order, so the grid reads timings, multimedia, services and then
        // activities. Each new result appends again rather than clearing the list.
        val list = ArrayList<DashboardItem>()

        // This result carries the timings. Any result except loading or an unauthorized error goes
        // on to load facilities and attach the ad and event fragments. An unauthorized error stops
        // the chain here, so the grid is never built.
        dashboardViewModel.timings.observe(this, Observer { result ->
            when {
                result.error?.code == ErrorCode.UNAUTHORIZED.value -> {
                    result.error?.let { error ->
                        handleError(error, supportFragmentManager, context)
                    }
                }

                // A loading result neither requests facilities nor replaces the fragments.
                result.loading -> {}

                else -> {
                    dashboardViewModel.getAllFacilities()
                    supportFragmentManager.beginTransaction().let {
                        // replace, not add, so a repeated timings result swaps in a fresh fragment
                        // instead of stacking another in the container.
                        it.replace(R.id.dashAdvFrag,  AdFragment.newInstance(AdType.DASH, AppConfig.dashAdOption))
                        it.commit()
                    }

                    supportFragmentManager.beginTransaction().let{
                        it.replace(R.id.dashEventsFrag, EventPreviewFragment.newInstance())
                        it.commit()
                    }
                }
            }

            when {
                // Only non-empty data adds a section. Two timings, for example, add one header and
                // two TIMINGS cells. A null id becomes 0, and a null start or end time reaches the
                // format string as null.
                result.data != null -> {
                    result.data?.let {
                        if (!it.isNullOrEmpty()) {
                            val timings = result.data
                            list.add(DashboardItem(0, getString(R.string.section_timings),
                                null, CellType.HEADER))
                            timings?.map {timing ->
                                list.add(
                                    DashboardItem(
                                        timing.id ?: 0, getString(
                                            R.string.start_end_time,
                                            timing.type,
                                            timing.startTime?.toTimeString(),
                                            timing.endTime?.toTimeString()
                                        ),
                                        null, CellType.TIMINGS
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })

        // The multimedia header and gallery cell are appended for every facilities result, error
        // or not, before the error is examined.
        dashboardViewModel.facilities.observe(this, Observer { result ->
            list.add(DashboardItem(0, getString(R.string.section_multimedia),
                null, CellType.HEADER))
            list.add(DashboardItem(0, getString(R.string.dashboard_multimedia_media),
                GeneralGalleryActivity.createIntent(context),
                CellType.MULTIMEDIA, R.drawable.facility_mediagallery))

            when {
                // An unauthorized error is handed to handleError and no activities are requested.
                // The grid is then never attached, because the activities observer is the step
                // that attaches it.
                result.error?.code == ErrorCode.UNAUTHORIZED.value -> {
                    result.error?.let { error ->
                        handleError(error, supportFragmentManager, context)
                    }
                }

                else -> dashboardViewModel.getAllActivities()
            }

            when {
                result.data != null -> {
                    val services = result.data

                    // The services header is added here only for a non-empty list. The activities
                    // observer adds it itself when no facility cell exists.
                    if (services.isNullOrEmpty().not()) {
                        list.add(DashboardItem(0, getString(R.string.section_services),
                            null, CellType.HEADER))

                        if ((services?.size ?: 0) > 1) {
                            // Sorts the result's own list in place, and only when it has at least
                            // two entries.
                            services?.sortWith(SectionComparator())
                        }

                        services?.map {

                            // The service id doubles as the item's sort order.
                            val sortOrder = it.id

                            // A null code is looked up as 0. A code that maps to DEFAULT adds no
                            // cell.
                            when(ServiceType.fromValue(it.code ?: 0)) {
                                ServiceType.ACCOMMODATION -> {
                                    list.add(
                                        DashboardItem(sortOrder, context.getString(R.string.dashboard_facilities_accommodation),
                                            AccommodationActivity.createIntent(context, it.id),
                                            CellType.FACILITY,
                                            R.drawable.facility_bhaktaniwas,
                                            it.code)
                                    )
                                }

                                ServiceType.DONATION -> {
                                    list.add(
                                        DashboardItem(sortOrder, context.getString(R.string.dashboard_facilities_donation),
                                            DonationIntents.INSTANCE.createIntent(
                                                context,
                                                it.id,
                                                AppConfig.appTitle,
                                                AppConfig.deeplinkScheme,
                                                AppConfig.donationOption, false),
                                            CellType.FACILITY,
                                            R.drawable.facility_donations,
                                            it.code,false)
                                    )
                                    // Reveals the drawer's donation entry and remembers this
                                    // service id for it. If there are several donation services,
                                    // the last one processed wins.
                                    donationsMenuItem?.isVisible = true
                                    donationId = it.id
                                }

                                ServiceType.E_SHOP->{
                                    list.add(
                                        DashboardItem(sortOrder, context.getString(R.string.dashboard_facilities_eshop),
                                            CategoryListActivity.createIntent(context), CellType.FACILITY,
                                            R.drawable.dashboard_eshop,it.code,false))
                                    // An e-shop service reveals the drawer's orders entry, which
                                    // starts hidden from the menu resource.
                                    shopMenuItem?.isVisible=true
                                }

                                ServiceType.CONSULTATION -> {
                                    list.add(
                                        DashboardItem(sortOrder, context.getString(R.string.dashboard_facilities_consultation),
                                            ConsultationBookingActivity.createIntent(context),
                                            CellType.FACILITY,
                                            R.drawable.facility_consultation,
                                                it.code,false)
                                    )
                                }

                                ServiceType.DEFAULT -> {}
                            }
                        }
                    }
                }
            }
        })

        // This is the last stage of the chain: it adds activity cells, settles the row spans and
        // attaches the adapter. After an unauthorized error it still goes on and builds the grid
        // from whatever the list holds.
        dashboardViewModel.activities.observe(this, Observer { result ->
            if (result.error?.code == ErrorCode.UNAUTHORIZED.value) {
                result.error?.let { error ->
                    handleError(error, supportFragmentManager, context)
                }
            }

            // With null data, no activity cells are added, but the span pass and the adapter step
            // below still run.
            val activityList = result.data

            if (activityList != null) {
                // the services header is added here only when no facility has added it
                if (list.none { it.cellType == CellType.FACILITY } && activityList.isNotEmpty()) {
                    list.add(DashboardItem(0, getString(R.string.section_services),
                        null, CellType.HEADER))
                }

                activityList.map {
                    // A null code is looked up as 0. Unknown pass types get an empty name and
                    // the generic activity icon.
                    val name = when (PassType.findByValue(it.code ?: 0)) {
                        PassType.E_PRAYER -> context.getString(R.string.dashboard_facility_eprayer)
                        PassType.VIP_PASS -> context.getString(R.string.dashboard_facility_vippass)
                        PassType.DEFAULT -> ""
                    }

                    list.add(
                        DashboardItem(it.id, name,
                            NonGolfActivity.createIntent(context, activityList, it, AppConfig.activityOption),
                            CellType.ACTIVITY,
                            when (PassType.findByValue(it.code ?: 0)) {
                                PassType.E_PRAYER -> R.drawable.facility_eprayer
                                PassType.VIP_PASS -> R.drawable.facility_vippass
                                PassType.DEFAULT -> R.drawable.icon_activity
                            },
                            spanned = false)
                    )
                }
            }

            // the first service cell takes the whole row
            list.firstOrNull { it.cellType == CellType.FACILITY || it.cellType == CellType.ACTIVITY }
                ?.spanned = true

            // the last half-width cell takes the whole row when it would be alone
            val halfCells = list.filter {
                !it.spanned && (it.cellType == CellType.FACILITY || it.cellType == CellType.ACTIVITY)
            }
            // The first service cell is excluded here because it is already spanned. For example,
            // with three remaining half cells, 3 % 2 == 1, so the last one spans the full row.
            // With four remaining, it is set to false and the cells pair up two per row.
            halfCells.lastOrNull()?.spanned = halfCells.size % 2 == 1

            // A new adapter is built over the same list on each activities result.
            recDashboardContent.adapter = DashboardAdapter(list)
            progressDashContent.visibility = View.GONE
            recDashboardContent.visibility = View.VISIBLE
        })

        // errorDialog is only set when the logout item is chosen. A recreated activity may receive
        // a result before it is set, so it is used only when it exists.
        dashboardViewModel.logoutResult.observe(this, Observer{ result ->
            if (result.loading && ::errorDialog.isInitialized){
                // showLoading is called only when the sheet exists. A recreated activity receives
                // the result without one.
                errorDialog.showLoading()
            }
            when{
                result.error!=null->{
                    result.error?.let {
                        // Calls setButtonState(false, false) on the sheet, as its negative button
                        // does, then passes the error to handleError.
                        if (::errorDialog.isInitialized) errorDialog.setButtonState(false,false)
                        handleError(it, supportFragmentManager, context)
                    }
                }
                result.data!=null->{
                    // On success the stored session is cleared first. The launcher then starts and
                    // this screen finishes.
                    SessionStore.logout(context)
                    val launcherActivity=LauncherActivity.createIntent(context)
                    startActivity(launcherActivity)
                    finish()
                    if (::errorDialog.isInitialized) errorDialog.setButtonState(false,false)
                }
            }
        })

        // Whether the footer layout is shown comes only from AppConfig.
        lytHDFCFooter.visibility = if (AppConfig.isHdfcFooterVisible) View.VISIBLE else View.GONE
    }

    /**
     * Returning true makes the inflated toolbar menu appear.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the notifications item is handled here. Every item, including this one, still goes
        // to the superclass, whose result is returned.
        if(item.itemId==R.id.Notifications)
            startActivity(NotificationsActivity.createIntent(context))

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // When online, each resume puts a new booking preview fragment in place, so it reloads
        // after returning from other screens. When offline, the previous fragment stays.
        if (context.isOnline()) {
            supportFragmentManager.beginTransaction().let {
                it.replace(R.id.fragMyBookings, BookingPreviewFragment.create())
                it.commit()
            }
        }
    }

    private fun openLocationScreen() {
        val locationActivity = LocationActivity.createIntent(context,false)
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so the location screen
        // starts alone. finish also ends this one directly.
        locationActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(locationActivity)
        finish()
    }

    /**
     * Called once on either onCreate path, after a location is stored, because the drawer header
     * shows SessionStore's location name. It also stores the drawer layout and menu items that
     * later handlers depend on.
     */
    private fun setupDrawer() {
        progressMain.visibility = View.GONE
        lytDashboardMain.visibility = View.VISIBLE

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        val navView = findViewById<NavigationView>(R.id.nav_view)

        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close)

        toggle.apply {
            // With the built-in indicator turned off, the toolbar's navigation click is no longer
            // wired to the drawer, so the listener below opens or closes it itself.
            isDrawerIndicatorEnabled = false
            setHomeAsUpIndicator(ResourcesCompat.getDrawable(resources, R.drawable.icon_drawer, theme))
            toolbarNavigationClickListener = View.OnClickListener {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START)
                else drawerLayout.openDrawer(GravityCompat.START)
            }
            // Inside apply, `this` is the toggle, which listens for drawer slides and open/close
            // events.
            drawerLayout.addDrawerListener(this)
            syncState()
        }

        navView.setNavigationItemSelectedListener(this)

        // The terms entry's visibility comes only from AppConfig.
        navView.menu.findItem(R.id.nav_menu_terms)
            .apply { isVisible = AppConfig.isTermsVisible }
        shopMenuItem = navView.menu.findItem(R.id.nav_menu_orders)
        donationsMenuItem = navView.menu.findItem(R.id.nav_donations)

        // Index 0 is the first header view declared for the navigation view. If none exists, the
        // let block is skipped.
        val headerView = navView.getHeaderView(0)

        headerView?.let {
            it.findViewById<ImageView>(R.id.imgAppLogo).apply {
                visibility = if (AppConfig.isAppLogoVisible) View.VISIBLE else View.GONE
            }

            it.findViewById<TextView>(R.id.txtCurrentLocation)?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.dash_current_location, SessionStore.getLocationName(it.context))
            }

            it.findViewById<ImageView>(R.id.imgBtnChangeLocation).apply {
                visibility = View.VISIBLE

                setOnClickListener {
                    drawerLayout.closeDrawer(GravityCompat.START)
                    // Unlike openLocationScreen, this passes true, leaves the task intact and does
                    // not finish, so the dashboard stays underneath.
                    val locationActivity = LocationActivity.createIntent(headerView.context,true)
                    startActivity(locationActivity)
                }
            }
        }

    }

    /**
     * Gives other screens one way to build the intent that opens this activity.
     */
    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, Dashboard::class.java)
        }
    }

    /**
     * Each branch falls through to close the drawer and return true, which marks the item as
     * handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_announcements ->
                startActivity(AnnouncementActivity.createIntent(context))

            R.id.nav_complaints ->
                startActivity(RequestListActivity.createIntent(context))

            R.id.nav_menu_contact ->
                startActivity(ContactUsActivity.createIntent(context))

            R.id.nav_menu_logout -> {
                // The sheet is created anew on each logout choice and stored in the field the
                // logoutResult observer reads. Its positive button starts the request whose
                // outcome that observer handles.
                errorDialog = ErrorBottomSheet(getString(R.string.logout),
                    getString(R.string.logout_desc), false, false, true,
                    getString(R.string.confirmation_dialog_no),
                    getString(R.string.confirmation_dialog_yes),
                    negativeOnClick = { errorDialog.setButtonState(false, false) },
                    positiveOnClick = { dashboardViewModel.logoutUser() })

                errorDialog.show(supportFragmentManager,"ErrorBSDialog")
            }

            R.id.nav_menu_donations ->
                startActivity(DonationsListActivity.createIntent(context))

            R.id.nav_donations->{
                // Opens the donation stored by the facilities observer. With no donation service
                // seen, the id passed is -1.
                startActivity(DonationIntents.INSTANCE.createIntent(
                    context,
                    donationId,
                    AppConfig.appTitle,
                    AppConfig.deeplinkScheme,
                    AppConfig.donationOption, false))

            }

            R.id.nav_menu_bookings ->
                startActivity(BookingListActivity.createIntent(context))

            R.id.nav_menu_orders-> startActivity(MyOrdersActivity.createIntent(context))

            R.id.nav_menu_profile ->
                startActivity(ProfileActivity.createIntent(context))

            R.id.nav_menu_calendar ->
                startActivity(EventsListActivity.createIntent(context))

            R.id.nav_menu_feedback ->
                startActivity(FeedbackActivity.createIntent(context))

            R.id.nav_menu_gallery ->
                startActivity(GeneralGalleryActivity.createIntent(context))

            R.id.nav_menu_terms ->
                startActivity(TermsAndConditionsActivity.createViewIntent(context))

            R.id.nav_menu_language -> {
                val sheet = LanguageSheet()
                sheet.show(supportFragmentManager, "ChangeLanguageBottomSheet")
            }

            R.id.nav_menu_privacy_policy ->
                startActivity(PrivacyPolicyActivity.createIntent(context, true))

            R.id.nav_menu_refund_policy ->
                startActivity(PrivacyPolicyActivity.createIntent(context, false))

            R.id.nav_quotes ->
                startActivity(DailyQuotesActivity.createIntent(context))

            R.id.nav_policies ->
                startActivity(PoliciesActivity.createIntent(context))

            R.id.nav_menu_about_us ->
                startActivity(AboutUsActivity.createIntent(context))

            R.id.nav_menu_share -> {
                drawerLayout.closeDrawers()

                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.dashboard_share_app_link, getString(R.string.app_name), "https://ralberen.example/share/"))

                // Starts the chooser only if some installed app handles a plain-text ACTION_SEND.
                // Otherwise an error sheet explains that no app can handle it.
                if (sendIntent.resolveActivity(context.packageManager) != null) {
                    val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_via))
                    startActivity(shareIntent)
                } else {
                    val noAppDialog = ErrorBottomSheet(getString(R.string.error_title), getString(R.string.no_app_to_handle), false)
                    noAppDialog.show(supportFragmentManager,"ErrorBSDialog")
                }
            }
        }

        // Runs for every item, including unmatched ids, so the drawer always closes after a
        // choice.
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }
}
