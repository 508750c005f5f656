// Stands in for com.folioreader.util.ReadLocatorListener of FolioReader (not served on Maven
// Central): told where the reader stands when the reader is left.
package com.folioreader.util

import com.folioreader.model.locators.ReadLocator

interface ReadLocatorListener {
    fun saveReadLocator(readLocator: ReadLocator?)
}
