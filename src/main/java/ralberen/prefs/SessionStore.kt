package ralberen.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import ralberen.model.Guest
import ralberen.model.LocationData
import ralberen.utils.DateUtils2

/**
 * The signed-in session, kept in the private preferences file "gpf":
 * iLn logged-in flag, ihpsn help screens (tour) pending, plng language id, usr the signed-in user
 * (JSON), iuv verified flag, loc the chosen location (institution data, JSON), lct the
 * number of locations, pntkn the push token and dht the screen height (both DateUtils2.encrypt).
 * logout(context) clears the session and the stored credentials (PreferenceStore).
 */
object SessionStore {
    private const val FILE = "gpf"
    private val gson = Gson()

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    // --- flags ------------------------------------------------------------------------------

    @JvmStatic fun setLoggedIn(context: Context, loggedIn: Boolean) = prefs(context).edit().putBoolean("iLn", loggedIn).apply()
    @JvmStatic fun setTourVisible(context: Context, visible: Boolean) = prefs(context).edit().putBoolean("ihpsn", visible).apply()
    /** After a good OTP: the logged-in flag. */
    @JvmStatic fun setVerified(context: Context, verified: Boolean) = setLoggedIn(context, verified)
    @JvmStatic fun setUserVerified(context: Context, verified: Boolean) = prefs(context).edit().putBoolean("iuv", verified).apply()

    /** With a flag: sets whether the help screens are still to be shown (the help screens' skip). */
    @JvmStatic fun logout(context: Context, helpPending: Boolean) = setTourVisible(context, helpPending)

    /** Ends the session: user, location and flags go (the language stays), and the credentials. */
    @JvmStatic fun logout(context: Context) {
        prefs(context).edit().remove("iLn").remove("usr").remove("loc").remove("lct").remove("iuv").apply()
        PreferenceStore.clearCredentials(context)
    }

    // --- language -----------------------------------------------------------------------------

    /** 0 when none was chosen (the system language is kept). */
    @JvmStatic fun getLanguageId(context: Context): Int = prefs(context).getInt("plng", 0)
    @JvmStatic fun languageId(context: Context): Int = getLanguageId(context)

    // --- user ---------------------------------------------------------------------------------

    /** Stores the signed-in user (any user model; kept as its JSON). */
    @JvmStatic fun storeUser(context: Context, user: Any?) = prefs(context).edit().putString("usr", gson.toJson(user)).apply()
    @JvmStatic fun saveGuest(context: Context, user: Any?) = storeUser(context, user)
    @JvmStatic fun saveSession(context: Context, user: Any?) = storeUser(context, user)
    @JvmStatic fun storeLoggedInUser(context: Context, user: Any?) = storeUser(context, user)

    private fun user(context: Context): JsonObject? =
        prefs(context).getString("usr", null)?.let { gson.fromJson(it, JsonObject::class.java) }

    private fun userInt(context: Context, vararg names: String): Int? =
        user(context)?.let { u -> names.firstNotNullOfOrNull { n -> u.get(n)?.takeUnless { it.isJsonNull }?.asInt } }

    private fun userString(context: Context, vararg names: String): String? =
        user(context)?.let { u -> names.firstNotNullOfOrNull { n -> u.get(n)?.takeUnless { it.isJsonNull }?.asString } }

    /** The id the callers send for the place they ask about (LocationId): the chosen location's. The user's own id is getUser(...).userId. */
    @JvmStatic fun getUserId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getMemberId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getAccountId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getCustomerId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getAccountType(context: Context): Int? = userInt(context, "participantType", "type")

    /** The signed-in user as it was stored (an empty one when none is). */
    @JvmStatic fun getUser(context: Context): Guest = prefs(context).getString("usr", null)?.let { gson.fromJson(it, Guest::class.java) } ?: Guest()
    @JvmStatic fun session(context: Context): Guest = getUser(context)
    @JvmStatic fun getSession(context: Context): Guest = getUser(context)
    @JvmStatic fun getProfile(context: Context): Guest = getUser(context)
    @JvmStatic fun getLoggedInUser(context: Context): Guest = getUser(context)
    @JvmStatic fun getCurrentUser(context: Context): Guest = getUser(context)
    /** The signed-in user's dependants, the guests they may book for. */
    @JvmStatic fun loadGuests(context: Context): ArrayList<Guest> = getUser(context).dependentList ?: arrayListOf()
    @JvmStatic fun getUserName(context: Context): String =
        listOfNotNull(userString(context, "firstName"), userString(context, "lastName")).joinToString(" ")

    // --- location (institution) ---------------------------------------------------------------

    @JvmStatic fun saveLocation(context: Context, location: LocationData?) = prefs(context).edit().putString("loc", gson.toJson(location)).apply()
    /** The chosen location; an empty one (all fields null) before a location is chosen. */
    @JvmStatic fun getInstitutionData(context: Context): LocationData =
        prefs(context).getString("loc", null)?.let { gson.fromJson(it, LocationData::class.java) } ?: LocationData()
    @JvmStatic fun getLocationId(context: Context): Int? = getInstitutionData(context).getId()
    @JvmStatic fun locationId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getLocationName(context: Context): String? = getInstitutionData(context).getName()
    /** The location's id is the id the location-scoped calls send (club, company, facility, code). */
    @JvmStatic fun getStoredId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun storedId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getClubId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getCompanyId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getSessionFacilityId(context: Context): Int? = getLocationId(context)
    @JvmStatic fun getSCCode(context: Context): Int? = getLocationId(context)

    @JvmStatic fun saveCount(context: Context, count: Int) = prefs(context).edit().putInt("lct", count).apply()
    @JvmStatic fun getLocationCount(context: Context): Int = prefs(context).getInt("lct", 0)
    /** How rows name their location: 1 = the app serves one location (its bare name will do); null when unknown. */
    @JvmStatic fun getDisplayMode(context: Context): Int? = getLocationCount(context).takeIf { it > 0 }

    // --- device -------------------------------------------------------------------------------

    /** The push token stored at start-up. */
    @JvmStatic fun getToken(context: Context): String? = prefs(context).getString("pntkn", null)?.let { DateUtils2.decrypt(it) }
    @JvmStatic fun storedKey(context: Context): String? = getToken(context)
    /** The session cookie of the stored credentials. */
    @JvmStatic fun getCookie(context: Context): String? =
        context.getSharedPreferences("spf", Context.MODE_PRIVATE).getString("ck", null)?.let { DateUtils2.decode(it) }

    /** The launcher's root height, stored at start-up. */
    @JvmStatic fun getScreenHeight(context: Context): Int? = prefs(context).getString("dht", null)?.let { DateUtils2.decrypt(it).toIntOrNull() }
    @JvmStatic fun screenHeight(context: Context): Int? = getScreenHeight(context)
    /** The same stored height, which the OTP and register screens size their placeholders from. */
    @JvmStatic fun getStatusBarHeight(context: Context): Int? = getScreenHeight(context)
    @JvmStatic fun statusBarHeight(context: Context): Int? = getStatusBarHeight(context)

    /** What the chosen location sets for the screens: the ads fall back on its picture. */
    class LocationConfig(private val location: LocationData) {
        fun getDefaultImageUrl(): String? = location.getFilePath()
    }
    @JvmStatic fun getConfig(context: Context): LocationConfig = LocationConfig(getInstitutionData(context))

    /** Page size of the recitals list (10 unless set). */
    @JvmStatic fun getSavedPageSize(context: Context): Int? = prefs(context).getInt("rps", 10)

    /** The same members under the name Java and some Kotlin callers use. */
    object AccountLogout {
        @JvmStatic fun logout(context: Context) = SessionStore.logout(context)
        @JvmStatic fun getLanguageId(context: Context): Int = SessionStore.getLanguageId(context)
        @JvmStatic fun getLocationId(context: Context): Int? = SessionStore.getLocationId(context)
        @JvmStatic fun getLocationName(context: Context): String? = SessionStore.getLocationName(context)
        @JvmStatic fun getUserId(context: Context): Int? = SessionStore.getUserId(context)
        @JvmStatic fun getCurrentUser(context: Context): Guest = SessionStore.getCurrentUser(context)
    }
}
