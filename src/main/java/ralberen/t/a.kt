package ralberen.t

import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope

/**
 * Obfuscated lifecycle entry points: a(activity or fragment) is ViewModelProviders.of, whose a(C)
 * is get(C); a(viewModel) is the view model's viewModelScope.
 */
object a {
    @JvmStatic
    fun a(activity: FragmentActivity): Provider = Provider(activity)

    @JvmStatic
    fun a(fragment: Fragment): Provider = Provider(fragment)

    @JvmStatic
    fun a(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** TextViewBindingAdapter.getTextString (the binding classes' obfuscated name). */
    @JvmStatic
    fun c(view: TextView): String? = TextViewBindingAdapter.getTextString(view)

    /** TextViewBindingAdapter.setText. */
    @JvmStatic
    fun a(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    /** TextViewBindingAdapter.setTextWatcher. */
    @JvmStatic
    fun a(
        view: TextView,
        before: TextViewBindingAdapter.BeforeTextChanged?,
        on: TextViewBindingAdapter.OnTextChanged?,
        after: TextViewBindingAdapter.AfterTextChanged?,
        textAttrChanged: InverseBindingListener?
    ) = TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged)

    /** ViewModelProvider over the owner's default factory; a(C) is get(C). */
    class Provider(owner: ViewModelStoreOwner) : ViewModelProvider(owner) {
        fun <T : ViewModel> a(modelClass: Class<T>): T = get(modelClass)
    }
}
