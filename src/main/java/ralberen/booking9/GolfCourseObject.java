/*
 * Pairs one CourseObject with its list of GolfAddOnObject entries, read from the golfCourseDetail
 * and addonsList JSON keys, and gives the pair value equality. Equality and hashing delegate to
 * CourseObject and to the List's own equals and hashCode. Two instances therefore match only when
 * their add-ons appear in the same order.
 */
package ralberen.booking9;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;

/**
 * This model is used for golf course add ons entity
 */
public final class GolfCourseObject {

    @SerializedName("golfCourseDetail")
    public CourseObject golfCourseDetail;

    /**
     * The JSON key is addonsList, with a lowercase o, while the field is named addOnsList.
     */
    @SerializedName("addonsList")
    public List<GolfAddOnObject> addOnsList;

    public final List<GolfAddOnObject> getAddOnsList() {
        return this.addOnsList;
    }

    public final CourseObject getGolfCourseDetail() {
        return this.golfCourseDetail;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GolfCourseObject) {
                GolfCourseObject that = (GolfCourseObject) other;
                if (Intrinsics.areEqual(this.golfCourseDetail, that.golfCourseDetail) && Intrinsics.areEqual(this.addOnsList, that.addOnsList)) {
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
        int detailHash = this.golfCourseDetail != null ? this.golfCourseDetail.hashCode() : 0;
        int result = detailHash * 31;
        List<GolfAddOnObject> addOns = this.addOnsList;
        return result + (addOns != null ? addOns.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The course is printed under the label courseDetails, using CourseObject.toString.
        return Strings.newBuilder("GolfCourseObject(courseDetails=").append(this.golfCourseDetail)
                .append(", addOnsList=").append(this.addOnsList).append(")").toString();
    }
}
