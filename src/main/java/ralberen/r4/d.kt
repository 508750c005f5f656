package ralberen.r4

import com.folioreader.model.locators.ReadLocator
import com.folioreader.util.ReadLocatorListener
import ralberen.l4.a

/** FolioReader's ReadLocatorListener under its obfuscated name: b is saveReadLocator. */
interface d : ReadLocatorListener {
    fun b(readLocator: a?)

    override fun saveReadLocator(readLocator: ReadLocator?) = b(a.of(readLocator))
}
