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
 * - a close icon (isCloseBtn, default shown), running negativeOnClick;
 * - one OK button (isPositiveBtn), running positiveOnClick;
 * - two buttons (isNegativeBtn, or both button texts given): negativeText / positiveText, running
 *   negativeOnClick / positiveOnClick.
 * With no close icon and no buttons the OK button shows, so the sheet always offers an action.
 * Each action closes the sheet unless it started the loader (showLoading); the caller then ends
 * it with setButtonState.
 *
 * Callers name these parameters in several ways; the later parameters are those other names
 * (the first one given wins). A trailing lambda is the positive action.
 */
class ErrorBottomSheet(
    private val title: String? = null,
    description: String? = null,
    isCloseBtn: Boolean? = null,
    isPositiveBtn: Boolean? = null,
    isNegativeBtn: Boolean? = null,
    negativeText: String? = null,
    positiveText: String? = null,
    negativeOnClick: (() -> Unit)? = null,
    positiveOnClick: (() -> Unit)? = null,
    des: String? = null, desc: String? = null, message: String? = null,
    dialogNow: Boolean? = null, hasCloseBtn: Boolean? = null, isErrIcShow: Boolean? = null,
    hasRetryBtn: Boolean? = null,
    negativeEnabled: Boolean? = null, hasPopupBtns: Boolean? = null, hasActions: Boolean? = null, showTwoButtons: Boolean? = null,
    hasCancel: Boolean? = null, showCancel: Boolean? = null, shouldShowActions: Boolean? = null, action: Boolean? = null,
    cancelText: String? = null, cancelTxt: String? = null, negativeTitle: String? = null, actionLe: String? = null,
    buttonLeft: String? = null, leftActionText: String? = null,
    okayText: String? = null, okTxt: String? = null, positiveTitle: String? = null, actionRi: String? = null,
    buttonRight: String? = null, rightActionText: String? = null,
    negativeListener: (() -> Unit)? = null, closeListener: (() -> Unit)? = null, onNegativeClick: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null, cancelListener: (() -> Unit)? = null, actionLeListener: (() -> Unit)? = null,
    buttonLeftAction: (() -> Unit)? = null, leftActionClickListener: (() -> Unit)? = null, onDismissAction: (() -> Unit)? = null,
    closeAction: (() -> Unit)? = null,
    positiveListener: (() -> Unit)? = null, okListener: (() -> Unit)? = null, onPositiveClick: (() -> Unit)? = null,
    onOkay: (() -> Unit)? = null, actionRiListener: (() -> Unit)? = null, buttonRightAction: (() -> Unit)? = null,
    rightActionClickListener: (() -> Unit)? = null, onPositiveAction: (() -> Unit)? = null, buttonCenterAction: (() -> Unit)? = null,
    // Display variants of other screens' sheets; this one layout draws them alike.
    notFoundReverse: Boolean? = null, notAuthorizedReverse: Boolean? = null, showHardGraphic: Boolean? = null,
    curved: Boolean? = null, canCall: Boolean? = null, canRefresh: Boolean? = null, showContact: Boolean? = null,
    isDone: Boolean? = null, rootLayout: Any? = null,
    isErrTxtShow: Boolean? = null,
    onClick: (() -> Unit)? = null
) : BottomSheetDialogFragment(), ralberen.k1.c {

    private val description: String? = description ?: des ?: desc ?: message
    private val showDescription = isErrTxtShow ?: true
    private val negativeText: String? = negativeText ?: cancelText ?: cancelTxt ?: negativeTitle ?: actionLe ?: buttonLeft ?: leftActionText
    private val positiveText: String? = positiveText ?: okayText ?: okTxt ?: positiveTitle ?: actionRi ?: buttonRight ?: rightActionText
    private val negativeOnClick: (() -> Unit)? = negativeOnClick ?: negativeListener ?: closeListener ?: onNegativeClick ?: onCancel
        ?: cancelListener ?: actionLeListener ?: buttonLeftAction ?: leftActionClickListener ?: onDismissAction ?: closeAction
    private val positiveOnClick: (() -> Unit)? = positiveOnClick ?: positiveListener ?: okListener ?: onPositiveClick ?: onOkay
        ?: actionRiListener ?: buttonRightAction ?: rightActionClickListener ?: onPositiveAction ?: buttonCenterAction ?: onClick
        ?: closeAction // an OK with no action of its own closes the sheet: the close action runs
    private val isCloseBtn: Boolean = isCloseBtn ?: dialogNow ?: hasCloseBtn ?: isErrIcShow ?: true
    private val isPositiveBtn: Boolean = isPositiveBtn ?: hasRetryBtn ?: false
    private val isNegativeBtn: Boolean = isNegativeBtn ?: negativeEnabled ?: hasPopupBtns ?: hasActions ?: showTwoButtons
        ?: hasCancel ?: showCancel ?: shouldShowActions ?: action ?: (this.negativeText != null && this.positiveText != null)

    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.error_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.txtError)!!.text = title
        view.findViewById<TextView>(R.id.txtErrorDesc)!!.apply {
            text = description
            visibility = if (description.isNullOrEmpty() || !showDescription) View.GONE else View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.imgClose)!!.apply {
            visibility = if (isCloseBtn) View.VISIBLE else View.GONE
            setOnClickListener { act(negativeOnClick) }
        }
        val single = !isNegativeBtn && (isPositiveBtn || !isCloseBtn)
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

    /** Dismisses the sheet (the register screen's result actions close it this way). */
    override fun a(allowStateLoss: Boolean, fromOnDismiss: Boolean) = if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
}
