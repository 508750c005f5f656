/*
 * Groups the sections of one booking as read from JSON: a booking record, its participant list,
 * and event, facility, activity and golf course detail objects. The no-argument constructor fills
 * each section with a default-built instance, so a freshly constructed object holds no null
 * section. equals, hashCode and toString walk the same six fields in one order and delegate to
 * each section's own method. Two instances are therefore equal only when every section, and every
 * Participant in the list, compares equal.
 */
package ralberen.booking2;

import java.util.List;

import kotlin.collections.EmptyList;
import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;

public final class MyBookingDetails {
    @SerializedName("activityDetail")
    public final ActivityDetail activityDetail;
    @SerializedName("bookingDetail")
    public final BookingDetails bookingDetail;
    @SerializedName("eventDetail")
    public final EventDetails eventDetail;
    @SerializedName("facilityDetail")
    public final FacilityDetails facilityDetail;
    @SerializedName("golfCourseDetail")
    public final GolfCourseDetail golfCourseDetail;
    @SerializedName("participantList")
    public final List<Participant> participantList;

    /**
     * Each section is built with its class's defaults-mask constructor; for GolfCourseDetail the
     * mask 33554431 sets all 25 bits, so every argument takes its default. The participant list
     * starts as Kotlin's shared EmptyList, which is read-only and cannot be changed in place.
     */
    public MyBookingDetails() {
        BookingDetails bookingDetail = new BookingDetails(0, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, 0, 0, null, null, 0, 0, 1048575);
        List<Participant> participantList = EmptyList.INSTANCE;
        EventDetails eventDetail = new EventDetails(null, null, null, null, null, null, null, null, null, 0, 0, null, null, null, null, null, null, null, null, false, false, false, null, false, false, false, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, false, null, 0, 0, 0, 0, 0, 0, null, false, -1, 536870911);
        FacilityDetails facilityDetail = new FacilityDetails(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, false, null, 0, 0, 0, 0, false, null, null, false, -1);
        ActivityDetail activityDetail = new ActivityDetail(null, null, null, null, null, null, null, null, null, 0, 0, null, false, 0, false, null, 0, 0, null, 0, null, false, 4194303);
        GolfCourseDetail golfCourseDetail = new GolfCourseDetail(null, null, null, null, null, null, null, null, null, 0, 0, 0, 0.0d, 0.0d, 0.0d, 0.0d, 0, 0, false, null, null, null, 0, null, false, 33554431);
        // The checks run in this order: bookingDetail, participantList, eventDetail,
        // facilityDetail, activityDetail, golfCourseDetail. The first null stops construction
        // before any field is set, and throw null makes sure it ends in an exception.
        if (bookingDetail == null) {
            Intrinsics.throwParameterIsNullException("bookingDetail");
            throw null;
        } else if (participantList == null) {
            Intrinsics.throwParameterIsNullException("participantList");
            throw null;
        } else if (eventDetail == null) {
            Intrinsics.throwParameterIsNullException("eventDetail");
            throw null;
        } else if (facilityDetail == null) {
            Intrinsics.throwParameterIsNullException("facilityDetail");
            throw null;
        } else if (activityDetail == null) {
            Intrinsics.throwParameterIsNullException("activityDetail");
            throw null;
        } else if (golfCourseDetail != null) {
            this.bookingDetail = bookingDetail;
            this.participantList = participantList;
            this.eventDetail = eventDetail;
            this.facilityDetail = facilityDetail;
            this.activityDetail = activityDetail;
            this.golfCourseDetail = golfCourseDetail;
        } else {
            Intrinsics.throwParameterIsNullException("golfCourseDetail");
            throw null;
        }
    }

    public final ActivityDetail getActivityDetail() {
        return this.activityDetail;
    }

    public final BookingDetails getBookingDetail() {
        return this.bookingDetail;
    }

    public final EventDetails getEventDetail() {
        return this.eventDetail;
    }

    public final FacilityDetails getFacilityDetail() {
        return this.facilityDetail;
    }

    public final GolfCourseDetail getGolfCourseDetail() {
        return this.golfCourseDetail;
    }

    /**
     * All six sections must be equal. participantList is compared under the List.equals contract,
     * so the same participants in a different order do not match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MyBookingDetails) {
                MyBookingDetails o = (MyBookingDetails) obj;
                if (Intrinsics.areEqual(this.bookingDetail, o.bookingDetail) && Intrinsics.areEqual(this.participantList, o.participantList) && Intrinsics.areEqual(this.eventDetail, o.eventDetail) && Intrinsics.areEqual(this.facilityDetail, o.facilityDetail) && Intrinsics.areEqual(this.activityDetail, o.activityDetail) && Intrinsics.areEqual(this.golfCourseDetail, o.golfCourseDetail)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final List<Participant> getParticipantList() {
        return this.participantList;
    }

    /**
     * Combines the six sections in the same order as equals, multiplying by 31 per step and adding
     * 0 for null. Participant fields are mutable, so this hash can change while the object is held
     * in a hash-based collection.
     */
    @Override
    public int hashCode() {
        BookingDetails bookingDetails = this.bookingDetail;
        int hashCode = (bookingDetails != null ? bookingDetails.hashCode() : 0) * 31;
        List<Participant> list = this.participantList;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        EventDetails eventDetails = this.eventDetail;
        hashCode = (hashCode + (eventDetails != null ? eventDetails.hashCode() : 0)) * 31;
        FacilityDetails facilityDetails = this.facilityDetail;
        hashCode = (hashCode + (facilityDetails != null ? facilityDetails.hashCode() : 0)) * 31;
        ActivityDetail activityDetail = this.activityDetail;
        hashCode = (hashCode + (activityDetail != null ? activityDetail.hashCode() : 0)) * 31;
        GolfCourseDetail golfCourseDetail = this.golfCourseDetail;
        return hashCode + (golfCourseDetail != null ? golfCourseDetail.hashCode() : 0);
    }

    /**
     * Prints the sections in the same order as equals and hashCode, each through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = Strings.builder("MyBookingDetails(bookingDetail=");
        builder.append(this.bookingDetail);
        builder.append(", participantList=");
        builder.append(this.participantList);
        builder.append(", eventDetail=");
        builder.append(this.eventDetail);
        builder.append(", facilityDetail=");
        builder.append(this.facilityDetail);
        builder.append(", activityDetail=");
        builder.append(this.activityDetail);
        builder.append(", golfCourseDetail=");
        builder.append(this.golfCourseDetail);
        builder.append(")");
        return builder.toString();
    }
}
