package ralberen.y

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import ralberen.base.BaseActivity

/** Obfuscated AppCompatActivity: a(toolbar) = setSupportActionBar, t() = supportActionBar, o() = supportFragmentManager. */
open class m : BaseActivity() {
    fun a(toolbar: Toolbar?) = setSupportActionBar(toolbar)

    fun t(): ActionBar? = supportActionBar

    fun o(): FragmentManager = supportFragmentManager

    /** The action bar's obfuscated members: c(show) = setDisplayHomeAsUpEnabled, b(resId) = setHomeAsUpIndicator. */
    fun ActionBar.c(show: Boolean) = setDisplayHomeAsUpEnabled(show)

    fun ActionBar.b(resId: Int) = setHomeAsUpIndicator(resId)
}
