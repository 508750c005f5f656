/*
 * Carries one golf course record as parsed from JSON: id, par, name, holes, length, rating and
 * slope, capacity, map position, refund terms and two daily start/end time windows. Most fields
 * are boxed, so a key missing from the JSON stays null. Only id and isRefundable are primitives;
 * they fall back to 0 and false. Getters exist for some fields, and the rest are read directly.
 * equals, hashCode and toString all walk the same sixteen fields in declaration order.
 */
package ralberen.booking9;

import java.util.Date;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;

/**
 * This model is used to course details entity
 */
public final class CourseObject {

    /**
     * Primitive, so an absent id key leaves 0 rather than null; equals and hashCode use the value
     * directly.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("par")
    public Integer par;

    @SerializedName("name")
    public String name;

    @SerializedName("holes")
    public Integer holes;

    @SerializedName("length")
    public Integer length;

    @SerializedName("rating")
    public Double rating;

    @SerializedName("slope")
    public Double slope;

    @SerializedName("maxPersonAllowed")
    public Integer maxPersonAllowed;

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("longitude")
    public Double longitude;

    /**
     * A primitive boolean, so it is false when the key is missing; hashCode adds 1 or 0 for it
     * instead of a Boolean hash.
     */
    @SerializedName("isRefundable")
    public boolean isRefundable;

    @SerializedName("refundableCutOff")
    public Double refundableCutOff;

    /**
     * The first daily window runs from dailyStartTime1 to dailyEndTime1 and the second uses the
     * ...2 pair. Nothing in this class checks that a start comes before its end or that the two
     * windows do not overlap.
     */
    @SerializedName("dailyStartTime1")
    public Date dailyStartTime1;

    @SerializedName("dailyEndTime1")
    public Date dailyEndTime1;

    @SerializedName("dailyStartTime2")
    public Date dailyStartTime2;

    @SerializedName("dailyEndTime2")
    public Date dailyEndTime2;

    public final Integer getHoles() {
        return this.holes;
    }

    /**
     * @return Unique id for a course
     */
    public final int getId() {
        return this.id;
    }

    /**
     * @return length as integer data type
     */
    public final Integer getLength() {
        return this.length;
    }

    /**
     * @return max allowed person corresponding to golf course
     */
    public final Integer getMaxPersonAllowed() {
        return this.maxPersonAllowed;
    }

    /**
     * @return Name of golf course
     */
    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CourseObject) {
                CourseObject that = (CourseObject) other;
                // The primitives id and isRefundable are compared with ==, and every other field
                // goes through Intrinsics.areEqual. Any field added to the class has to be added
                // here and in hashCode together, or equal objects may hash differently.
                if (this.id == that.id && Intrinsics.areEqual(this.par, that.par) && Intrinsics.areEqual((Object) this.name, (Object) that.name) && Intrinsics.areEqual(this.holes, that.holes) && Intrinsics.areEqual(this.length, that.length) && Intrinsics.areEqual(this.rating, that.rating) && Intrinsics.areEqual(this.slope, that.slope) && Intrinsics.areEqual(this.maxPersonAllowed, that.maxPersonAllowed) && Intrinsics.areEqual(this.latitude, that.latitude) && Intrinsics.areEqual(this.longitude, that.longitude) && this.isRefundable == that.isRefundable && Intrinsics.areEqual(this.refundableCutOff, that.refundableCutOff) && Intrinsics.areEqual(this.dailyStartTime1, that.dailyStartTime1) && Intrinsics.areEqual(this.dailyEndTime1, that.dailyEndTime1) && Intrinsics.areEqual(this.dailyStartTime2, that.dailyStartTime2) && Intrinsics.areEqual(this.dailyEndTime2, that.dailyEndTime2)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * @return par for golf course
     */
    public final Integer getPar() {
        return par;
    }

    /**
     * @return slope as double for golf course
     */
    public final Double getSlope() {
        return slope;
    }

    @Override
    public int hashCode() {
        // Folds all sixteen fields with the 31 multiplier in declaration order, counting null as
        // 0. With only id = 1 set, id is multiplied by 31 fifteen times and nothing else is added,
        // so the result is 31 to the 15th power wrapped into int range; int overflow simply wraps.
        int idHash = this.id * 31;
        Integer intValue = this.par;
        int result = (idHash + (intValue != null ? intValue.hashCode() : 0)) * 31;
        String text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        intValue = this.holes;
        result = (result + (intValue != null ? intValue.hashCode() : 0)) * 31;
        intValue = this.length;
        result = (result + (intValue != null ? intValue.hashCode() : 0)) * 31;
        Double doubleValue = this.rating;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        doubleValue = this.slope;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        intValue = this.maxPersonAllowed;
        result = (result + (intValue != null ? intValue.hashCode() : 0)) * 31;
        doubleValue = this.latitude;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        doubleValue = this.longitude;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        result = (result + (this.isRefundable ? 1 : 0)) * 31;
        doubleValue = this.refundableCutOff;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        Date date = this.dailyStartTime1;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.dailyEndTime1;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.dailyStartTime2;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.dailyEndTime2;
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The maxPersonAllowed value is printed under the label maxParticipantCount, so anything
        // reading this text should expect that label.
        return Strings.newBuilder("CourseObject(id=").append(this.id).append(", par=").append(this.par)
                .append(", name=").append(this.name).append(", holes=").append(this.holes)
                .append(", length=").append(this.length).append(", rating=").append(this.rating)
                .append(", slope=").append(this.slope).append(", maxParticipantCount=").append(this.maxPersonAllowed)
                .append(", latitude=").append(this.latitude).append(", longitude=").append(this.longitude)
                .append(", isRefundable=").append(this.isRefundable)
                .append(", refundableCutOff=").append(this.refundableCutOff)
                .append(", dailyStartTime1=").append(this.dailyStartTime1)
                .append(", dailyEndTime1=").append(this.dailyEndTime1)
                .append(", dailyStartTime2=").append(this.dailyStartTime2)
                .append(", dailyEndTime2=").append(this.dailyEndTime2).append(")").toString();
    }
}
