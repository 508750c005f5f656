/*
 * Shows one complaint request passed in through the launch intent and lets the user resolve it
 * with a remark. onCreate reads the request and seeds the view model with its remark, id and
 * status. It fills the text fields, then after a short delay sizes the four thumbnails and loads
 * the media into them. The view model drives the screen through three LiveData streams: whether
 * the resolve button shows, whether the remark field is shown and editable, and the progress,
 * error or success of the resolve call. Remark edits flow back into the view model, the button
 * asks it to resolve, and a successful response closes the screen.
 */
package com.elnorix.contactcenter.modules.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import ralberen.c2.Glide
import ralberen.i2.DiskCacheStrategy
import ralberen.livedata.Observer
import ralberen.q8.formatDate
import ralberen.q8.onTextChanged
import ralberen.q8.showError
import ralberen.qa.R
import ralberen.t.ViewModelProviders
import ralberen.complaint.ComplaintRequest
import ralberen.complaint.ComplaintStatus
import ralberen.complaint.ViewRequestViewModel as ComplaintViewModel
import ralberen.facility.ImageViewerLauncher
import ralberen.facility.MediaType
import ralberen.media.MediaFileObject
import ralberen.y.AppCompatActivity

class ViewRequestActivity : AppCompatActivity() {

    /**
     * createIntent stores the request under the "data" key, the same key onCreate reads back with
     * getParcelableExtra, so the two must stay in step.
     */
    companion object Launcher {
        fun createIntent(context: Context, data: ComplaintRequest): Intent {
            val intent = Intent(context, ViewRequestActivity::class.java)
            intent.putExtra("data", data)
            return intent
        }
    }

    /**
     * Set to this activity at the start of onCreate, before any posted task or listener that uses
     * it can run.
     */
    lateinit var context: Context
    lateinit var viewModel: ComplaintViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_request_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        context = this
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        // Null when the extra is missing; every later use goes through safe calls, so the screen
        // then keeps its layout defaults and hides the image section.
        val data = intent.getParcelableExtra<ComplaintRequest>("data")
        viewModel = ViewModelProviders.of(this).get(ComplaintViewModel::class.java)
        // Seeds the view model before any observer is attached. A missing remark becomes an empty
        // string and a missing status falls back to PENDING.
        viewModel.resolutionRemark = data?.complaint?.remark ?: ""
        viewModel.categoryId = data?.complaint?.id
        viewModel.status = ComplaintStatus.fromStatus(data?.complaint?.statusId ?: ComplaintStatus.PENDING.status)
        // Size the four thumbnails once the image row has been laid out
        Handler().postDelayed({
            // Read inside the delayed task because the row's width is still 0 before layout.
            // Example: a 1080 px row with 35 dp of padding at density 3 (105 px) gives (1080 -
            // 105) / 4 = 243 px per thumbnail.
            val parentWidth = findViewById<LinearLayout>(R.id.lytImages).width
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 35f, context.resources.displayMetrics
            ).toInt()
            val width = (parentWidth - padding) / 4

            // Each thumbnail gets the same width and an equal height, so all four are square and
            // sit side by side across the row.
            findViewById<ImageView>(R.id.imgReport1).apply {
                val params = layoutParams
                params.width = width
                params.height = params.width
            }
            findViewById<ImageView>(R.id.imgReport2).apply {
                val params = layoutParams
                params.width = width
                params.height = params.width
            }
            findViewById<ImageView>(R.id.imgReport3).apply {
                val params = layoutParams
                params.width = width
                params.height = params.width
            }
            findViewById<ImageView>(R.id.imgReport4).apply {
                val params = layoutParams
                params.width = width
                params.height = params.width
            }

            val imageViews = listOf(
                findViewById<ImageView>(R.id.imgReport1),
                findViewById<ImageView>(R.id.imgReport2),
                findViewById<ImageView>(R.id.imgReport3),
                findViewById<ImageView>(R.id.imgReport4)
            )
            // The image at position i of the media list goes to thumbnail i. Memory cache is
            // skipped, so each load goes to the disk cache or the source, showing the placeholder
            // meanwhile and the error drawable on failure.
            data?.mediaInfo?.mapIndexed { index, media ->
                Glide
                    .with(this)
                    .load(media.filePath)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.error_image)
                    .diskCacheStrategy(DiskCacheStrategy.a_4)
                    .skipMemoryCache(true)
                    .into(imageViews[index])
            }
        }, 200)
        data?.let {
            findViewById<TextView>(R.id.txtCCTitle).setText(it.complaint.title)
            findViewById<TextView>(R.id.txtCCDesc).setText(it.complaint.description)
            findViewById<TextView>(R.id.txtComplaint)
                .setText(getString(R.string.complaint_title, "${it.complaint.id}"))
            findViewById<TextView>(R.id.txtCCCategory).setText(it.complaint.categoryTitle)
            val extComments = findViewById<EditText>(R.id.extComments)
            // The button starts enabled only when the stored remark has non-whitespace text, the
            // same rule the text watcher applies later.
            val remark = data.complaint.remark ?: ""
            findViewById<Button>(R.id.btnResolve).apply { isEnabled = !(remark.isBlank()) }
            extComments.setText(remark)
            // Puts the cursor after the last character of the prefilled remark.
            findViewById<EditText>(R.id.extComments).setSelection(data.complaint.remark?.length ?: 0)
            findViewById<TextView>(R.id.txtTimeline)
                .setText(getString(R.string.reported_on, formatDate(it.complaint.reportedOn)))
            // The resolved date line is hidden when the complaint has no resolvedOn value.
            findViewById<TextView>(R.id.txtResolvedOn)
                .apply { visibility = if (data.complaint.resolvedOn != null) View.VISIBLE else View.GONE }
            findViewById<TextView>(R.id.txtResolvedOn)
                .setText(getString(R.string.resolved_on, data.complaint.resolvedOn?.let { formatDate(it) }))
            findViewById<ImageView>(R.id.imgCCStatus)
                .setImageResource(ComplaintStatus.fromStatus(data.complaint.statusId).image)
        }
        // The image title and row are shown only when the request carries at least one media
        // entry; a null request counts as empty.
        if (data?.mediaInfo.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtImgTitle).apply { visibility = View.GONE }
            findViewById<LinearLayout>(R.id.lytImages).apply { visibility = View.GONE }
        } else {
            findViewById<TextView>(R.id.txtImgTitle).apply { visibility = View.VISIBLE }
            findViewById<LinearLayout>(R.id.lytImages).apply { visibility = View.VISIBLE }
        }
        viewModel.canEditLiveData.observe(this,
            Observer { isEditableState ->
                findViewById<Button>(R.id.btnResolve)
                    .apply { visibility = if (isEditableState) View.VISIBLE else View.GONE }
            })

        viewModel.buttonStateLiveData.observe(this,
            Observer { state ->
                if (state.first) {
                    findViewById<TextView>(R.id.titleComplaints).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.extComments).visibility = View.VISIBLE
                    if (state.second) {
                        findViewById<EditText>(R.id.extComments).maxLines = 3
                        findViewById<EditText>(R.id.extComments).setLines(3)
                    }
                    findViewById<EditText>(R.id.extComments).setFocusable(state.second)
                } else {
                    findViewById<TextView>(R.id.titleComplaints).visibility = View.GONE
                    findViewById<EditText>(R.id.extComments).visibility = View.GONE
                }
            })
        viewModel.responseLiveData.observe(this,
            Observer { response ->
                findViewById<ProgressBar>(R.id.progressResolvedCC)
                    .apply { visibility = if (response.loading) View.VISIBLE else View.GONE }
                findViewById<Button>(R.id.btnResolve)
                    .apply { visibility = if (response.loading.not()) View.VISIBLE else View.GONE }
                val error = response.error
                // The error is checked first, so a response carrying both an error and data shows
                // the error and keeps the screen open. Any non-null data without an error closes
                // it.
                when {
                    error != null -> showError(error, supportFragmentManager, context)
                    response.data?.let { true } ?: false -> {
                        finish()
                    }
                }
            })

        findViewById<MaterialButton>(R.id.btnResolve)
            .setOnClickListener {
                viewModel.callResolveComplaints()
            }

        // Stores the trimmed text, so "  done " reaches the view model as "done", while a remark
        // of only spaces disables the button.
        findViewById<EditText>(R.id.extComments).onTextChanged {
            viewModel.resolutionRemark = it.trim().toString()
            findViewById<Button>(R.id.btnResolve).apply { isEnabled = !(it.isBlank()) }
        }

        // Each thumbnail opens the viewer on the full media list, starting at its own position 0
        // to 3. Each entry is marked as an image and built from its media id and file path.
        findViewById<ImageView>(R.id.imgReport1)
            .setOnClickListener {
                data?.mediaInfo?.map {
                    MediaFileObject(it.mediaId, MediaType.IMAGE.value, it.filePath, it.filePath, "")
                }?.let { startActivity(ImageViewerLauncher.createIntent(context, it, 0)) }
            }

        findViewById<ImageView>(R.id.imgReport2)
            .setOnClickListener {
                data?.mediaInfo?.map {
                    MediaFileObject(it.mediaId, MediaType.IMAGE.value, it.filePath, it.filePath, "")
                }?.let { startActivity(ImageViewerLauncher.createIntent(context, it, 1)) }
            }

        findViewById<ImageView>(R.id.imgReport3)
            .setOnClickListener {
                data?.mediaInfo?.map {
                    MediaFileObject(it.mediaId, MediaType.IMAGE.value, it.filePath, it.filePath, "")
                }?.let { startActivity(ImageViewerLauncher.createIntent(context, it, 2)) }
            }

        findViewById<ImageView>(R.id.imgReport4)
            .setOnClickListener {
                data?.mediaInfo?.map {
                    MediaFileObject(it.mediaId, MediaType.IMAGE.value, it.filePath, it.filePath, "")
                }?.let { startActivity(ImageViewerLauncher.createIntent(context, it, 3)) }
            }
    }

    /**
     * The toolbar's up arrow acts like the back key; the item is still passed to the superclass,
     * whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
