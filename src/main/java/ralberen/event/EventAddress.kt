/*
 * Holds a Gson-mapped event address that can be sent through a Parcel and compared by value.
 * writeToParcel and EventAddressCreator must keep the same field order, four strings and then two
 * doubles, or the fields read back shifted.
 */
package ralberen.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

class EventAddress(
	@c("address")
	val address: String,
	@c("zone")
	val zone: String,
	@c("zipcode")
	val zipCode: String,
	@c("venue")
	val venue: String,
	@c("latitude")
	val latitude: Double,
	@c("longitude")
	val longitude: Double,
	) : Parcelable {
	/**
	 * Gson uses a no-argument constructor when one exists, so fields absent from the JSON keep
	 * these empty strings and 0.0 coordinates.
	 */
	constructor() : this("", "","","",0.0,0.0) {

	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(address)
		dest.writeString(zone)
		dest.writeString(zipCode)
		dest.writeString(venue)
		dest.writeDouble(latitude)
		dest.writeDouble(longitude)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EventAddress) return false
		// Doubles are compared with compareTo, which matches Double.hashCode: NaN equals NaN,
		// while 0.0 and -0.0 are not equal.
		return address == other.address &&
				zone == other.zone &&
				zipCode == other.zipCode &&
				venue == other.venue &&
				latitude.compareTo(other.latitude) == 0 &&
				longitude.compareTo(other.longitude) == 0
	}

	override fun hashCode(): Int {
		var result = address.hashCode()
		result = 31 * result + zone.hashCode()
		result = 31 * result + zipCode.hashCode()
		result = 31 * result + venue.hashCode()
		result = 31 * result + latitude.hashCode()
		result = 31 * result + longitude.hashCode()
		return result
	}

	override fun toString(): String {
		return "EventAddress(address=$address, zone=$zone, zipCode=$zipCode, venue=$venue, latitude=$latitude, longitude=$longitude)"
	}

	companion object {
		@JvmField
		val CREATOR = EventAddressCreator()
	}

	class EventAddressCreator : Parcelable.Creator<EventAddress> {

		/**
		 * A null string in the parcel is read back as an empty string, which matches the non-null
		 * properties.
		 */
		override fun createFromParcel(parcel: Parcel) = EventAddress(
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readDouble(),
			parcel.readDouble()
		)

		override fun newArray(size: Int): Array<EventAddress?> {
			return arrayOfNulls(size)
		}
	}
}
