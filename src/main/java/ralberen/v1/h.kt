package ralberen.v1

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** Obfuscated DividerItemDecoration. */
open class h(context: Context?, orientation: Int) : DividerItemDecoration(context!!, orientation)
