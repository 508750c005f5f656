/*
 * Copies one field's trimmed text into the activity's Address, choosing the property by the index
 * it was built with, then re-checks the save button; indexes 1 and 2 both write city, 4 and 5
 * state.
 */
package com.elnorix.resources.modules.address

class TextChangeListener(private val index:Int,private val activity:EditAddressActivity):(String)->Unit {
    override fun invoke(text: String) {
        // An index outside 0..6 writes nothing and leaves the button alone.
        when(index){
            0->{activity.address.addressLine1 = text.trim();activity.updateSaveButton()}
            1->{activity.address.city = text.trim();activity.updateSaveButton()}
            2->{activity.address.city = text.trim();activity.updateSaveButton()}
            3->{activity.address.district = text.trim();activity.updateSaveButton()}
            4->{activity.address.state = text.trim();activity.updateSaveButton()}
            5->{activity.address.state = text.trim();activity.updateSaveButton()}
            6->{activity.address.pinCode = text.trim();activity.updateSaveButton()}
        }
    }
}
