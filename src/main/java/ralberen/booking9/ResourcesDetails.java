/*
 * Describes one bookable unit as returned in JSON: unit id, name, activity type, unit type,
 * description, sharing and capacity rules, refund and cancellation terms, slot length and how many
 * bookings remain. Every field except availableBookingCount is final and takes its default from
 * the no-argument constructor. Gson then writes JSON values over those defaults by reflection, so
 * a default shows only for a key the JSON leaves out. equals, hashCode and toString cover all
 * eleven fields.
 */
package ralberen.booking9;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;

public final class ResourcesDetails {

    /**
     * The JSON key is unitId, while the field and the toString label use id.
     */
    @SerializedName("unitId")
    public final int id;

    @SerializedName("name")
    public final String name;

    @SerializedName("activityTypeId")
    public final int activityTypeId;

    @SerializedName("unitType")
    public final Integer unitType;

    @SerializedName("description")
    public final String description;

    @SerializedName("isShareable")
    public final boolean isShareable;

    @SerializedName("maxPersonAllowedPerUnit")
    public final int maxPersonAllowedPerUnit;

    @SerializedName("isRefundable")
    public final boolean isRefundable;

    @SerializedName("cancellationCutOff")
    public final int cancellationCutOff;

    @SerializedName("slotDuration")
    public final int slotDuration;

    /**
     * This is the only non-final field, so it alone can be reassigned after parsing; equals
     * compares it like the rest.
     */
    @SerializedName("availableBookingCount")
    public Integer availableBookingCount;

    /**
     * The defaults are zeros, false and empty strings rather than nulls, so a missing name or
     * description reads as an empty string instead of null.
     */
    public ResourcesDetails() {
        Integer zero = 0;
        this.id = 0;
        this.name = "";
        this.activityTypeId = 0;
        this.unitType = zero;
        this.description = "";
        this.isShareable = false;
        this.maxPersonAllowedPerUnit = 0;
        this.isRefundable = false;
        this.cancellationCutOff = 0;
        this.slotDuration = 0;
        // availableBookingCount starts as the same boxed 0 as unitType. The two are independent
        // afterwards, because reassigning one leaves the other unchanged.
        this.availableBookingCount = this.unitType;
    }

    public final Integer getAvailableBookingCount() {
        return this.availableBookingCount;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getUnitType() {
        return this.unitType;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ResourcesDetails) {
                ResourcesDetails that = (ResourcesDetails) other;
                if (this.id == that.id && Intrinsics.areEqual((Object) this.name, (Object) that.name) && this.activityTypeId == that.activityTypeId && Intrinsics.areEqual(this.unitType, that.unitType) && Intrinsics.areEqual((Object) this.description, (Object) that.description) && this.isShareable == that.isShareable && this.maxPersonAllowedPerUnit == that.maxPersonAllowedPerUnit && this.isRefundable == that.isRefundable && this.cancellationCutOff == that.cancellationCutOff && this.slotDuration == that.slotDuration && Intrinsics.areEqual(this.availableBookingCount, that.availableBookingCount)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.id * 31;
        String text = this.name;
        // Primitive ints are added straight in: activityTypeId here, and later
        // maxPersonAllowedPerUnit, cancellationCutOff and slotDuration. Booleans add 1 or 0, and
        // references add their hashCode, with null as 0. With every field at its constructor
        // default the result is 0, because an empty String and Integer 0 both hash to 0.
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + this.activityTypeId) * 31;
        Integer intValue = this.unitType;
        result = (result + (intValue != null ? intValue.hashCode() : 0)) * 31;
        text = this.description;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        result = ((result + (this.isShareable ? 1 : 0)) * 31 + this.maxPersonAllowedPerUnit) * 31;
        result = (((result + (this.isRefundable ? 1 : 0)) * 31 + this.cancellationCutOff) * 31 + this.slotDuration) * 31;
        intValue = this.availableBookingCount;
        return result + (intValue != null ? intValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Strings.newBuilder("ResourcesDetails(id=").append(this.id).append(", name=").append(this.name)
                .append(", activityTypeId=").append(this.activityTypeId).append(", unitType=").append(this.unitType)
                .append(", description=").append(this.description).append(", isShareable=").append(this.isShareable)
                .append(", maxPersonAllowedPerUnit=").append(this.maxPersonAllowedPerUnit)
                .append(", isRefundable=").append(this.isRefundable)
                .append(", cancellationCutOff=").append(this.cancellationCutOff)
                .append(", slotDuration=").append(this.slotDuration)
                .append(", availableBookingCount=").append(this.availableBookingCount).append(")").toString();
    }
}
