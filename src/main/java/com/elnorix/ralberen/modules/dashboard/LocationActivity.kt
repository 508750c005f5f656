/*
 * Lists the locations fetched through DashboardViewModel, saves the one the user taps, then loads
 * the user profile and restarts into the dashboard once it arrives. onCreate registers two
 * LiveData observers before it calls getLocations. The locations observer fills the list or shows
 * an error or empty message. The profile observer is triggered by the adapter's tap callback; it
 * saves the guest and launches Dashboard in a fresh task. The launcher's boolean extra decides
 * whether back navigation closes the screen or shows a bottom sheet instead.
 */
package com.elnorix.ralberen.modules.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jainteerthmathura.myprayer.R
import kotlinx.android.synthetic.main.location_activity.*
import ralberen.config.AppConfig
import ralberen.contact.ErrorBottomSheet
import ralberen.dashboard.DashboardViewModel
import ralberen.dashboard.LocationAdapter
import ralberen.extensions.getErrorMessage
import ralberen.extensions.showError
import ralberen.logging.Logger
import ralberen.prefs.SessionStore

class LocationActivity : AppCompatActivity() {
    lateinit var context: Context

    lateinit var viewModel: DashboardViewModel
    /**
     * Read from the launching intent in onCreate; false, which is also the default when the extra
     * is missing, blocks normal back navigation.
     */
    private var isLocChange = false
    /**
     * When isLocChange is false, super is never called, so the screen stays open and only the
     * bottom sheet built from the location dialog strings appears.
     */
    override fun onBackPressed() {
        if(!isLocChange){
            val dialog = ErrorBottomSheet(getString(R.string.location_dialog_title),
                                          getString(R.string.location_dialog_desc),false)
            dialog.show(supportFragmentManager,"ErrorBSDialog")
        }else{
            super.onBackPressed()
        }
    }
    /**
     * The toolbar Up arrow goes through onBackPressed, so it follows the same blocking rule as the
     * system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get<DashboardViewModel>( DashboardViewModel::class.java)
        setContentView(R.layout.location_activity)
        context = this
        setSupportActionBar(toolbar)
        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)
        recyclerLocation.layoutManager = LinearLayoutManager(this)
        recyclerLocation.addItemDecoration(DividerItemDecoration(recyclerLocation.context, DividerItemDecoration.VERTICAL))

        // The location is stored in SessionStore before the profile request starts; the outcome
        // comes back through the userProfileResult observer below.
        recyclerLocation.adapter = LocationAdapter { location ->
            SessionStore.saveLocation(context,location)
            viewModel.getUserProfile()
        }
        // txtLocation is hidden on every emission and shown again only for an error or an empty
        // list, so an earlier message does not linger after a later result.
        viewModel.locationsResult.observe(this, Observer {
                response ->
            txtLocation.visibility = View.GONE
            progressBar.visibility = if (response.loading) View.VISIBLE else View.GONE
            val error = response.error
            if (error != null) {
                Logger.getInstance().log(Logger.LogLevel.Info, "LocationActivity", "obsResponse","Getting error- ${error.code}");
                txtLocation.visibility = View.VISIBLE
                txtLocation.text = error.getErrorMessage(context)
                error.showError(supportFragmentManager,context)
            } else {
                response.data?.let { locations ->
                    SessionStore.saveCount(context,locations.size)
                    if(locations.isEmpty()){
                        txtLocation.visibility = View.VISIBLE
                        txtLocation.text = getString(R.string.location_empty_list)
                        txtLocation.setTextColor(ContextCompat.getColor(context, R.color.text_font_color))
                    }else {
                        (recyclerLocation.adapter as LocationAdapter).items = locations
                        recyclerLocation.adapter?.notifyDataSetChanged()
                    }
                }
            }
        })

        viewModel.userProfileResult.observe(this, Observer { response ->
            if(!response.loading){
                AppConfig.dismissLoading()
            }
            val error = response.error
            if (error != null) {
                error.showError(supportFragmentManager,context)
            } else {
                response.data?.let { guest ->
                    SessionStore.saveGuest(context,guest)
                    // CLEAR_TASK with NEW_TASK removes the activities already in the task, so
                    // Dashboard becomes its root. finish also ends this screen.
                    startActivity(Dashboard.IntentFactory.createIntent(context).apply { flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK})
                    finish()
                }
            }
        })
        // The flag is read after the observers are registered but before the first request is
        // made.
        isLocChange  = intent.getBooleanExtra(KEY_FOR_LOCATION,false)
        viewModel.getLocations()
    }

    companion object Launcher {
        private const val KEY_FOR_LOCATION = "forLocChange"
        /**
         * For example, createIntent(ctx, true) lets back close the screen normally, while false
         * makes it show the bottom sheet instead.
         */
        fun createIntent(context: Context, forLocChange:Boolean): Intent {
                val intent = Intent(context, LocationActivity::class.java)
                intent.putExtra(KEY_FOR_LOCATION,forLocChange)
                return intent
            }
    }
}
