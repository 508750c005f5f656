package ralberen.viewer

import android.os.Bundle
import androidx.fragment.app.Fragment

/** What a click on a shown media item opens from: the fragment, the item's media type and the fragment's arguments. */
class FragmentClickState(
    @JvmField val fragment: Fragment,
    @JvmField val mediaType: String,
    @JvmField val extras: Bundle?
)
