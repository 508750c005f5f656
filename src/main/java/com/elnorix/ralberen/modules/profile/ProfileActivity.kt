/*
 * Shows and edits the locally cached guest profile through ProfileViewModel, with the app cache as
 * the shared state between them. onCreate wires each input to a view-model setter and each
 * LiveData result to the views. A fetched profile is written to AppCache first, and populateFields
 * then reads it back into the form. Saving writes the names and address into the cache and closes
 * the screen. A photo comes from the camera or the gallery, returns through onActivityResult to
 * viewModel.saveImage, and a successful upload updates the cached id and photo URL and reloads the
 * image.
 */
package com.elnorix.ralberen.modules.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jainteerthmathura.myprayer.R
import com.elnorix.resources.modules.address.EditAddressActivity
import kotlinx.android.synthetic.main.profile_activity.*
import ralberen.config.AppConfig
import ralberen.contact.ContactInputFilters
import ralberen.contact.ErrorBottomSheet
import ralberen.extensions.onTextChanged
import ralberen.extensions.showError
import ralberen.facility.ImageViewerLauncher
import ralberen.facility.MediaType
import ralberen.media.MediaFileObject
import ralberen.model.Address
import ralberen.prefs.AppCache
import ralberen.profile.EmailRevertAction
import ralberen.profile.ProfileNameSubmitAction
import ralberen.profile.ProfileViewModel
import ralberen.profile.UploadPhotoBottomSheet
import java.io.File

/**
 * Request codes tie each launch to its result handler: 1000 for the storage permission, 1001 for
 * the camera, 1002 for the gallery and 1003 for the address editor.
 */
class ProfileActivity : AppCompatActivity() {

    /**
     * Obtained through ViewModelProviders, so the same instance and its LiveData survive
     * configuration changes of this activity.
     */
    lateinit var viewModel: ProfileViewModel
    /**
     * Assigned in launchCameraIntent and restored from saved instance state. The camera result
     * (1001) reads it.
     */
    private lateinit var contentUri: Uri
    /**
     * Set to this at the start of onCreate; the listeners, observers and the cache calls use it.
     */
    private lateinit var context: Context
    /**
     * While this is non-null, onEmailChanged skips the confirmation sheet and passes edits
     * straight to the view model. Nothing here sets it back to null, so only the first differing
     * edit asks for confirmation.
     */
    var errorDialog: ErrorBottomSheet? = null

    companion object {
        /**
         * Carries no extras; the screen loads its data itself through the view model.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity)
        context = this
        // Restored before anything else, so a camera result delivered to a recreated activity
        // still finds the file Uri. Without it, reading the lateinit contentUri for result 1001
        // would throw UninitializedPropertyAccessException.
        savedInstanceState?.getParcelable<Uri>("contentUri")?.let { contentUri = it }
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        setSupportActionBar(toolbarProfile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)
        //Create membership directory
        val directory = File(filesDir, "membership")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        //Apply filter to first name
        eTxtFirstName.filters = arrayOf<InputFilter>(*eTxtFirstName.filters, ContactInputFilters.nameFilter)
        //Apply filter to last name
        eTxtLastName.filters = arrayOf<InputFilter>(*eTxtLastName.filters, ContactInputFilters.nameFilter)
        imgChangeImage.setOnClickListener {
            // Option 1 opens the camera and 2 the gallery; any other value only dismisses the
            // sheet.
            UploadPhotoBottomSheet { option, dialog ->
                dialog?.dismiss()
                when (option) {
                    // Camera
                    1 -> {
                        launchCameraIntent()
                    }

                    // Gallery
                    2 -> {
                        //Get image from Gallery
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // The gallery waits for the permission result, and code 1000 routes it
                            // back to onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1000)
                        } else {
                            launchGalleryIntent()
                        }
                    }
                }
            }.show(supportFragmentManager, "UploadPhotoBS")
        }
        // Save stays usable only while the view model reports a valid email.
        viewModel.emailValid.observe(this@ProfileActivity, Observer { emailValid ->
            btnSave.isEnabled = emailValid
        })

        btnSave.setOnClickListener {
            // Save profile
            viewModel.updateProfile()
        }

        //Get profile info
        viewModel.userProfileLiveData
                .observe(this, Observer {
                    // INVISIBLE rather than GONE keeps the form's space in the layout, so it does
                    // not jump when loading ends.
                    if (it.isLoading) {
                        lytProfileFields.visibility = View.INVISIBLE
                        btnSave.visibility = View.INVISIBLE
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                        lytProfileFields.visibility = View.VISIBLE
                        btnSave.visibility = View.VISIBLE
                    }
                    // On an error, populateFields below still runs and fills the form from
                    // whatever is already cached. A success with a null value returns early and
                    // skips populateFields.
                    if (it.error != null) {
                        //Show error
                        it.error?.showError(supportFragmentManager, context)
                    } else {
                        //Cache profile to app cache
                        val profile = it.value ?: return@Observer
                        AppCache.saveGuest(context, profile)
                    }
                    // Reads from AppCache rather than from it.value, so a fetched profile reaches
                    // the form only after saveGuest has stored it.
                    populateFields()
                })
        // Called after all observers are registered, so the loading and result states are not
        // missed.
        viewModel.getUserProfile()
        cardProfilePhoto.setOnClickListener {
            //show image viewer
            val profile = AppCache.getGuest(context)
            // An id of 0 means no cached profile, so the viewer is skipped.
            if (profile.id != 0) {
                // The photo URL is used for both URL arguments, and an empty string stands in when
                // it is null.
                val mediaList = arrayListOf(MediaFileObject(1, MediaType.IMAGE.value, profile.photoUrl
                    ?: "", profile.photoUrl ?: "", ""))
                startActivity(ImageViewerLauncher.createIntent(context, mediaList))
            }
        }
        // Profile pic upload failure
        viewModel.imageError.observe(this, Observer {
            // Only true shows the sheet; false is ignored.
            if (it) {
                ErrorBottomSheet(getString(R.string.profile_upload_error_title), getString(R.string.profile_upload_error_desc), false)
                        .show(supportFragmentManager, "ErrorBSDialog")
            }
        })
        //User profile update
        viewModel.updateProfileLiveData.observe(this, Observer {
            if (it.isLoading) {
                btnSave.visibility = View.GONE
                progressAction.visibility = View.VISIBLE
            } else {
                progressAction.visibility = View.GONE
                btnSave.visibility = View.VISIBLE
            }
            if (it.error != null) {
                val errorSheet: ErrorBottomSheet
                // Codes 230 and 231 get local messages. Any other code falls back to showError and
                // returns, which also keeps errorSheet definitely assigned for the show call.
                when (it.error?.code) {
                    // Email already in use
                    230 -> {
                        errorSheet = ErrorBottomSheet(getString(R.string.error_title), getString(R.string.profile_email_exist), false)
                    }

                    // Mobile number already in use
                    231 -> {
                        errorSheet = ErrorBottomSheet(getString(R.string.error_title), getString(R.string.profile_mobile_exist), false)
                    }

                    else -> {
                        it.error?.showError(supportFragmentManager, context)
                        return@Observer
                    }
                }
                errorSheet.show(supportFragmentManager, "ErrorBSDialog")
            } else {
                // Only a non-null result counts as success. The cached names and address come from
                // the view model's current values, not from the response, and the screen then
                // closes.
                val booking = it.value
                if (booking != null) {
                    // Save profile values to cache
                    val guest = AppCache.getGuest(context)
                    guest.firstName = viewModel.firstName!!
                    guest.lastName = viewModel.lastName!!
                    guest.address = viewModel.profile
                    AppCache.saveGuest(context, guest)
                    finish()
                }
            }
        })
        //Upload profile pic
        viewModel.uploadPicLiveData.observe(this, Observer {
            // The small spinner tracks only the photo upload, separate from the form and Save
            // progress bars.
            progressProfilePic.visibility = if (it.isLoading) View.VISIBLE else View.GONE
            val error = it.error
            if (error != null) {
                val errorSheet: ErrorBottomSheet
                when (error.code) {
                    // Invalid file extension
                    247 -> {
                        // For 247, 246 and 245, the server's message is preferred and the local
                        // string is used only when it is null.
                        errorSheet = ErrorBottomSheet(getString(R.string.general_error_title), error.message
                                ?: getString(R.string.file_invalid_extension), false)
                    }

                    // File too large
                    246 -> {
                        errorSheet = ErrorBottomSheet(getString(R.string.general_error_title), error.message
                                ?: getString(R.string.file_size_exceeded), false)
                    }

                    // Invalid file name
                    245 -> {
                        errorSheet = ErrorBottomSheet(getString(R.string.general_error_title), error.message
                                ?: getString(R.string.file_invalid_name), false)
                    }

                    else -> {
                        error.showError(supportFragmentManager, context)
                        return@Observer
                    }
                }
                errorSheet.show(supportFragmentManager, "ErrorBSDialog")
            } else {
                // Only the id and photoUrl are copied into the cached guest; the other cached
                // fields stay as they were.
                val profile = it.value
                // Cache profile to app cache
                if (profile == null) return@Observer
                val guest = AppCache.getGuest(context)
                guest.id = profile.id
                guest.photoUrl = profile.photoUrl
                AppCache.saveGuest(context, guest)
                Glide.with(this)
                        .load(profile.photoUrl ?: "")
                        .apply(RequestOptions()
                                .placeholder(R.drawable.default_image)
                                .error(R.drawable.error_image))
                        .into(imgProfilePhoto)
            }
        })

        // Next action in last name input field moves focus to address
        eTxtLastName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // The address field is made focusable before requestFocus so that the focus move
                // can take effect.
                eTxtAddress.isFocusable = true
                eTxtAddress.requestFocus()
            }
            // Returning true consumes every editor action from the last-name field, not only
            // IME_ACTION_NEXT.
            true
        }

        // User changes first name
        eTxtFirstName.onTextChanged { firstName ->
            viewModel.setFirstName(firstName.trim())
        }
        // User changes last name
        eTxtLastName.onTextChanged { lastName ->
            viewModel.setLastName(lastName.trim())
        }
        // User changes email
        eTxtEmailId.onTextChanged { email ->
            onEmailChanged(email)
        }
        // User changes mobile number
        eTxtMobileNumber.isEnabled = false
        // The field is disabled, yet populateFields still sets its text, and this listener
        // forwards that combined country code and number to viewModel.setPhone.
        eTxtMobileNumber.onTextChanged { phone ->
            viewModel.setPhone(phone)
        }
        //User changes address
        eTxtAddress.setOnClickListener {
            // Passes the view model's current address so the editor starts from it; the edited
            // address returns under code 1003.
            startActivityForResult(EditAddressActivity.createIntent(context, viewModel.profile), 1003)
        }
    }

    /**
     * populateFields sets the cached email, which arrives here equal to the cache and goes
     * straight to setEmail. A different trimmed email shows a confirmation sheet instead and is
     * not forwarded in that branch. The sheet's revert action gets the cached email and this
     * method as a callback; the submit action gets the typed email.
     */
    private fun onEmailChanged(email: String) {
        val guest = AppCache.getGuest(context)
        if (email.trim() != guest.email && errorDialog == null) {
            errorDialog = ErrorBottomSheet(getString(R.string.profile_update_email), getString(R.string.profile_update_email_desc), false, false, true, getString(R.string.confirmation_dialog_no), getString(R.string.confirmation_dialog_yes), EmailRevertAction(guest.email, ::onEmailChanged, email), ProfileNameSubmitAction(this, email))
            errorDialog?.show(supportFragmentManager, "ErrorBSDialog")
        } else {
            viewModel.setEmail(email.trim())
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // contentUri exists only after the camera has been launched, so the guard avoids reading
        // an uninitialized lateinit.
        if (::contentUri.isInitialized) outState.putParcelable("contentUri", contentUri)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // After onBackPressed, the call still falls through to super, whose result is
                // returned.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Checks the live permission state rather than only grantResults. A denial with no
            // rationale to show means the system will not ask again, so the sheet sends the user
            // to the app's details settings page.
            1000 -> { // If request is cancelled, the result arrays are empty.
                if (permissions.isNotEmpty() && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    launchGalleryIntent()
                } else if (grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        //Show user settings
                        ErrorBottomSheet(getString(R.string.error_title), getString(R.string.read_storage_permission), false, false) {
                            val intent = Intent()
                            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // The package-scheme Uri selects this app's page in system settings.
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }.show(supportFragmentManager, "ErrorBSDialog")
                    }
                }
            }
        }
    }

    /**
     * Populate fields with available values in cache
     */
    private fun populateFields() {
        // Every field is filled from AppCache, so the form shows the cache, not the raw server
        // response.
        val guest = AppCache.getGuest(context)
        val editText = eTxtFirstName
        editText.setText(guest.firstName)
        // The cursor is placed at the end of the restored text; the phone field gets no selection.
        editText.text?.length?.let { editText.setSelection(it) }

        val editTextLastName = eTxtLastName
        editTextLastName.setText(guest.lastName)
        editTextLastName.text?.length?.let { editTextLastName.setSelection(it) }

        val editTextPhone = eTxtMobileNumber
        AppConfig.loadSettings()
        editTextPhone.setText(String.format("%s%s", guest.countryCode, guest.mobileNumber))

        val editTextEmail = eTxtEmailId
        editTextEmail.setText(guest.email)
        editTextEmail.text?.length?.let { editTextEmail.setSelection(it) }

        val editTextAddress = eTxtAddress
        editTextAddress.setText(guest.address.toString())
        editTextAddress.text?.length?.let { editTextAddress.setSelection(it) }
        // Keeps the view model's address in step with the cache so a later save sends the same
        // address.
        viewModel.setProfile(guest.address)

        val imgPhotoUrl = guest.photoUrl
        // A null or empty URL leaves the current drawable in place instead of loading a blank
        // image.
        if (imgPhotoUrl?.isNotEmpty() == true) {
            Glide.with(context)
                .load(imgPhotoUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.error_image))
                .into(imgProfilePhoto)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The camera writes to contentUri through EXTRA_OUTPUT, so this case reads that
                // Uri rather than the result intent.
                1001 -> {
                    // Take picture using camera
                    viewModel.saveImage(contentUri)
                }

                1002 -> {
                    // Get image from Gallery
                    val photoUri = data?.data
                    // A gallery result with no data Uri is ignored.
                    photoUri?.let {
                        viewModel.saveImage(photoUri)
                    }
                }

                1003 -> {
                    // The editor returns the address as a Parcelable extra under the key
                    // "address"; a missing extra leaves the field and the view model unchanged.
                    val address: Address? = data?.getParcelableExtra("address")
                    address?.let {
                        eTxtAddress.setText(address.toString())
                        viewModel.setProfile(address)
                    }
                }
            }
        }
    }

    private fun launchCameraIntent() {
        val file: File = createTempFile()
        // The FileProvider authority must match a provider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException.
        contentUri = FileProvider.getUriForFile(context, "com.example.ralberen.fileprovider", file)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
        startActivityForResult(takePictureIntent, 1001)
    }

    private fun launchGalleryIntent() {
        //Create a temporary file, to store the output image
        val file: File = createTempFile()
        val photoURI = FileProvider.getUriForFile(context, "com.example.ralberen.fileprovider", file)
        val mimeTypes = arrayOf("image/*")
        // Launch Gallery intent to select image
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.type = mimeTypes.joinToString("|")
        getIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        getIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        val chooserIntent = Intent.createChooser(getIntent, getString(R.string.select_image_intent_chooser_title))
        startActivityForResult(chooserIntent, 1002)
    }
}
