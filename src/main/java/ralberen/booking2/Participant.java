/*
 * Holds one person on a booking as read from JSON, with name, age, gender, identity proof and
 * postal address fields. Unlike the detail classes, its fields are public and not final, so any
 * code can change them after parsing. equals and hashCode use all twelve fields in the same order.
 * MyBookingDetails folds these results into its own equality and hash through participantList.
 */
package ralberen.booking2;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;

public final class Participant {
    @SerializedName("address")
    public String address;
    /**
     * age, gender and idProofType are boxed Integers, so a missing value stays null.
     * participantType is a primitive int and keeps the int default of 0 when it is not set.
     */
    @SerializedName("age")
    public Integer age;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("gender")
    public Integer gender;
    @SerializedName("idProofNumber")
    public String idProofNumber;
    @SerializedName("idProofType")
    public Integer idProofType;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("participantType")
    public int participantType;
    @SerializedName("pinCode")
    public String pinCode;
    @SerializedName("state")
    public String state;

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final Integer getAge() {
        return this.age;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final Integer getIdProofType() {
        return this.idProofType;
    }

    public final String getIdProofNumber() {
        return this.idProofNumber;
    }

    /**
     * Compares firstName, lastName and participantType first, then the remaining nine fields, with
     * every reference field going through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Participant) {
                Participant o = (Participant) obj;
                if (Intrinsics.areEqual(this.firstName, o.firstName) && Intrinsics.areEqual(this.lastName, o.lastName) && this.participantType == o.participantType && Intrinsics.areEqual(this.age, o.age) && Intrinsics.areEqual(this.gender, o.gender) && Intrinsics.areEqual(this.idProofType, o.idProofType) && Intrinsics.areEqual(this.idProofNumber, o.idProofNumber) && Intrinsics.areEqual(this.country, o.country) && Intrinsics.areEqual(this.state, o.state) && Intrinsics.areEqual(this.city, o.city) && Intrinsics.areEqual(this.address, o.address) && Intrinsics.areEqual(this.pinCode, o.pinCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same field order as equals, multiplying by 31 before each term and adding 0 for a
     * null. Every field is mutable, so changing one after the object is put in a HashSet or used
     * as a HashMap key leaves it under its old hash, and lookups then miss it.
     */
    @Override
    public int hashCode() {
        String str = this.firstName;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.lastName;
        hashCode = ((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.participantType;
        Integer num = this.age;
        hashCode *= 31;
        hashCode += num != null ? num.hashCode() : 0;
        num = this.gender;
        hashCode *= 31;
        hashCode += num != null ? num.hashCode() : 0;
        num = this.idProofType;
        hashCode *= 31;
        hashCode += num != null ? num.hashCode() : 0;
        str = this.idProofNumber;
        hashCode *= 31;
        hashCode += str != null ? str.hashCode() : 0;
        str = this.country;
        hashCode *= 31;
        hashCode += str != null ? str.hashCode() : 0;
        str = this.state;
        hashCode *= 31;
        hashCode += str != null ? str.hashCode() : 0;
        str = this.city;
        hashCode *= 31;
        hashCode += str != null ? str.hashCode() : 0;
        str = this.address;
        hashCode *= 31;
        hashCode += str != null ? str.hashCode() : 0;
        str = this.pinCode;
        return (hashCode * 31) + (str != null ? str.hashCode() : 0);
    }

    /**
     * Lists fields in equals order. The last value and the closing parenthesis are handed to
     * Strings.appendAndBuild instead of being appended here.
     */
    @Override
    public String toString() {
        StringBuilder builder = Strings.builder("Participant(firstName=");
        builder.append(this.firstName);
        builder.append(", lastName=");
        builder.append(this.lastName);
        builder.append(", participantType=");
        builder.append(this.participantType);
        builder.append(", age=");
        builder.append(this.age);
        builder.append(", gender=");
        builder.append(this.gender);
        builder.append(", idProofType=");
        builder.append(this.idProofType);
        builder.append(", idProofNumber=");
        builder.append(this.idProofNumber);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", city=");
        builder.append(this.city);
        builder.append(", address=");
        builder.append(this.address);
        builder.append(", pinCode=");
        return Strings.appendAndBuild(builder, this.pinCode, ")");
    }
}
