/*
 * Holds a location id, an activity type id, start and end date and time strings, and a membership
 * number as one request object that Gson writes under the capitalized keys in the annotations.
 * Both constructors end in the full one; the short form passes a null number with mask bit 0x40,
 * which is turned into an empty string before the null checks run. Only the membership number can
 * change after construction, and equals, hashCode and toString all cover the same seven fields.
 */
package ralberen.activitymember;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;

public final class AddMemberRequest {
    @SerializedName("LocationId")
    public final int locationId;

    @SerializedName("ActivityTypeId")
    public final int activityTypeId;

    @SerializedName("StartDate")
    public final String startDate;

    @SerializedName("EndDate")
    public final String endDate;

    @SerializedName("StartTime")
    public final String startTime;

    @SerializedName("EndTime")
    public final String endTime;

    @SerializedName("MembershipNumber")
    public String membershipNumber;

    /** Without a membership number (set later with setMembershipNumber). */
    public AddMemberRequest(int locationId, int activityTypeId, String startDate, String endDate, String startTime, String endTime) {
        // Passing null here works only because bit 0x40 makes the full constructor replace it with
        // "" first.
        this(locationId, activityTypeId, startDate, endDate, startTime, endTime, null, 0x40);
    }

    public AddMemberRequest(int locationId, int activityTypeId, String startDate, String endDate, String startTime, String endTime, String membershipNumber, int defaultsMask) {
        // bit 0x40 means the membership number was not given
        if ((defaultsMask & 0x40) != 0) {
            membershipNumber = "";
        }
        if (startDate == null) {
            Intrinsics.throwParameterIsNullException("startDate");
            // The helper is expected to throw; throw null closes the branch for the compiler and
            // would raise a NullPointerException if it were reached.
            throw null;
        }
        if (endDate == null) {
            Intrinsics.throwParameterIsNullException("endDate");
            throw null;
        }
        if (startTime == null) {
            Intrinsics.throwParameterIsNullException("startTime");
            throw null;
        }
        if (endTime == null) {
            Intrinsics.throwParameterIsNullException("endTime");
            throw null;
        }
        // Reached with null only when a caller passes a null number without bit 0x40.
        if (membershipNumber == null) {
            Intrinsics.throwParameterIsNullException("membershipNumber");
            throw null;
        }

        this.locationId = locationId;
        this.activityTypeId = activityTypeId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.membershipNumber = membershipNumber;
    }

    /**
     * Rejects null the same way the constructor does, so this setter never stores null.
     */
    public final void setMembershipNumber(String s) {
        if (s != null) {
            this.membershipNumber = s;
        } else {
            Intrinsics.throwParameterIsNullException("<set-?>");
            throw null;
        }
    }

    /**
     * Equal only when both int ids and all five strings match, with the strings compared through
     * Intrinsics.areEqual.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AddMemberRequest) {
                AddMemberRequest other = (AddMemberRequest)object;
                if (this.locationId == other.locationId) {
                    if (this.activityTypeId == other.activityTypeId) {
                        if (Intrinsics.areEqual(this.startDate, other.startDate)) {
                            if (Intrinsics.areEqual(this.endDate, other.endDate)) {
                                if (Intrinsics.areEqual(this.startTime, other.startTime)) {
                                    if (Intrinsics.areEqual(this.endTime, other.endTime)) {
                                        return Intrinsics.areEqual(this.membershipNumber, other.membershipNumber);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 chain in field order, with null strings counting as 0. For
        // example, locationId 1 and activityTypeId 2 give (1*31+2)*31 = 1023 before the start date
        // hash is added. Overflow wraps, which does not matter for a hash.
        int base = (this.locationId * 0x1F + this.activityTypeId) * 0x1F;
        int membershipHash = 0;
        String startDate = this.startDate;
        int withStartDate = (base + (startDate == null ? 0 : startDate.hashCode())) * 0x1F;
        String endDate = this.endDate;
        int withEndDate = (withStartDate + (endDate == null ? 0 : endDate.hashCode())) * 0x1F;
        String startTime = this.startTime;
        int withStartTime = (withEndDate + (startTime == null ? 0 : startTime.hashCode())) * 0x1F;
        String endTime = this.endTime;
        int withEndTime = (withStartTime + (endTime == null ? 0 : endTime.hashCode())) * 0x1F;
        String membershipNumber = this.membershipNumber;
        if (membershipNumber != null) {
            membershipHash = membershipNumber.hashCode();
        }
        return withEndTime + membershipHash;
    }

    @Override
    public String toString() {
        // The output label is AddMemberObject. Strings.finish gets the builder, the membership
        // number and the closing parenthesis.
        StringBuilder builder = Strings.startBuilder("AddMemberObject(locationId=");
        builder.append(this.locationId);
        builder.append(", activityTypeId=");
        builder.append(this.activityTypeId);
        builder.append(", startDate=");
        builder.append(this.startDate);
        builder.append(", endDate=");
        builder.append(this.endDate);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", membershipNumber=");
        return Strings.finish(builder, this.membershipNumber, ")");
    }
}
