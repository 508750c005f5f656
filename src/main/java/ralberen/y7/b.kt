package ralberen.y7

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import ralberen.base.BottomSheetFragment

/**
 * Obfuscated BottomSheetDialogFragment. The real callbacks hand over to the obfuscated ones, so
 * subclasses override b(state) = onCreate and a(inflater, container, state) = onCreateView; they
 * call i() = getContext, p() = getActivity, b(style, theme) = setStyle, K() = viewLifecycleOwner,
 * C() = resources and read O = the fragment's view.
 */
open class b : BottomSheetFragment() {
    override fun onCreate(savedInstanceState: Bundle?) = b(savedInstanceState)

    open fun b(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        a(inflater, container, savedInstanceState)

    open fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState)

    fun i(): Context? = context

    /** a(res) = getString(res), a(res, args) = getString(res, args). */
    fun a(resId: Int): String = getString(resId)

    fun a(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)

    fun p(): FragmentActivity? = activity

    fun b(style: Int, theme: Int) = setStyle(style, theme)

    fun K(): LifecycleOwner = viewLifecycleOwner

    fun C(): Resources = resources

    val O: View
        get() = requireView()
}
