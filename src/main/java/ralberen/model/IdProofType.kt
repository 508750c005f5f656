/*
 * Names the kinds of identity proof with their codes and gives each one a localized name. The
 * companion finds a kind by its code and masks an ID number for display.
 */
package ralberen.model

import android.content.Context
import ralberen.viewids.R

enum class IdProofType(val code : Int) {
    PAN_CARD(1),
    VOTER_ID(2),
    DRIVING_LICENSE(3),
    GOVERNMENT_ID(4),
    PASSPORT(5);

    fun getDisplayString(context: Context) : String {
        return context.getString(when (this) {
            PAN_CARD -> R.string.participant_id_proof_pan
            VOTER_ID -> R.string.participant_id_proof_voter_id
            DRIVING_LICENSE -> R.string.participant_id_proof_driving_license
            GOVERNMENT_ID -> R.string.participant_id_proof_government_id
            PASSPORT -> R.string.participant_id_proof_passport
        })
    }

    companion object {
        /**
         * Scans values() in declaration order and returns null when no entry has the code.
         */
        fun findByCode(code : Int) : IdProofType? {
            for(item in values()) {
                if(item.code == code) {
                    return item
                }
            }
            return null
        }

        // Hides most of an ID number behind "X" characters; a PAN card keeps its first 3 and last 2 characters
        fun maskNumber(code: Int?, number: String?): String {
            if(number== null) return ""

            // A null code becomes -1, which no entry has, so a null or unknown code yields an
            // empty string.
            val idProofType = findByCode(code ?: -1) ?: return ""

            var maskedNumber = ""
            when(idProofType) {
                PAN_CARD -> {
                    // Indices 3 through 7 are replaced, so "ABCDEFGHIJ" becomes "ABCXXXXXIJ"; a
                    // number of any other length is returned as it is.
                    maskedNumber = if(number.length == 10) number.replaceRange(IntRange(3,7), "XXXXX") else number
                }
                VOTER_ID, DRIVING_LICENSE, GOVERNMENT_ID, PASSPORT -> {
                    // Writes length minus 4 X characters and then, for numbers longer than 5, the
                    // last 4 characters, so "ABCDEF1234" gives "XXXXXX1234".
                    for(i in 0..(number.length - 5)) {
                        maskedNumber += "X"
                    }
                    if(number.length > 5) {
                        maskedNumber += number.substring(number.length - 4, number.length)
                    }
                }
            }

            return maskedNumber
        }
    }
}
