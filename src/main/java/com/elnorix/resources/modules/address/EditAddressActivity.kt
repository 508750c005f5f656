/*
 * Lets the user edit an Address received in the launching intent and returns the edited object as
 * the activity result. onCreate fills the input fields from the address, then attaches listeners
 * that write each field's trimmed text back into that same Address and re-check whether saving is
 * allowed. State and city come either from typed fields or from picker fields fed by two
 * view-model LiveData streams, and the chosen country decides which group is shown. Choosing a
 * country clears state and city, and selecting a state empties the city.
 */
package com.elnorix.resources.modules.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import ralberen.b2.postResult
import ralberen.contact.ContactInputFilters
import ralberen.viewids.Drawables
import ralberen.viewids.Layouts
import ralberen.viewids.StringRes
import ralberen.viewids.Styles
import ralberen.viewids.ViewIds
import ralberen.livedata.Observer
import ralberen.country.Country
import ralberen.country.CountryPickerSheet
import ralberen.q8.addTextChangedListener
import ralberen.q8.hideKeyboard
import ralberen.q8.showError
import ralberen.model.Address
import ralberen.address.EditAddressViewModel
import ralberen.address.ServerModelPickerDialog
import ralberen.t.ViewModelProviders
import ralberen.y.AppCompatActivity
import java.util.Locale

class EditAddressActivity : AppCompatActivity() {
    lateinit var context: Context
    /**
     * Shared mutable model: the field listeners and TextChangeListener write into it,
     * updateSaveButton reads it, and the save button returns it.
     */
    lateinit var address: Address
    lateinit var viewModel: EditAddressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.edit_address_activity)
        // Kept as the Context passed to showError inside the LiveData observers.
        context = this
        viewModel = ViewModelProviders.of(this).get(EditAddressViewModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(Drawables.general_back_arrow)
        }

        // Same "address" key as createIntent and the save result; when the extra is absent,
        // editing starts from an empty Address().
        address = intent.getParcelableExtra<Address>("address") ?: Address()

        // Country of the incoming address until one is chosen in the picker; used to load the
        // states list
        var selectedCountry = address.country ?: ""

        // Appends ContactInputFilters.nameFilter to whatever filters each field already has; the
        // picker-driven eTxtState and eTxtCity get no such filter.
        findViewById<TextInputEditText>(ViewIds.eTxtDistrict).filters += ContactInputFilters.nameFilter
        findViewById<TextInputEditText>(ViewIds.eTxtCityEditable).filters += ContactInputFilters.nameFilter
        findViewById<TextInputEditText>(ViewIds.eTxtStateEditable).filters += ContactInputFilters.nameFilter
        findViewById<TextInputEditText>(ViewIds.eTxtCountry).filters += ContactInputFilters.nameFilter

        // Fields are filled before any listener is attached below, so these setText calls do not
        // write back into address; the cursor goes to the end of the text, or to 0 when the value
        // is null.
        findViewById<TextInputEditText>(ViewIds.eTxtAddress1).also {
            it.setText(address.addressLine1)
            it.setSelection(address.addressLine1?.length ?: 0)
        }
        findViewById<TextInputEditText>(ViewIds.eTxtCity).also {
            it.setText(address.city)
            it.setSelection(address.city?.length ?: 0)
        }
        findViewById<TextInputEditText>(ViewIds.eTxtCityEditable).also {
            it.setText(address.city)
            it.setSelection(address.city?.length ?: 0)
        }
        findViewById<TextInputEditText>(ViewIds.eTxtDistrict).also {
            it.setText(address.district)
            it.setSelection(address.district?.length ?: 0)
        }

        findViewById<TextInputEditText>(ViewIds.eTxtState).also {
            it.setText(address.state)
            it.setSelection(address.state?.length ?: 0)
        }

        findViewById<TextInputEditText>(ViewIds.eTxtStateEditable).also {
            it.setText(address.state)
            it.setSelection(address.state?.length ?: 0)
        }

        findViewById<TextInputEditText>(ViewIds.eTxtCountry).also {
            it.setText(address.country)
        }

        // Exactly one of the two groups is visible: the selector group for a null, blank or
        // "India" (any case) country, the typed group otherwise; applyCountry makes the same
        // switch later by dial code.
        address.country.let {
            if(it == null || it.isBlank() || it.equals("India",true)){
                findViewById<LinearLayout>(ViewIds.lytSelectors).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.lytEditable).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(ViewIds.lytSelectors).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.lytEditable).visibility = View.VISIBLE
            }
        }

        findViewById<TextInputEditText>(ViewIds.eTxtCountry).also {
            it.setSelection(address.country?.length ?: 0)
        }

        findViewById<TextInputEditText>(ViewIds.eTxtPinCode).also {
            it.setText(address.pinCode)
            it.setSelection(address.pinCode?.length ?: 0)
        }

        // The index picks which Address property TextChangeListener writes; both city fields share
        // one property, as do both state fields, so whichever group is visible feeds the same
        // value.
        findViewById<TextInputEditText>(ViewIds.eTxtAddress1).addTextChangedListener(TextChangeListener(0,this))
        findViewById<TextInputEditText>(ViewIds.eTxtCity).addTextChangedListener(TextChangeListener(1,this))
        findViewById<TextInputEditText>(ViewIds.eTxtCityEditable).addTextChangedListener(TextChangeListener(2,this))
        findViewById<TextInputEditText>(ViewIds.eTxtDistrict).addTextChangedListener(TextChangeListener(3,this))
        findViewById<TextInputEditText>(ViewIds.eTxtState).addTextChangedListener(TextChangeListener(4,this))
        findViewById<TextInputEditText>(ViewIds.eTxtStateEditable).addTextChangedListener(TextChangeListener(5,this))

        // The typed text is not used: address.country only takes the name last chosen in the
        // picker, or the incoming country before any choice.
        findViewById<TextInputEditText>(ViewIds.eTxtCountry).addTextChangedListener {
            address.country = selectedCountry
            updateSaveButton()
        }
        findViewById<TextInputEditText>(ViewIds.eTxtPinCode).addTextChangedListener(TextChangeListener(6,this))

        // Enabled only when address.isValid() held at the last updateSaveButton call; returns the
        // edited object under the "address" key with RESULT_OK.
        findViewById<MaterialButton>(ViewIds.btnSave).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("address", address)
            })
            finish()
        }

        // Loading toggles the spinner and an error is shown as a dialog; otherwise an empty list
        // shows a message under the state field, a single state is selected directly, and several
        // open a picker whose choice goes to onStateSelected.
        viewModel.getStatesLiveData().observe(this, Observer {
            findViewById<ProgressBar>(ViewIds.progressStates).visibility = if (it.loading) View.VISIBLE else View.GONE
            it.error?.let { error ->
                error.showError(supportFragmentManager, context)
            } ?: run {
                (it.data)?.let { cities ->
                    if (cities.isEmpty()){
                        findViewById<TextView>(ViewIds.txtStatesError).also {
                            it.visibility = View.VISIBLE
                            it.text = getString(StringRes.edit_address_no_cities)
                        }
                    } else if (cities.size == 1){
                        cities.firstOrNull()?.let {
                            onStateSelected(it.name)
                        }
                    } else {
                        ServerModelPickerDialog.newInstance(
                            cities,
                            getString(StringRes.edit_address_select_state_title),
                            { selectedState -> onStateSelected(selectedState.name) }
                        ).show(supportFragmentManager,"edit address")
                    }
                }
            }
        })

        // Mirrors the states observer for cities: one result fills both city fields through
        // setCityText, several open a picker, and none shows the message under the city field.
        viewModel.getCitiesLiveData().observe(this, Observer {
            findViewById<ProgressBar>(ViewIds.progressCities).visibility = if (it.loading) View.VISIBLE else View.GONE
            it.error?.let { error ->
                error.showError(supportFragmentManager, context)
            } ?: run {
                (it.data)?.let { cities ->
                    if (cities.isEmpty()){
                        findViewById<TextView>(ViewIds.txtCityError).also {
                            it.visibility = View.VISIBLE
                            it.text = getString(StringRes.edit_address_no_cities)
                        }
                    } else if (cities.size == 1){
                        cities.firstOrNull()?.let {
                            setCityText(it.name)
                        }
                    } else {
                        ServerModelPickerDialog.newInstance(
                            cities,
                            getString(StringRes.edit_address_select_city_title),
                            { selectedCity -> setCityText(selectedCity.name) }
                        ).show(supportFragmentManager,"edit address")
                    }
                }
            }
        })

        // The picker callback hides the keyboard, stores the English name of the chosen region
        // code, for example "FR" gives "France", and only then calls applyCountry, so the country
        // field's listener triggered there copies the new name into address.country.
        findViewById<TextInputEditText>(ViewIds.eTxtCountry).setOnClickListener {
            val dialog =
                CountryPickerSheet.newInstance(Styles.CustomBottomSheetDialogTheme) {
                    hideKeyboard()
                    val loc = Locale("", it.code)
                    selectedCountry = loc.getDisplayCountry(Locale.ENGLISH)
                    applyCountry(it)
                }
            dialog.show(supportFragmentManager, "CountryPickerForLogin")
        }

        // Needs a country in address first; otherwise cached states are reused, so with three
        // states already loaded the picker opens without a request, while no data or an empty list
        // asks the view model again and the observer above handles the answer.
        findViewById<TextInputEditText>(ViewIds.eTxtState).setOnClickListener {
            findViewById<TextView>(ViewIds.txtStatesError).visibility = View.GONE
            if(address.country.isNullOrBlank()){
                findViewById<TextView>(ViewIds.txtStatesError).also {
                    it.visibility = View.VISIBLE
                    it.text = getString(StringRes.edit_address_select_country)
                }
            } else {
                viewModel.getStatesLiveData().value?.data?.let {
                    if(it.isEmpty()){
                        viewModel.getStates(selectedCountry)
                    } else if(it.size == 1) {
                        it.firstOrNull()?.let {
                            onStateSelected(it.name)
                        }
                    } else {
                        ServerModelPickerDialog.newInstance(
                            it,
                            getString(StringRes.edit_address_select_state_title),
                            { selectedState -> onStateSelected(selectedState.name) }
                        ).show(supportFragmentManager,"edit address")
                    }
                } ?: run {
                    viewModel.getStates(selectedCountry)
                }
            }
        }

        // Same flow as the state field, but gated on address.state and loading cities for that
        // state name; the ?: "" only satisfies the non-null parameter, since blank states are
        // stopped above.
        findViewById<TextInputEditText>(ViewIds.eTxtCity).setOnClickListener {
            findViewById<TextView>(ViewIds.txtCityError).visibility = View.GONE
            if(address.state.isNullOrBlank()){
                findViewById<TextView>(ViewIds.txtCityError).also {
                    it.visibility = View.VISIBLE
                    it.text = getString(StringRes.edit_address_select_state)
                }
            } else {
                viewModel.getCitiesLiveData().value?.data?.let {
                    if(it.isEmpty()){
                        viewModel.getCities(address.state ?: "")
                    } else if(it.size == 1) {
                        it.firstOrNull()?.let {
                            setCityText(it.name)
                        }
                    } else {
                        ServerModelPickerDialog.newInstance(
                            it,
                            getString(StringRes.edit_address_select_city_title),
                            { selectedCity -> setCityText(selectedCity.name) }
                        ).show(supportFragmentManager,"edit address")
                    }
                } ?: run {
                    viewModel.getCities(address.state ?: "")
                }
            }
        }


        // Sets the initial enabled state, because no listener has fired yet.
        updateSaveButton()

    }

    /**
     * The toolbar's up arrow acts like back; the superclass handler's result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each setText fires a city listener (indexes 1 and 2), so address.city ends up as the trimmed
     * city name whichever group is visible.
     */
    private fun setCityText(city: String) {
        findViewById<TextInputEditText>(ViewIds.eTxtCity).setText(city)
        findViewById<TextInputEditText>(ViewIds.eTxtCity).clearFocus()
        findViewById<TextInputEditText>(ViewIds.eTxtCityEditable).setText(city)
        findViewById<TextInputEditText>(ViewIds.eTxtCityEditable).clearFocus()
    }

    /**
     * The comparison must run before eTxtState.setText, whose listener overwrites address.state;
     * clearing both city fields then sets address.city to "" through their listeners, so no city
     * from the old state stays in address.
     */
    private fun onStateSelected(state: String) {
        // A different state invalidates the loaded cities
        if (!address.state.equals(state, true)) {
            viewModel.getCitiesLiveData().postResult()
        }
        findViewById<TextInputEditText>(ViewIds.eTxtState).setText(state)
        findViewById<TextInputEditText>(ViewIds.eTxtState).clearFocus()
        findViewById<TextInputEditText>(ViewIds.eTxtCityEditable).clearFocus()
        findViewById<TextInputEditText>(ViewIds.eTxtCity).setText("")
        findViewById<TextInputEditText>(ViewIds.eTxtCityEditable).setText("")
        findViewById<TextView>(ViewIds.txtCityError).visibility = View.GONE
    }

    /**
     * Dial code "+91" shows the selector group, any other the typed group. Setting eTxtCountry's
     * text triggers its listener, and clearing the four state and city fields empties
     * address.state and address.city through theirs.
     */
    fun applyCountry(country: Country) {
        if (country.dialCode != "+91") {
            findViewById<LinearLayout>(ViewIds.lytSelectors).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.lytEditable).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(ViewIds.lytSelectors).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.lytEditable).visibility = View.GONE
        }
        findViewById<TextInputEditText>(ViewIds.eTxtCountry).setText(country.name)
        findViewById<TextInputEditText>(ViewIds.eTxtCountry).clearFocus()
        findViewById<TextInputEditText>(ViewIds.eTxtStateEditable).setText("")
        findViewById<TextInputEditText>(ViewIds.eTxtState).setText("")
        findViewById<TextInputEditText>(ViewIds.eTxtCity).setText("")
        findViewById<TextInputEditText>(ViewIds.eTxtCityEditable).setText("")
        findViewById<TextView>(ViewIds.txtStatesError).visibility = View.GONE
    }

    /**
     * Called from every field listener, so the button tracks address.isValid() after each edit.
     */
    fun updateSaveButton(){
        findViewById<MaterialButton>(ViewIds.btnSave).isEnabled = address.isValid()
    }

    companion object {
        fun createIntent(context: Context, address: Address?): Intent {
            val intent = Intent(context, EditAddressActivity::class.java)
            if (address != null) {
                intent.putExtra("address", address)
            }
            return intent
        }
    }

}
