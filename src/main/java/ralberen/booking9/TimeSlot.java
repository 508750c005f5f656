/*
 * Holds one bookable time slot as parsed from JSON: fee structure and fee type, base rate, two
 * taxes and a discount, the slot header id, start and end times, the remaining booking count,
 * member and non-member type names, and sharing and guest-price flags. Only feeStructureId and
 * slotHeaderId are primitives, defaulting to 0. Everything else stays null when its key is absent,
 * so callers of the Double and Boolean getters must handle null before unboxing. formatTimeRange
 * turns the two times into display text, and equals, hashCode and toString cover all fourteen
 * fields.
 */
package ralberen.booking9;

import java.util.Date;

import ralberen.utils.DateUtils2;
import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;

/**
 * This model is used to store slot time details entity
 */
public final class TimeSlot {

    /**
     * Accepts either feestructureId or feeStructureId from JSON; if both appear, the one read last
     * wins.
     */
    @SerializedName(value = "feestructureId", alternate = "feeStructureId")
    public int feeStructureId;

    @SerializedName("feeType")
    public String feeType;

    /**
     * The money parts are stored separately as baseRate, tax1, tax2 and discount, and nothing in
     * this class combines them into a total.
     */
    @SerializedName("baseRate")
    public Double baseRate;

    @SerializedName("tax1")
    public Double tax1;

    @SerializedName("tax2")
    public Double tax2;

    @SerializedName("slotHeaderId")
    public int slotHeaderId;

    @SerializedName("isShareable")
    public Boolean isShareable;

    @SerializedName("discount")
    public Double discount;

    @SerializedName("startTime")
    public Date startTime;

    @SerializedName("endTime")
    public Date endTime;

    /**
     * Boxed, so a missing count is null, and equals and hashCode treat that as different from a
     * reported 0.
     */
    @SerializedName("availableBookingCount")
    public Integer availableBookingCount;

    @SerializedName("memberTypeName")
    public String memberTypeName;

    @SerializedName("nonMemberTypeName")
    public String nonMemberTypeName;

    @SerializedName("isGuestPriceIncluded")
    public Boolean isGuestPriceIncluded;

    public final Integer getAvailableBookingCount() {
        return this.availableBookingCount;
    }

    public final Double getBaseRate() {
        return this.baseRate;
    }

    public final Double getDiscount() {
        return this.discount;
    }

    /**
     * @return a string with format startTime - endTime
     */
    public final String formatTimeRange() {
        // Each time goes through DateUtils2.formatTime only when present, and a missing one is
        // appended as the text null. A slot with no start therefore yields "null - " followed by
        // the formatted end time.
        StringBuilder builder = new StringBuilder();
        Date time = this.startTime;
        builder = builder.append(time != null ? DateUtils2.formatTime(time) : null);
        time = this.endTime;
        return builder.append(" - ").append(time != null ? DateUtils2.formatTime(time) : null).toString();
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public final int getFeeStructureId() {
        return this.feeStructureId;
    }

    public final String getFeeType() {
        return this.feeType;
    }

    public final String getMemberTypeName() {
        return this.memberTypeName;
    }

    public final String getNonMemberTypeName() {
        return this.nonMemberTypeName;
    }

    public final int getSlotHeaderId() {
        return this.slotHeaderId;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final Double getTax1() {
        return this.tax1;
    }

    public final Double getTax2() {
        return this.tax2;
    }

    public final Boolean getIsGuestPriceIncluded() {
        return this.isGuestPriceIncluded;
    }

    public final Boolean getIsShareable() {
        return this.isShareable;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimeSlot) {
                TimeSlot that = (TimeSlot) other;
                // feeStructureId and slotHeaderId are compared with ==, and the other fields with
                // Intrinsics.areEqual. The field set here must stay in step with hashCode.
                if (this.feeStructureId == that.feeStructureId && Intrinsics.areEqual((Object) this.feeType, (Object) that.feeType) && Intrinsics.areEqual(this.baseRate, that.baseRate) && Intrinsics.areEqual(this.tax1, that.tax1) && Intrinsics.areEqual(this.tax2, that.tax2) && this.slotHeaderId == that.slotHeaderId && Intrinsics.areEqual(this.isShareable, that.isShareable) && Intrinsics.areEqual(this.discount, that.discount) && Intrinsics.areEqual(this.startTime, that.startTime) && Intrinsics.areEqual(this.endTime, that.endTime) && Intrinsics.areEqual(this.availableBookingCount, that.availableBookingCount) && Intrinsics.areEqual((Object) this.memberTypeName, (Object) that.memberTypeName) && Intrinsics.areEqual((Object) this.nonMemberTypeName, (Object) that.nonMemberTypeName) && Intrinsics.areEqual(this.isGuestPriceIncluded, that.isGuestPriceIncluded)) {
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
        // With only feeStructureId = 2 set, the 2 is multiplied by 31 thirteen times and nothing
        // else is added, with overflow wrapping in int.
        int idHash = this.feeStructureId * 31;
        String text = this.feeType;
        int result = (idHash + (text != null ? text.hashCode() : 0)) * 31;
        Double amount = this.baseRate;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        amount = this.tax1;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        amount = this.tax2;
        // slotHeaderId is a primitive int, so it is added straight into the fold with no null
        // check, unlike the boxed fields around it.
        result = ((result + (amount != null ? amount.hashCode() : 0)) * 31 + this.slotHeaderId) * 31;
        Boolean flag = this.isShareable;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        amount = this.discount;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        Date time = this.startTime;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        time = this.endTime;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        Integer count = this.availableBookingCount;
        result = (result + (count != null ? count.hashCode() : 0)) * 31;
        text = this.memberTypeName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.nonMemberTypeName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.isGuestPriceIncluded;
        return result + (flag != null ? flag.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Strings.newBuilder("TimeSlot(feeStructureId=").append(this.feeStructureId)
                .append(", feeType=").append(this.feeType).append(", baseRate=").append(this.baseRate)
                .append(", tax1=").append(this.tax1).append(", tax2=").append(this.tax2)
                .append(", slotHeaderId=").append(this.slotHeaderId).append(", isShareable=").append(this.isShareable)
                .append(", discount=").append(this.discount).append(", startTime=").append(this.startTime)
                .append(", endTime=").append(this.endTime)
                .append(", availableBookingCount=").append(this.availableBookingCount)
                .append(", memberTypeName=").append(this.memberTypeName)
                .append(", nonMemberTypeName=").append(this.nonMemberTypeName)
                .append(", isGuestPriceIncluded=").append(this.isGuestPriceIncluded).append(")").toString();
    }
}
