/*
 * Carries an event's detail, together with its dependent and guest lists, through a Parcel, with
 * value equality over all three. Each nullable field is written as a presence int, 1 or 0, and
 * each list also writes its size before its items. EventDataCreator reads the same sequence back.
 * For example, no detail, two dependents and no guests are written as 0, 1, 2, the two dependents,
 * then 0.
 */
package ralberen.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c
import ralberen.model.Guest

class EventData(
	@c("eventDetail")
	val eventDetail: Event?,
	@c("dependentList")
	val dependentList: MutableList<Guest>?,
	@c("guestList")
	val guestList: MutableList<Guest>?
	) : Parcelable {
	constructor() : this(null, null, null) {

	}

	fun eventDetail(): Event? = eventDetail

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (eventDetail != null) {
			dest.writeInt(1)
			// The detail is written inline without a class name, so the reader must call
			// Event.CREATOR directly instead of readParcelable.
			eventDetail.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
		if (dependentList != null) {
			dest.writeInt(1)
			dest.writeInt(dependentList.size)
			for (item in dependentList) {
				// writeParcelable records each item's class name, which readParcelable resolves
				// with EventData's class loader when reading.
				dest.writeParcelable(item,flags)
			}
		} else {
			dest.writeInt(0)
		}
		if (guestList != null) {
			dest.writeInt(1)
			dest.writeInt(guestList.size)
			for (item in guestList) {
				dest.writeParcelable(item,flags)
			}
		} else {
			dest.writeInt(0)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EventData) return false
		// List equality compares elements in order, so the same guests in a different order are
		// not equal.
		return eventDetail == other.eventDetail &&
				dependentList == other.dependentList &&
				guestList == other.guestList
	}

	override fun hashCode(): Int {
		var result = eventDetail?.hashCode() ?: 0
		result = 31 * result + (dependentList?.hashCode() ?: 0)
		result = 31 * result + (guestList?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "EventData(eventDetail=$eventDetail, dependentList=$dependentList, memberList=$guestList)"
	}

	companion object {
		@JvmField
		val CREATOR = EventDataCreator()
	}

	class EventDataCreator : Parcelable.Creator<EventData> {

		override fun createFromParcel(parcel: Parcel): EventData {
			val eventDetail = if(parcel.readInt() != 0) Event.CREATOR.createFromParcel(parcel) else null

			var dependentList: MutableList<Guest>? = null
			if(parcel.readInt() != 0) {
				var size = parcel.readInt()
				dependentList = ArrayList(size)
				while (size != 0) {
					// The non-null assertion throws if an entry reads back as null.
					dependentList.add(parcel.readParcelable<Guest>(EventData::class.java.classLoader)!!)
					size--
				}
			}

			var guestList: MutableList<Guest>? = null
			if(parcel.readInt() != 0) {
				var size = parcel.readInt()
				guestList = ArrayList(size)
				while (size != 0) {
					guestList.add(parcel.readParcelable<Guest>(EventData::class.java.classLoader)!!)
					size--
				}
			}
			return EventData(eventDetail, dependentList, guestList)
		}

		override fun newArray(size: Int): Array<EventData?> {
			return arrayOfNulls(size)
		}
	}
}
