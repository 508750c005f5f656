package ralberen.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jainteerthmathura.myprayer.R

/**
 * The app's message sheet: a title, a message and
 * - a close icon (isCloseBtn), running negativeOnClick;
 * - one OK button (isPositiveBtn), running positiveOnClick;
 * - two buttons (isNegativeBtn): negativeText / positiveText, running negativeOnClick /
 *   positiveOnClick.
 * With neither button kind the OK button shows, so the sheet always offers an action. Each
 * action closes the sheet unless the action showed the loader (showLoading), in which case the
 * caller ends it with setButtonState.
 */
class ErrorBottomSheet @JvmOverloads constructor(
    private val title: String?,
    private val description: String?,
    private val isCloseBtn: Boolean = true,
    private val isPositiveBtn: Boolean = false,
    private val isNegativeBtn: Boolean = false,
    private val negativeText: String? = null,
    private val positiveText: String? = null,
    private val negativeOnClick: (() -> Unit)? = null,
    private val positiveOnClick: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.error_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.txtError)!!.text = title
        view.findViewById<TextView>(R.id.txtErrorDesc)!!.apply {
            text = description
            visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.imgClose)!!.apply {
            visibility = if (isCloseBtn) View.VISIBLE else View.GONE
            setOnClickListener { act(negativeOnClick) }
        }
        val single = isPositiveBtn || (!isNegativeBtn && !isCloseBtn)
        view.findViewById<Button>(R.id.btnOk)!!.apply {
            visibility = if (single) View.VISIBLE else View.GONE
            positiveText?.let { text = it }
            setOnClickListener { act(positiveOnClick) }
        }
        view.findViewById<Button>(R.id.btnNo)!!.apply {
            visibility = if (isNegativeBtn) View.VISIBLE else View.GONE
            negativeText?.let { text = it }
            setOnClickListener { act(negativeOnClick) }
        }
        view.findViewById<Button>(R.id.btnYes)!!.apply {
            visibility = if (isNegativeBtn) View.VISIBLE else View.GONE
            positiveText?.let { text = it }
            setOnClickListener { act(positiveOnClick) }
        }
        setLoadingView(loading)
    }

    private fun act(action: (() -> Unit)?) {
        action?.invoke()
        if (!loading && isAdded) dismissAllowingStateLoss()
    }

    private fun setLoadingView(show: Boolean) {
        val root = view ?: return
        root.findViewById<ProgressBar>(R.id.progressAction)!!.visibility = if (show) View.VISIBLE else View.GONE
        listOf(R.id.btnOk, R.id.btnNo, R.id.btnYes, R.id.imgClose).forEach { root.findViewById<View>(it)!!.isEnabled = !show }
    }

    /** Shows the loader and disables the buttons while the action's request runs. */
    fun showLoading() {
        loading = true
        isCancelable = false
        setLoadingView(true)
    }

    fun showProgress() = showLoading()

    /** Ends or restarts the loader; with show false the sheet closes. */
    fun setButtonState(loading: Boolean, show: Boolean) {
        this.loading = loading
        isCancelable = !loading
        setLoadingView(loading)
        if (!show && isAdded) dismissAllowingStateLoss()
    }

    fun updateState(state: Boolean, show: Boolean) = setButtonState(state, show)

    /** Same as show(fragmentManager, tag). */
    fun a(fragmentManager: FragmentManager, tag: String?) = show(fragmentManager, tag)
}
