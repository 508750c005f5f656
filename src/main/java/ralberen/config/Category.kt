package ralberen.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a completed booking or request belongs to; tells the success screen what it shows. */
@Parcelize
enum class Category : Parcelable { GOLF, ACTIVITY, ACCOMMODATION, EVENTS, DONATION, E_SHOP, CONTACT_CENTER }
