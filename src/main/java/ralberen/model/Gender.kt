/*
 * Maps genders to the codes 1 to 3. getLabel turns a code into its localized string, and any code
 * other than 1 or 2, unknown ones included, gets the "other" label.
 */
package ralberen.model

import android.content.Context
import ralberen.viewids.R

enum class Gender(val code : Int) {
    MALE(1),
    FEMALE(2),
    OTHER(3);

    companion object  {
        fun getLabel(context : Context, code : Int) : String {
            return context.getString(when(code) {
                MALE.code -> R.string.participant_gender_male
                FEMALE.code -> R.string.participant_gender_female
                else -> R.string.participant_gender_other
            })
        }
    }

}
