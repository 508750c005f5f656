package ralberen.prefs

import android.content.Context
import ralberen.model.Guest

/**
 * The signed-in user's profile as last loaded or saved. It is the session's user record
 * (SessionStore "usr"), so every screen that reads the signed-in user sees the same profile.
 */
object AppCache {
    @JvmStatic fun saveGuest(context: Context, guest: Guest) = SessionStore.storeUser(context, guest)

    /** The cached profile; an empty Guest (id 0) when none is stored. */
    @JvmStatic fun getGuest(context: Context): Guest = SessionStore.getUser(context)
}
