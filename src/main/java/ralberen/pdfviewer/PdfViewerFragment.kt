/*
 * Shows a PDF that is given by a URL or a local path. The path is resolved to an existing file or
 * a cache file, and PdfViewerViewModel loads or downloads it. The fragment then reacts to the
 * model's fileState. On success it opens a PdfRenderer over the file and attaches a
 * PdfPageAdapter. Below Lollipop it passes the file to an external viewer instead. Each failure
 * marks the list as failed and shows an ErrorBottomSheet. The renderer and its descriptor are kept
 * in fields until the next successful load replaces them or the view is destroyed.
 */
package ralberen.pdfviewer

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbetra.recyclerextended.RecyclerViewExtended
import java.io.File
import ralberen.contact.ErrorBottomSheet
import ralberen.facility.LayoutIds
import ralberen.facility.StringIds
import ralberen.facility.ViewIds
import ralberen.network.isNetworkAvailable

class PdfViewerFragment : Fragment() {
    companion object {
        /**
         * onViewCreated reads the URL back under the same "pdf_url" key. A missing argument
         * becomes an empty URL, which leads to the URL error sheet.
         */
        fun newInstance(pdfUrl: String) = PdfViewerFragment().apply {
            arguments = Bundle().apply {
                putString("pdf_url", pdfUrl)
            }
        }
    }

    private var viewModel: PdfViewerViewModel? = null
    private var pdfRenderer: PdfRenderer? = null
    private var fileDescriptor: ParcelFileDescriptor? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.pdf_viewer_fragment, container, false)
    }

    override fun onDestroyView() {
        // The renderer is closed before the descriptor it reads from.
        pdfRenderer?.close()
        pdfRenderer = null
        fileDescriptor?.close()
        fileDescriptor = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this)[PdfViewerViewModel::class.java]
        val recPdf = requireView().findViewById<RecyclerViewExtended>(ViewIds.recPdf)
        recPdf.layoutManager = LinearLayoutManager(
            recPdf.context,
            LinearLayoutManager.VERTICAL,
            false,
        )
        recPdf.resetHandlers()
        recPdf.showLoading()

        // The value may be a local file path or a remote URL. The next branches decide which one
        // it is.
        viewModel?.url = arguments?.getString("pdf_url") ?: ""
        if (viewModel?.url.isNullOrEmpty()) {
            recPdf.showError()
            ErrorBottomSheet(
                getString(StringIds.general_url_error_title),
                getString(StringIds.pdf_viewer_url_error),
                true,
                false
            ).show(
                parentFragmentManager,
                "ErrorBSDialog"
            )
        } else {
            // If the URL already names a file on disk, it is loaded as it is, without any network
            // use.
            val file = File(viewModel?.url ?: "")
            if (file.exists()) {
                viewModel?.loadFile(file)
            } else {
                // cached copy is named after the last path segment of the url
                val file2 = File(
                    context?.cacheDir,
                    viewModel?.url?.substring((viewModel?.url?.lastIndexOf(File.separator) ?: 0) + 1) ?: "menu.pdf"
                )
                // Loading goes ahead if it can download, or if a cached copy from an earlier load
                // is usable offline.
                if ((context ?: activity)!!.isNetworkAvailable() || file2.exists()) {
                    viewModel?.loadFile(file2)
                } else {
                    recPdf.showError()
                    ErrorBottomSheet(
                        getString(StringIds.no_internet_error_title),
                        getString(StringIds.no_internet_error_desc),
                        true,
                        false
                    ).show(
                        parentFragmentManager,
                        "ErrorBSDialog"
                    )
                }
            }
        }

        // LiveData hands the latest posted value to an observer that starts later, so a result
        // posted by loadFile above is not lost. The observer is tied to viewLifecycleOwner, so it
        // stops with the view.
        viewModel?.fileState?.observe(
            viewLifecycleOwner
        ) { isSaved ->
            if (isSaved) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The adapter is detached before the old renderer is closed, so no cell is
                    // bound against a closed renderer.
                    recPdf.adapter = null
                    pdfRenderer?.close()
                    pdfRenderer = null
                    fileDescriptor?.close()
                    fileDescriptor = ParcelFileDescriptor.open(viewModel?.file, ParcelFileDescriptor.MODE_READ_ONLY)
                    fileDescriptor?.let {
                        try {
                            // An empty file leaves the renderer null. A constructor exception,
                            // such as for a file that is not a PDF, also leaves it null, and both
                            // cases reach the format error below.
                            if (it.statSize > 0) {
                                pdfRenderer = PdfRenderer(it)
                            }
                        } catch (ex: Exception) {
                            pdfRenderer = null
                        }
                        pdfRenderer?.let { renderer -> recPdf.adapter = PdfPageAdapter(renderer) }
                    }
                    // This shows the format error when no descriptor was opened or no renderer
                    // could be created from it.
                    if (fileDescriptor == null || pdfRenderer == null) {
                        recPdf.showError()
                        ErrorBottomSheet(
                            getString(StringIds.pdf_viewer_file_format_exception_title),
                            getString(StringIds.pdf_viewer_file_format_desc),
                            true
                        ).show(
                            parentFragmentManager,
                            "ErrorBSDialog"
                        )
                    }
                } else {
                    // PdfRenderer exists only from API 21. Older devices hand the file to any app
                    // that handles application/pdf, and FLAG_ACTIVITY_NO_HISTORY keeps that
                    // activity off the back stack.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(
                        Uri.fromFile(viewModel?.file),
                        "application/pdf"
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    startActivity(intent, null)
                }
            } else {
                recPdf.showError()
                // The sheet title is chosen from the network state at the moment the failure
                // arrives.
                ErrorBottomSheet(
                    if ((context ?: activity)!!.isNetworkAvailable())
                        getString(StringIds.general_url_error_title) else getString(StringIds.no_internet_error_title),
                    getString(StringIds.gallery_download_failed),
                    true,
                    false
                ).show(parentFragmentManager, "ErrorBSDialog")
            }
        }
    }
}
