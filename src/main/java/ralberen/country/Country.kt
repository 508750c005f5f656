package ralberen.country

import java.util.Locale

/**
 * A country the picker offers: ISO code (e.g. "IN"), dial code (e.g. "+91") and English name.
 */
data class Country(val code: String, val dialCode: String) {
    val name: String get() = Locale("", code).getDisplayCountry(Locale.ENGLISH)

    companion object {
        /** Dial codes by ISO country code, India first (the screens' default, "+91"). */
        val all: List<Country> = listOf(
            "IN" to "+91", "AE" to "+971", "AU" to "+61", "BD" to "+880", "BH" to "+973",
            "CA" to "+1", "CH" to "+41", "CN" to "+86", "DE" to "+49", "FR" to "+33",
            "GB" to "+44", "HK" to "+852", "ID" to "+62", "IT" to "+39", "JP" to "+81",
            "KE" to "+254", "KW" to "+965", "LK" to "+94", "MY" to "+60", "NL" to "+31",
            "NP" to "+977", "NZ" to "+64", "OM" to "+968", "PK" to "+92", "QA" to "+974",
            "SA" to "+966", "SG" to "+65", "TH" to "+66", "US" to "+1", "ZA" to "+27"
        ).map { (iso, dial) -> Country(iso, dial) }
    }
}
