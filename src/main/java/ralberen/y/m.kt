package ralberen.y

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ralberen.base.BaseActivity

/** Obfuscated AppCompatActivity: a(toolbar) = setSupportActionBar, t() = supportActionBar, o() = supportFragmentManager. */
open class m : BaseActivity() {
    fun a(toolbar: Toolbar?) = setSupportActionBar(toolbar)

    fun t(): ActionBar? = supportActionBar

    fun o(): FragmentManager = supportFragmentManager

    /** ActionBar: c(show) = setDisplayHomeAsUpEnabled, b(icon) = setHomeAsUpIndicator. */
    fun ActionBar.c(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

    fun ActionBar.b(indicator: Int) = setHomeAsUpIndicator(indicator)

    /** FragmentManager.a() = beginTransaction; on the transaction b(id, fragment) = replace, a() = commit. */
    fun FragmentManager.a(): FragmentTransaction = beginTransaction()

    fun FragmentTransaction.b(containerViewId: Int, fragment: Fragment): FragmentTransaction = replace(containerViewId, fragment)

    fun FragmentTransaction.a(): Int = commit()
}
