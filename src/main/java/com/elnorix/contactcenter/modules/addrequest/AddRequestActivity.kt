/*
 * Collects a contact-center request: the user picks a category, fills two text fields and attaches
 * up to four images, then submits through AddRequestViewModel. onCreate wires each view to the
 * view model, and LiveData observers redraw the screen, so the view model holds the form state
 * while the activity forwards input and reacts to results. Images arrive in onActivityResult from
 * the camera (request 101) or a picker (102), and the storage permission is asked under request
 * 100. Each image is handed to the view model together with a numbered file in a private photo
 * folder. photoCounter and contentUri survive recreation through the saved-instance bundle.
 */
package com.elnorix.contactcenter.modules.addrequest

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.JsonObject
import com.elnorix.contactcenter.R
import java.io.File
import java.util.Calendar
import kotlinx.android.synthetic.main.add_request_activity.*
import ralberen.addrequest.AddRequestViewModel
import ralberen.addrequest.Category as CategoryItem
import ralberen.addrequest.CategoryAdapter as CategoriesAdapter
import ralberen.addrequest.UploadPictureBottomSheet
import ralberen.config.Category
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.media.MediaFileObject
import ralberen.utils.DateUtils2
import ralberen.facility.ImageViewerLauncher
import ralberen.facility.MediaType

class AddRequestActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds a plain explicit intent with no extras; the screen loads its categories itself
         * once created.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AddRequestActivity::class.java)
        }
    }

    /**
     * Holds the activity itself, so listener and dialog lambdas can pass it wherever a Context is
     * needed.
     */
    private lateinit var context: Context

    private lateinit var viewModel: AddRequestViewModel
    /**
     * Folder under the app's private files dir that receives a numbered file for each attached
     * image; onCreate empties it on a fresh start.
     */
    private lateinit var photoFolder: File
    /**
     * Number used for the next image file name: with the counter at 3 the next image goes to 3.png
     * and the counter becomes 4. The shown code only ever increments it, so names are not reused
     * within one request.
     */
    private var photoCounter = 1

    /**
     * Tracks the most recent delete confirmation, so a second long press can dismiss the first
     * sheet before showing its own.
     */
    private var activeDialog: ErrorBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_request_activity)
        context = this

        // Start every request with an empty photo folder
        photoFolder = File(filesDir, "complaint")
        // Clearing happens only on a fresh start, so images attached before a rotation or a
        // process restore stay on disk. listFiles may return null, hence the safe call, and the
        // directory must be emptied before delete can remove it.
        if (savedInstanceState == null && photoFolder.exists()) {
            if (photoFolder.isDirectory)
                photoFolder.listFiles()?.forEach { it.delete() }
            photoFolder.delete()
        }
        // Recreates the folder after the wipe; when it survived recreation, mkdirs simply leaves
        // it as it is.
        photoFolder.mkdirs()
        // Restoring the counter keeps new files from overwriting earlier ones. Restoring
        // contentUri matters when returning from the camera recreates this activity, because the
        // 101 result reads it.
        if (savedInstanceState != null) {
            photoCounter = savedInstanceState.getInt("photoCounter", photoCounter)
            savedInstanceState.getParcelable<Uri>("contentUri")?.let { contentUri = it }
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        // Scoped to the activity, so the view model and its form state outlive configuration
        // changes.
        viewModel = ViewModelProviders.of(this)[AddRequestViewModel::class.java]

        recyclerCategories.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerCategories.addItemDecoration(DividerItemDecoration(recyclerCategories.context, LinearLayoutManager.VERTICAL))
        // A tap on a category only records it on the view model; the label is redrawn elsewhere by
        // the observers.
        recyclerCategories.adapter = CategoriesAdapter {
            viewModel.selectedCategory = it
        }

        val min = Calendar.getInstance().apply {
            add(Calendar.YEAR, 1)
            add(Calendar.DATE, 1)
        }
        val max = Calendar.getInstance().apply { add(Calendar.DATE, 1) }

        // The list is toggled only when there is a real choice; with one category or none the tap
        // does nothing.
        txtCategory.setOnClickListener {
            val adapter = recyclerCategories.adapter as CategoriesAdapter
            if (adapter.itemCount > 1) viewModel.toggleProgressVisible()
        }


        // Each text change is trimmed before it is stored, so leading or trailing spaces never
        // reach the request. extNote feeds subject and extTitle feeds description.
        DateUtils2.afterTextChanged(extNote) {
            viewModel.subject = it.trim()
        }

        DateUtils2.afterTextChanged(extTitle) {
            viewModel.description = it.trim()
        }

        txtImages.setOnClickListener {
            val photoSelectDialog =
                UploadPictureBottomSheet { which, dialog ->
                    dialog?.dismiss()
                    // The sheet reports 1 for camera and 2 for gallery; any other value only
                    // dismisses it.
                    when (which) {
                        1 -> {
                            // The camera writes into a fresh temp file exposed through the app's
                            // FileProvider authority. contentUri is kept because result 101 reads
                            // the photo from it and ignores the returned intent.
                            contentUri = FileProvider.getUriForFile(
                                context,
                                "$packageName.fileprovider",
                                DateUtils2.createTempFile()
                            )
                            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
                            startActivityForResult(cameraIntent, 101)
                        }
                        2 -> {
                            // Without the storage permission, opening the picker waits for
                            // onRequestPermissionsResult under request 100; with it, the chooser
                            // opens at once.
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                    100
                                )
                            } else {
                                openGalleryChooser()
                            }
                        }
                    }
                }

            photoSelectDialog.show(supportFragmentManager, "UploadPhotoBS")
        }

        // Slots map to indexes 0 to 3: a tap previews, a long press asks to delete, and returning
        // true consumes the long press so no click follows.
        imgReport1.setOnClickListener { showImagePreview(0) }
        imgReport2.setOnClickListener { showImagePreview(1) }
        imgReport3.setOnClickListener { showImagePreview(2) }
        imgReport4.setOnClickListener { showImagePreview(3) }

        imgReport1.setOnLongClickListener {
            showDeleteImageDialog(0)
            return@setOnLongClickListener true
        }
        imgReport2.setOnLongClickListener {
            showDeleteImageDialog(1)
            return@setOnLongClickListener true
        }
        imgReport3.setOnLongClickListener {
            showDeleteImageDialog(2)
            return@setOnLongClickListener true
        }
        imgReport4.setOnLongClickListener {
            showDeleteImageDialog(3)
            return@setOnLongClickListener true
        }

        btnProceed.setOnClickListener { viewModel.postRequest() }

        // At most four images: a count of 4 hides the add button, 0 hides the image strip, and 2
        // shows both.
        viewModel.imageCount.observe(this, {
            txtImages.visibility = if (it < 4) View.VISIBLE else View.GONE
            lytImages.visibility = if (it > 0) View.VISIBLE else View.GONE
        })

        // Each slot observer shows its ImageView only while the slot holds a value; null hides it,
        // which is how a deleted image disappears. Glide uses the disk cache but skips the memory
        // cache.
        viewModel.imageOne.observe(this, {
            if (it != null) {
                Glide.with(this).load(it)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(imgReport1)
                imgReport1.visibility = View.VISIBLE
            } else imgReport1.visibility = View.GONE
        })
        viewModel.imageTwo.observe(this, {
            if (it != null) {
                Glide.with(this).load(it)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(imgReport2)
                imgReport2.visibility = View.VISIBLE
            } else imgReport2.visibility = View.GONE
        })
        viewModel.imageThree.observe(this, {
            if (it != null) {
                Glide.with(this).load(it)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(imgReport3)
                imgReport3.visibility = View.VISIBLE
            } else imgReport3.visibility = View.GONE
        })
        viewModel.imageFour.observe(this, {
            if (it != null) {
                Glide.with(this).load(it)
                    .placeholder(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(imgReport4)
                imgReport4.visibility = View.VISIBLE
            } else imgReport4.visibility = View.GONE
        })

        // The spinner follows the loading flag; an error is shown and leaves the list untouched,
        // otherwise the data fills the adapter.
        viewModel.categoriesResponse.observe(this, {
            progressCategory.visibility = if (it.loading) View.VISIBLE else View.GONE
            val error = it.error
            if (error != null) {
                DateUtils2.showError(error, supportFragmentManager, context)
            } else if (it.data != null) {
                // The unchecked cast relies on the view model delivering a mutable list of
                // CategoryItem.
                val list: MutableList<CategoryItem> = it.data as MutableList<CategoryItem>

                (recyclerCategories.adapter as CategoriesAdapter).run {
                    categories = list
                    notifyDataSetChanged()
                }

                when {
                    list.isNotEmpty() -> {
                        // A single category is chosen automatically. Several categories set a
                        // prompt and open the list through the same click handler a user tap uses.
                        if (list.size == 1) {
                            val category = list.first()
                            viewModel.selectedCategory = category
                        } else {
                            txtCategory.text = getString(R.string.complaints_select_category)
                            txtCategory.performClick()
                        }
                    }
                    else -> {
                        // An empty list leaves nothing to choose, so both the label and an error
                        // sheet report it.
                        txtCategory.text = getString(R.string.no_categories)
                        ErrorBottomSheet(
                            getString(R.string.no_categories),
                            getString(R.string.no_categories_desc),
                            false,
                            true
                        ).show(supportFragmentManager, "ErrorBSDialog")
                    }
                }
            }
        })

        // Whenever hasImage emits, the category click handler runs again, toggling the list when
        // more than one category exists. The label then shows the chosen category or a wait text,
        // and focus moves to extTitle.
        viewModel.hasImage.observe(this, {
            txtCategory.performClick()
            txtCategory.text = viewModel.selectedCategory?.name ?: getString(R.string.please_wait)
            extTitle.requestFocus()
        })

        // While posting, the button is swapped for a spinner so the request cannot be sent twice;
        // both are restored when loading ends.
        viewModel.postResponse.observe(this, {
            if (it.loading) {
                btnProceed.visibility = View.GONE
                progressProceed.visibility = View.VISIBLE
            } else {
                progressProceed.visibility = View.GONE
                btnProceed.visibility = View.VISIBLE
                val error = it.error
                if (error != null) {
                    // 245-247: the server rejected an attached file
                    when (error.code) {
                        // For these file codes the server's message wins, and the local string is
                        // only a fallback.
                        245 -> ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            error.message ?: getString(R.string.file_invalid_name),
                            false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                        246 -> ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            error.message ?: getString(R.string.file_size_exceeded),
                            false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                        247 -> ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            error.message ?: getString(R.string.file_invalid_extension),
                            false
                        ).show(supportFragmentManager, "ErrorBSDialog")
                        else -> DateUtils2.showError(
                            error,
                            supportFragmentManager,
                            context
                        )
                    }
                } else {
                    // On success the result screen gets the new id when the body is a JsonObject,
                    // and null otherwise. NEW_TASK with CLEAR_TASK drops the existing back stack,
                    // and finish ends this activity.
                    val data = it.data
                    startActivity(
                        LaunchConfig.Launcher.resultIntentBuilder?.invoke(
                            context,
                            Category.CONTACT_CENTER,
                            getString(R.string.complaint_raised_title),
                            getString(R.string.complaint_success_msg),
                            if (data is JsonObject) data.asJsonObject.get("id")?.toString() else null,
                            null
                        )?.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                    )
                    finish()
                }
            }
        })

        // progressVisible drives the category list and its separator, not a spinner.
        viewModel.progressVisible.observe(this, {
            recyclerCategories.visibility = if (it) View.VISIBLE else View.GONE
            viewSeparator.visibility = if (it) View.VISIBLE else View.GONE
        })

        // The submit button's enabled state comes entirely from the view model.
        viewModel.submitEnabled.observe(this, {
            btnProceed.isEnabled = it
        })

        // Categories are requested last, so every observer above is already attached when the
        // response arrives.
        viewModel.loadCategories()
    }

    /**
     * Shows a yes/no sheet for the slot at index; both listeners get the activity, and the yes
     * listener also gets the slot index. Dismissing the previous sheet first keeps at most one
     * delete prompt from this method open.
     */
    private fun showDeleteImageDialog(index: Int) {
        activeDialog?.dismiss()
        activeDialog = ErrorBottomSheet(
            title = getString(R.string.delete_image),
            message = getString(R.string.delete_image_message),
            curved = false,
            action = true,
            positiveText = getString(R.string.confirmation_dialog_yes),
            negativeText = getString(R.string.confirmation_dialog_no),
            onDismissAction = CancelListener(this),
            onPositiveAction = DeleteListener(this, index)
        )
        activeDialog?.show(
            supportFragmentManager,
            "ErrorBSDialog"
        )
    }

    /**
     * contentUri is lateinit and stays unset until the camera is used, so it is saved only when
     * initialized; reading it unset would throw.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("photoCounter", photoCounter)
        if (::contentUri.isInitialized) outState.putParcelable("contentUri", contentUri)
    }

    /**
     * Home is handled like Back, but the super result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles the storage request 100. Success is judged by checkSelfPermission rather than
     * grantResults. A plain image GET_CONTENT is then started only if some app can resolve it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                if (permissions.isNotEmpty() && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
                    galleryIntent.type = "image/*"
                    if (galleryIntent.resolveActivity(packageManager) != null)
                        startActivityForResult(galleryIntent, 102)
                } else {
                    // A denial with no rationale to show, as after the user chose not to be asked
                    // again, can only be undone in system settings, so the sheet's action opens
                    // this app's details page.
                    if ((grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_DENIED)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        val dialog = ErrorBottomSheet(
                            getString(R.string.error_title),
                            getString(R.string.read_storage_permission),
                            false,
                            false
                        ) {
                            val permissionIntent = Intent()
                            permissionIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uriContact = Uri.fromParts("package", packageName, null)
                            permissionIntent.data = uriContact
                            startActivity(permissionIntent)
                        }
                        dialog.show(supportFragmentManager, "ErrorBSDialog")
                    }
                }
            }
        }
    }

    /**
     * Opens a chooser for any image type; the picked image comes back as data.data under request
     * 102.
     */
    fun openGalleryChooser() {
        val tempFile = DateUtils2.createTempFile()
        val uri = FileProvider.getUriForFile(context, "$packageName.fileprovider", tempFile)

        val mimeTypes = arrayOf("image/*")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = mimeTypes.joinToString("|")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

        val chooserIntent = Intent.createChooser(intent, "Select Image From")
        startActivityForResult(chooserIntent, 102)

    }

    /**
     * Set when the camera is launched or restored from the saved bundle, and read only by the 101
     * result.
     */
    private lateinit var contentUri: Uri

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker leaves photoCounter unchanged.
     * Camera results read the saved contentUri. Picker results read the URI in the returned intent
     * and are dropped when it is null. Each accepted image is paired with the next numbered file:
     * a counter of 2 gives 2.png and then moves to 3.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    viewModel.addImage(
                        contentUri,
                        File(photoFolder, "$photoCounter.png")
                    )
                    photoCounter++
                }
                102 -> {
                    if (data != null) {
                        val currentImageUri = data.data
                        if (currentImageUri != null) {
                            viewModel.addImage(
                                currentImageUri,
                                File(photoFolder, "$photoCounter.png")
                            )
                            photoCounter++
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the viewer list from the filled slots in slot order, skipping empty ones. Each entry
     * is an image with id -1 and the same value in both path fields, and the viewer opens at
     * index.
     */
    private fun showImagePreview(index: Int) {
        val paths = mutableListOf<MediaFileObject>()
        viewModel.imageOne.value?.let {
            paths.add(
                MediaFileObject(
                    -1, MediaType.IMAGE.value, it, it, ""
                )
            )
        }
        viewModel.imageTwo.value?.let {
            paths.add(
                MediaFileObject(
                    -1, MediaType.IMAGE.value, it, it, ""
                )
            )
        }
        viewModel.imageThree.value?.let {
            paths.add(
                MediaFileObject(
                    -1, MediaType.IMAGE.value, it, it, ""
                )
            )
        }
        viewModel.imageFour.value?.let {
            paths.add(
                MediaFileObject(
                    -1, MediaType.IMAGE.value, it, it, ""
                )
            )
        }
        startActivity(ImageViewerLauncher.instance.createIntent(context, paths, index))
    }
}
