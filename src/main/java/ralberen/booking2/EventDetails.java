/*
 * Holds one event's data as read from JSON, with each field bound to a key by its @SerializedName
 * annotation, and adapts that data to the display and booking hooks it overrides from
 * ActivityDetailBase. Construction runs in two passes: two bitmasks first swap chosen arguments
 * for defaults, then seven text arguments are checked for null before every field is stored. The
 * no-argument constructor sets every mask bit, so it yields an all-default instance, which is the
 * state Gson starts from before it writes the JSON values. The date and time getters read
 * startDate, endDate, startTime and endTime and fall back to the current moment when they cannot
 * build a result.
 */
package ralberen.booking2;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.resources2.BookingStrings;
import ralberen.text.Strings;
import ralberen.utils.DateUtils2;

/**
 * Sixty-one final fields are assigned once in the constructor and never changed by any method
 * here. Equality, hashing and toString each walk the fields in declaration order.
 */
public final class EventDetails extends ActivityDetailBase {
   @SerializedName("name")
   public final String name;
   @SerializedName("startDate")
   public final Date startDate;
   @SerializedName("endDate")
   public final Date endDate;
   @SerializedName("startTime")
   public final Date startTime;
   @SerializedName("endTime")
   public final Date endTime;
   /**
    * The two daily start and end pairs are stored, compared, hashed and printed. None of the
    * timing getters in this class reads them.
    */
   @SerializedName("dailyStartTime1")
   public final Date dailyStartTime1;
   @SerializedName("dailyEndTime1")
   public final Date dailyEndTime1;
   @SerializedName("dailyStartTime2")
   public final Date dailyStartTime2;
   @SerializedName("dailyEndTime2")
   public final Date dailyEndTime2;
   @SerializedName("locationId")
   public final int locationId;
   @SerializedName("bannerId")
   public final int bannerId;
   @SerializedName("description")
   public final String description;
   @SerializedName("instruction")
   public final String instruction;
   @SerializedName("venue")
   public final String venue;
   @SerializedName("contactPerson")
   public final String contactPerson;
   @SerializedName("contactPersonMobileNumber")
   public final String contactPersonMobileNumber;
   /**
    * Typed Object, so Gson fills this and the next two fields with whatever JSON value the key
    * holds: a number becomes a Double, text a String, and a nested object a map. Callers must
    * check the runtime type before using the value.
    */
   @SerializedName("contactPersonEmailId")
   public final Object contactPersonEmailId;
   @SerializedName("latitude")
   public final Object latitude;
   @SerializedName("longitude")
   public final Object longitude;
   @SerializedName("isPaidEvent")
   public final boolean isPaidEvent;
   @SerializedName("freeForAll")
   public final boolean freeForAll;
   @SerializedName("freeForMember")
   public final boolean freeForMember;
   /**
    * Unlike the other free-for flags this one is an Object, so it can be null or a non-boolean
    * value, and the constructor default for it is null rather than false.
    */
   @SerializedName("freeForNonMember")
   public final Object freeForNonMember;
   @SerializedName("freeForNonMemberAdult")
   public final boolean freeForNonMemberAdult;
   @SerializedName("freeForStaff")
   public final boolean freeForStaff;
   @SerializedName("freeForNonMemberVIP")
   public final boolean freeForNonMemberVIP;
   @SerializedName("freeForDependent")
   public final boolean freeForDependent;
   @SerializedName("freeForNonMemberChildren")
   public final boolean freeForNonMemberChildren;
   @SerializedName("maxCapacity")
   public final int maxCapacity;
   @SerializedName("maxVIPAllowed")
   public final int maxVIPAllowed;
   @SerializedName("maxAdultAllowed")
   public final int maxAdultAllowed;
   @SerializedName("maxChildrenAllowed")
   public final int maxChildrenAllowed;
   @SerializedName("maxDependentAllowed")
   public final int maxDependentAllowed;
   @SerializedName("numberOfNonMemberVIPAllowed")
   public final int numberOfNonMemberVIPAllowed;
   @SerializedName("numberOfNonMemberAdultAllowed")
   public final int numberOfNonMemberAdultAllowed;
   @SerializedName("numberOfNonMemberChildrenAllowed")
   public final int numberOfNonMemberChildrenAllowed;
   @SerializedName("numberOfDependentAllowed")
   public final int numberOfDependentAllowed;
   @SerializedName("adultMinAgeGroup")
   public final int adultMinAgeGroup;
   @SerializedName("adultMaxAgeGroup")
   public final int adultMaxAgeGroup;
   @SerializedName("childMinAgeGroup")
   public final int childMinAgeGroup;
   @SerializedName("childMaxAgeGroup")
   public final int childMaxAgeGroup;
   @SerializedName("memberTicketPrice")
   public final double memberTicketPrice;
   @SerializedName("dependentTicketPrice")
   public final double dependentTicketPrice;
   @SerializedName("nonMemberVIPTicketPrice")
   public final double nonMemberVIPTicketPrice;
   @SerializedName("nonMemberAdultTicketPrice")
   public final double nonMemberAdultTicketPrice;
   @SerializedName("nonMemberChildTicketPrice")
   public final double nonMemberChildTicketPrice;
   @SerializedName("staffTicketPrice")
   public final double staffTicketPrice;
   /**
    * Taxes and discount default to 0.0. The class never derives totalTax from the two parts; it
    * only stores what it is given.
    */
   @SerializedName("tax1")
   public final double primaryTax;
   @SerializedName("tax2")
   public final double secondaryTax;
   @SerializedName("totalTax")
   public final double totalTax;
   @SerializedName("discount")
   public final double discount;
   @SerializedName("isRefundable")
   public final boolean isRefundable;
   /**
    * A boxed Double, so it can be null. getRefundCutOffMinutes reads it as hours and maps null to
    * zero.
    */
   @SerializedName("refundableCutOff")
   public final Double refundableCutOff;
   @SerializedName("currentMemberCount")
   public final int currentMemberCount;
   @SerializedName("currentNonMemberAdultCount")
   public final int currentNonMemberAdultCount;
   @SerializedName("currentNonMemberChildrenCount")
   public final int currentNonMemberChildrenCount;
   @SerializedName("currentNonMemberVIPCount")
   public final int currentNonMemberVIPCount;
   @SerializedName("currentDependentCount")
   public final int currentDependentCount;
   @SerializedName("currentStaffCount")
   public final int currentStaffCount;
   /**
    * This is the only field checked for null whose error message names a different parameter,
    * "location". toString labels it the same way.
    */
   @SerializedName("locationName")
   public final String locationName;
   @SerializedName("isOfflineBooking")
   public final boolean isOfflineBooking;

   // Each set bit in the two masks replaces the matching argument with its default value.
   public EventDetails(String name, Date startDate, Date endDate, Date startTime, Date endTime, Date dailyStartTime1, Date dailyEndTime1, Date dailyStartTime2, Date dailyEndTime2, int locationId, int bannerId, String description, String instruction, String venue, String contactPerson, String contactPersonMobileNumber, Object contactPersonEmailId, Object latitude, Object longitude, boolean isPaidEvent, boolean freeForAll, boolean freeForMember, Object freeForNonMember, boolean freeForNonMemberAdult, boolean freeForStaff, boolean freeForNonMemberVIP, boolean freeForDependent, boolean freeForNonMemberChildren, int maxCapacity, int maxVIPAllowed, int maxAdultAllowed, int maxChildrenAllowed, int maxDependentAllowed, int numberOfNonMemberVIPAllowed, int numberOfNonMemberAdultAllowed, int numberOfNonMemberChildrenAllowed, int numberOfDependentAllowed, int adultMinAgeGroup, int adultMaxAgeGroup, int childMinAgeGroup, int childMaxAgeGroup, double memberTicketPrice, double dependentTicketPrice, double nonMemberVIPTicketPrice, double nonMemberAdultTicketPrice, double nonMemberChildTicketPrice, double staffTicketPrice, double primaryTax, double secondaryTax, double totalTax, double discount, boolean isRefundable, Double refundableCutOff, int currentMemberCount, int currentNonMemberAdultCount, int currentNonMemberChildrenCount, int currentNonMemberVIPCount, int currentDependentCount, int currentStaffCount, String locationName, boolean isOfflineBooking, int defaultMask, int defaultMask2) {
      // Two passes follow. First, each mask bit that is set swaps its argument for a default: ""
      // for text, null for dates and Objects, 0 or 0.0 for numbers, and false for flags. Then the
      // non-null checks run on the results, so a set bit also lets a caller pass null for a
      // checked string. For example, defaultMask 0x1 with name "Gala" stores "".
      super();
      // defaultMask covers the first thirty-two parameters, name through maxChildrenAllowed, with
      // bit n of the mask for parameter n. The bit tests all read the original mask values, so the
      // order of these lines does not change the outcome.
      name = (defaultMask & 0x1) != 0 ? "" : name;
      startDate = (defaultMask & 0x2) != 0 ? null : startDate;
      endDate = (defaultMask & 0x4) != 0 ? null : endDate;
      startTime = (defaultMask & 0x8) != 0 ? null : startTime;
      endTime = (defaultMask & 0x10) != 0 ? null : endTime;
      dailyStartTime1 = (defaultMask & 0x20) != 0 ? null : dailyStartTime1;
      dailyEndTime1 = (defaultMask & 0x40) != 0 ? null : dailyEndTime1;
      dailyStartTime2 = (defaultMask & 0x80) != 0 ? null : dailyStartTime2;
      dailyEndTime2 = (defaultMask & 0x100) != 0 ? null : dailyEndTime2;
      locationId = (defaultMask & 0x200) != 0 ? 0 : locationId;
      bannerId = (defaultMask & 0x400) != 0 ? 0 : bannerId;
      description = (defaultMask & 0x800) != 0 ? "" : description;
      instruction = (defaultMask & 0x1000) != 0 ? "" : instruction;
      venue = (defaultMask & 0x2000) != 0 ? "" : venue;
      contactPerson = (defaultMask & 0x4000) != 0 ? "" : contactPerson;
      contactPersonMobileNumber = (defaultMask & 0x8000) != 0 ? "" : contactPersonMobileNumber;
      contactPersonEmailId = (defaultMask & 0x10000) != 0 ? null : contactPersonEmailId;
      latitude = (defaultMask & 0x20000) != 0 ? null : latitude;
      longitude = (defaultMask & 0x40000) != 0 ? null : longitude;
      isPaidEvent = (defaultMask & 0x80000) != 0 ? false : isPaidEvent;
      freeForAll = (defaultMask & 0x100000) != 0 ? false : freeForAll;
      freeForMember = (defaultMask & 0x200000) != 0 ? false : freeForMember;
      freeForNonMember = (defaultMask & 0x400000) != 0 ? null : freeForNonMember;
      freeForNonMemberAdult = (defaultMask & 0x800000) != 0 ? false : freeForNonMemberAdult;
      freeForStaff = (defaultMask & 0x1000000) != 0 ? false : freeForStaff;
      freeForNonMemberVIP = (defaultMask & 0x2000000) != 0 ? false : freeForNonMemberVIP;
      freeForDependent = (defaultMask & 0x4000000) != 0 ? false : freeForDependent;
      freeForNonMemberChildren = (defaultMask & 0x8000000) != 0 ? false : freeForNonMemberChildren;
      maxCapacity = (defaultMask & 0x10000000) != 0 ? 0 : maxCapacity;
      maxVIPAllowed = (defaultMask & 0x20000000) != 0 ? 0 : maxVIPAllowed;
      maxAdultAllowed = (defaultMask & 0x40000000) != 0 ? 0 : maxAdultAllowed;
      // defaultMask2 starts over at bit 0 with maxDependentAllowed and runs through bit 28
      // (0x10000000) for isOfflineBooking, covering the remaining twenty-nine parameters.
      maxDependentAllowed = (defaultMask2 & 0x1) != 0 ? 0 : maxDependentAllowed;
      numberOfNonMemberVIPAllowed = (defaultMask2 & 0x2) != 0 ? 0 : numberOfNonMemberVIPAllowed;
      numberOfNonMemberAdultAllowed = (defaultMask2 & 0x4) != 0 ? 0 : numberOfNonMemberAdultAllowed;
      numberOfNonMemberChildrenAllowed = (defaultMask2 & 0x8) != 0 ? 0 : numberOfNonMemberChildrenAllowed;
      numberOfDependentAllowed = (defaultMask2 & 0x10) != 0 ? 0 : numberOfDependentAllowed;
      adultMinAgeGroup = (defaultMask2 & 0x20) != 0 ? 0 : adultMinAgeGroup;
      adultMaxAgeGroup = (defaultMask2 & 0x40) != 0 ? 0 : adultMaxAgeGroup;
      // This uses defaultMask's top bit, 0x80000000, which is the int sign bit. Any negative
      // defaultMask therefore resets maxChildrenAllowed, and -1 resets all thirty-two parameters.
      maxChildrenAllowed = (defaultMask & 0x80000000) != 0 ? 0 : maxChildrenAllowed;
      childMinAgeGroup = (defaultMask2 & 0x80) != 0 ? 0 : childMinAgeGroup;
      childMaxAgeGroup = (defaultMask2 & 0x100) != 0 ? 0 : childMaxAgeGroup;
      memberTicketPrice = (defaultMask2 & 0x200) != 0 ? 0.0 : memberTicketPrice;
      dependentTicketPrice = (defaultMask2 & 0x400) != 0 ? 0.0 : dependentTicketPrice;
      nonMemberVIPTicketPrice = (defaultMask2 & 0x800) != 0 ? 0.0 : nonMemberVIPTicketPrice;
      nonMemberAdultTicketPrice = (defaultMask2 & 0x1000) != 0 ? 0.0 : nonMemberAdultTicketPrice;
      nonMemberChildTicketPrice = (defaultMask2 & 0x2000) != 0 ? 0.0 : nonMemberChildTicketPrice;
      staffTicketPrice = (defaultMask2 & 0x4000) != 0 ? 0.0 : staffTicketPrice;
      primaryTax = (0x8000 & defaultMask2) != 0 ? 0.0 : primaryTax;
      secondaryTax = (0x10000 & defaultMask2) != 0 ? 0.0 : secondaryTax;
      totalTax = (0x20000 & defaultMask2) != 0 ? 0.0 : totalTax;
      discount = (0x40000 & defaultMask2) != 0 ? 0.0 : discount;
      // This gives the same result as the ternary form used elsewhere: false when the bit is set,
      // the argument unchanged otherwise.
      if ((0x80000 & defaultMask2) != 0) {
         isRefundable = false;
      }
      // This is the one nullable wrapper whose default is a value rather than null. A set bit
      // stores Double 0.0, so getRefundCutOffMinutes returns 0 by arithmetic instead of through
      // its null branch.
      refundableCutOff = (defaultMask2 & 0x100000) != 0 ? Double.valueOf(0.0) : refundableCutOff;
      currentMemberCount = (defaultMask2 & 0x200000) != 0 ? 0 : currentMemberCount;
      currentNonMemberAdultCount = (defaultMask2 & 0x400000) != 0 ? 0 : currentNonMemberAdultCount;
      currentNonMemberChildrenCount = (defaultMask2 & 0x800000) != 0 ? 0 : currentNonMemberChildrenCount;
      currentNonMemberVIPCount = (defaultMask2 & 0x1000000) != 0 ? 0 : currentNonMemberVIPCount;
      currentDependentCount = (defaultMask2 & 0x2000000) != 0 ? 0 : currentDependentCount;
      currentStaffCount = (defaultMask2 & 0x4000000) != 0 ? 0 : currentStaffCount;
      locationName = (defaultMask2 & 0x8000000) != 0 ? "" : locationName;
      isOfflineBooking = (defaultMask2 & 0x10000000) != 0 ? false : isOfflineBooking;
      // Only these seven text parameters must be non-null; the dates, the Object fields and
      // refundableCutOff may be null. If the helper ever returns instead of throwing, the
      // following throw null still raises a NullPointerException, so construction fails either
      // way.
      if (name == null) {
         Intrinsics.throwParameterIsNullException("name");
         throw null;
      }
      if (description == null) {
         Intrinsics.throwParameterIsNullException("description");
         throw null;
      }
      if (instruction == null) {
         Intrinsics.throwParameterIsNullException("instruction");
         throw null;
      }
      if (venue == null) {
         Intrinsics.throwParameterIsNullException("venue");
         throw null;
      }
      if (contactPerson == null) {
         Intrinsics.throwParameterIsNullException("contactPerson");
         throw null;
      }
      if (contactPersonMobileNumber == null) {
         Intrinsics.throwParameterIsNullException("contactPersonMobileNumber");
         throw null;
      }
      if (locationName == null) {
         Intrinsics.throwParameterIsNullException("location");
         throw null;
      }
      // Fields are stored only after every check has passed, so a rejected argument leaves no
      // partly built object visible.
      this.name = name;
      this.startDate = startDate;
      this.endDate = endDate;
      this.startTime = startTime;
      this.endTime = endTime;
      this.dailyStartTime1 = dailyStartTime1;
      this.dailyEndTime1 = dailyEndTime1;
      this.dailyStartTime2 = dailyStartTime2;
      this.dailyEndTime2 = dailyEndTime2;
      this.locationId = locationId;
      this.bannerId = bannerId;
      this.description = description;
      this.instruction = instruction;
      this.venue = venue;
      this.contactPerson = contactPerson;
      this.contactPersonMobileNumber = contactPersonMobileNumber;
      this.contactPersonEmailId = contactPersonEmailId;
      this.latitude = latitude;
      this.longitude = longitude;
      this.isPaidEvent = isPaidEvent;
      this.freeForAll = freeForAll;
      this.freeForMember = freeForMember;
      this.freeForNonMember = freeForNonMember;
      this.freeForNonMemberAdult = freeForNonMemberAdult;
      this.freeForStaff = freeForStaff;
      this.freeForNonMemberVIP = freeForNonMemberVIP;
      this.freeForDependent = freeForDependent;
      this.freeForNonMemberChildren = freeForNonMemberChildren;
      this.maxCapacity = maxCapacity;
      this.maxVIPAllowed = maxVIPAllowed;
      this.maxAdultAllowed = maxAdultAllowed;
      this.maxChildrenAllowed = maxChildrenAllowed;
      this.maxDependentAllowed = maxDependentAllowed;
      this.numberOfNonMemberVIPAllowed = numberOfNonMemberVIPAllowed;
      this.numberOfNonMemberAdultAllowed = numberOfNonMemberAdultAllowed;
      this.numberOfNonMemberChildrenAllowed = numberOfNonMemberChildrenAllowed;
      this.numberOfDependentAllowed = numberOfDependentAllowed;
      this.adultMinAgeGroup = adultMinAgeGroup;
      this.adultMaxAgeGroup = adultMaxAgeGroup;
      this.childMinAgeGroup = childMinAgeGroup;
      this.childMaxAgeGroup = childMaxAgeGroup;
      this.memberTicketPrice = memberTicketPrice;
      this.dependentTicketPrice = dependentTicketPrice;
      this.nonMemberVIPTicketPrice = nonMemberVIPTicketPrice;
      this.nonMemberAdultTicketPrice = nonMemberAdultTicketPrice;
      this.nonMemberChildTicketPrice = nonMemberChildTicketPrice;
      this.staffTicketPrice = staffTicketPrice;
      this.primaryTax = primaryTax;
      this.secondaryTax = secondaryTax;
      this.totalTax = totalTax;
      this.discount = discount;
      this.isRefundable = isRefundable;
      this.refundableCutOff = refundableCutOff;
      this.currentMemberCount = currentMemberCount;
      this.currentNonMemberAdultCount = currentNonMemberAdultCount;
      this.currentNonMemberChildrenCount = currentNonMemberChildrenCount;
      this.currentNonMemberVIPCount = currentNonMemberVIPCount;
      this.currentDependentCount = currentDependentCount;
      this.currentStaffCount = currentStaffCount;
      this.locationName = locationName;
      this.isOfflineBooking = isOfflineBooking;
   }

   /**
    * Gson uses a no-argument constructor when one exists. Every object it builds therefore starts
    * from these defaults, and JSON keys that are absent keep them.
    */
   public EventDetails() {
      // defaultMask -1 sets all thirty-two bits, and 536870911 is 0x1FFFFFFF, which sets bits 0
      // through 28. Together they reset all sixty-one parameters, so the nulls passed for the
      // seven checked strings become "" and pass the checks.
      this(null, null, null, null, null, null, null, null, null, 0, 0, null, null, null, null, null, null, null, null, false, false, false, null, false, false, false, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false, null, 0, 0, 0, 0, 0, 0, null, false, -1, 536870911);
   }

   /**
    * Returns the localized attendees label whatever the event data holds. A null context throws
    * before any lookup.
    */
   @Override
   public String getQuantityLabel(Context context) {
      if (context == null) {
         Intrinsics.throwParameterIsNullException("context");
         throw null;
      }
      // getString resolves against the context's current locale, so the label follows the device
      // language at call time.
      String label = context.getString(BookingStrings.attendees_label);
      Intrinsics.checkExpressionValueIsNotNull((Object) label, "context.getString(R.string.attendees_label)");
      return label;
   }

   /**
    * Always null for a non-null context. The null check still runs first, so a null context throws
    * instead of returning null.
    */
   @Override
   public String getSubtitle(Context context) {
      if (context == null) {
         Intrinsics.throwParameterIsNullException("context");
         throw null;
      }
      return null;
   }

   /**
    * Like getSubtitle, this returns null for any non-null context and throws for a null one.
    */
   @Override
   public String getExtraInfo(Context context) {
      if (context == null) {
         Intrinsics.throwParameterIsNullException("context");
         throw null;
      }
      return null;
   }

   /**
    * Returns the stored name unchanged. That is "" when the name was defaulted, because the
    * constructor never lets it be null.
    */
   @Override
   public String getTitle(Context context) {
      if (context == null) {
         Intrinsics.throwParameterIsNullException("context");
         throw null;
      }
      return this.name;
   }

   /**
    * Builds the timing text from startDate and endDate only; startTime and endTime are not read,
    * and index is ignored. It takes one of three shapes: no end, an end on the same day, or an end
    * on a later day.
    */
   @Override
   public String getTimingText(int index, Context context) {
      if (context == null) {
         Intrinsics.throwParameterIsNullException("context");
         throw null;
      }
      StringBuilder builder;
      String ending;
      // With an endDate, the text compares calendar days. With none, the event is treated as
      // open-ended and gets the onwards suffix.
      if (this.endDate != null) {
         Date endDay = DateUtils2.dateOnly(this.endDate);
         Date start = this.startDate;
         // Both sides go through dateOnly, so the times of day do not matter. For example, a start
         // at 10:00 and an end at 18:00 on the same day match, giving the date, then the start
         // time, the to string and 18:00.
         if (Intrinsics.areEqual(endDay, start != null ? DateUtils2.dateOnly(start) : null)) {
            return DateUtils2.formatDate(this.startDate) + ", " + DateUtils2.formatTime(this.startDate) + context.getString(BookingStrings.to) + DateUtils2.formatTime(this.endDate);
         }

         // The multi-day shape puts the date range on the first line and the time range, taken
         // from the same two Date values, on the second, joined by the localized to string.
         builder = new StringBuilder();
         builder.append(start != null ? DateUtils2.formatDate(start) : null);
         builder.append(context.getString(BookingStrings.to));
         builder.append(DateUtils2.formatDate(this.endDate));
         builder.append("\n");
         builder.append(start != null ? DateUtils2.formatTime(start) : null);
         builder.append(context.getString(BookingStrings.to));
         ending = DateUtils2.formatTime(this.endDate);
      } else {
         // Open-ended shape: the start date, a comma, the start time, then the localized onwards
         // text appended by the shared return below.
         builder = new StringBuilder();
         Date start = this.startDate;
         builder.append(start != null ? DateUtils2.formatDate(start) : null);
         builder.append(", ");
         builder.append(start != null ? DateUtils2.formatTime(start) : null);
         ending = context.getString(BookingStrings.bookings_timing_onwards);
      }

      // The two multi-part branches store their last piece in ending and share this append. The
      // same-day case has already returned.
      return builder.append(ending).toString();
   }

   /**
    * The venue text fills the booking-cycle slot whatever the index.
    */
   @Override
   public String getBookingCycleText(int index, Context context) {
      if (context == null) {
         Intrinsics.throwParameterIsNullException("context");
         throw null;
      }
      return this.venue;
   }

   /**
    * Returns 8 for any value, including null, without reading the capacity or count fields.
    */
   @Override
   public int getMaxQuantity(Integer value) {
      return 8;
   }

   /**
    * Converts the hours in refundableCutOff to minutes. For example, 2.5 truncates to 2 through
    * the int cast and gives 120. Null gives 0, and negative values give negative minutes.
    */
   @Override
   public int getRefundCutOffMinutes() {
      Double cutOff = this.refundableCutOff;
      int hours;
      if (cutOff != null) {
         // The int cast drops the fraction toward zero, so 0.9 hours gives 0 minutes.
         hours = (int) cutOff.doubleValue();
      } else {
         hours = 0;
      }

      return hours * 60;
   }

   /**
    * Returns true for any index. The max and current counts are not consulted.
    */
   @Override
   public boolean isLimitReached(int index) {
      return true;
   }

   /**
    * Combines the time of day from endTime with the day from endDate. When endTime is null it
    * returns endDate as stored. In every other failing case it returns the current moment, so
    * callers never get null.
    */
   @Override
   public Date getEndDateTime() {
      Date result;
      if (this.endTime != null) {
         // The Calendar only extracts endTime's hour, minute and second in the default time zone.
         // The date part of endTime is discarded.
         Calendar cal = Calendar.getInstance();
         Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
         cal.setTime(this.endTime);
         Date end = this.endDate;
         if (end != null) {
            Date endDay = DateUtils2.dateOnly(end);
            if (endDay != null) {
               // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND. For example, an
               // endTime at 18:30:00 passes 18, 30 and 0 for withTime to set on endDate's day.
               result = DateUtils2.withTime(endDay, cal.get(11), cal.get(12), cal.get(13));
               if (result != null) {
                  return result;
               }
            }
         }

         // This is reached when endDate is null or either helper returns null. Note that the
         // fallback is now, not endTime itself.
         result = new Date();
      } else {
         // Without an endTime, endDate is used whole, including whatever time of day it already
         // carries.
         result = this.endDate;
         if (result == null) {
            result = new Date();
         }
      }

      return result;
   }

   @Override
   public boolean isRefundable() {
      return this.isRefundable;
   }

   @Override
   public String getLocationName() {
      return this.locationName;
   }

   /**
    * Mirrors getEndDateTime for the start, joining startTime's clock time to startDate's day. Here
    * a null from the helpers flows to the shared fallback at the end instead of returning early.
    */
   @Override
   public Date getStartDateTime() {
      Date result;
      if (this.startTime != null) {
         Calendar cal = Calendar.getInstance();
         Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
         cal.setTime(this.startTime);
         Date start = this.startDate;
         if (start != null) {
            Date startDay = DateUtils2.dateOnly(start);
            if (startDay != null) {
               // As in getEndDateTime, 11, 12 and 13 are hour of day, minute and second. A
               // startTime of 09:15:30 gives 9, 15 and 30.
               result = DateUtils2.withTime(startDay, cal.get(11), cal.get(12), cal.get(13));
            } else {
               result = null;
            }
         } else {
            result = null;
         }
      } else {
         // Without a startTime, startDate is returned as stored. If it is null, the check below
         // substitutes the current moment.
         result = this.startDate;
      }

      // Every path that produced null ends here, so callers always receive a Date, which is the
      // current moment when the data was missing.
      return result == null ? new Date() : result;
   }

   /**
    * Field-by-field equality over all sixty-one fields. Objects are compared with areEqual, which
    * treats two nulls as equal, and primitives with ==.
    */
   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof EventDetails) {
            EventDetails that = (EventDetails) other;
            // Doubles use Double.compare, so NaN equals NaN while 0.0 and -0.0 differ. This
            // matches the doubleToLongBits hashing below and keeps equal objects with equal
            // hashes.
            if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.startDate, that.startDate) && Intrinsics.areEqual(this.endDate, that.endDate) && Intrinsics.areEqual(this.startTime, that.startTime) && Intrinsics.areEqual(this.endTime, that.endTime) && Intrinsics.areEqual(this.dailyStartTime1, that.dailyStartTime1) && Intrinsics.areEqual(this.dailyEndTime1, that.dailyEndTime1) && Intrinsics.areEqual(this.dailyStartTime2, that.dailyStartTime2) && Intrinsics.areEqual(this.dailyEndTime2, that.dailyEndTime2) && this.locationId == that.locationId && this.bannerId == that.bannerId && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.instruction, that.instruction) && Intrinsics.areEqual(this.venue, that.venue) && Intrinsics.areEqual(this.contactPerson, that.contactPerson) && Intrinsics.areEqual(this.contactPersonMobileNumber, that.contactPersonMobileNumber) && Intrinsics.areEqual(this.contactPersonEmailId, that.contactPersonEmailId) && Intrinsics.areEqual(this.latitude, that.latitude) && Intrinsics.areEqual(this.longitude, that.longitude) && this.isPaidEvent == that.isPaidEvent && this.freeForAll == that.freeForAll && this.freeForMember == that.freeForMember && Intrinsics.areEqual(this.freeForNonMember, that.freeForNonMember) && this.freeForNonMemberAdult == that.freeForNonMemberAdult && this.freeForStaff == that.freeForStaff && this.freeForNonMemberVIP == that.freeForNonMemberVIP && this.freeForDependent == that.freeForDependent && this.freeForNonMemberChildren == that.freeForNonMemberChildren && this.maxCapacity == that.maxCapacity && this.maxVIPAllowed == that.maxVIPAllowed && this.maxAdultAllowed == that.maxAdultAllowed && this.maxChildrenAllowed == that.maxChildrenAllowed && this.maxDependentAllowed == that.maxDependentAllowed && this.numberOfNonMemberVIPAllowed == that.numberOfNonMemberVIPAllowed && this.numberOfNonMemberAdultAllowed == that.numberOfNonMemberAdultAllowed && this.numberOfNonMemberChildrenAllowed == that.numberOfNonMemberChildrenAllowed && this.numberOfDependentAllowed == that.numberOfDependentAllowed && this.adultMinAgeGroup == that.adultMinAgeGroup && this.adultMaxAgeGroup == that.adultMaxAgeGroup && this.childMinAgeGroup == that.childMinAgeGroup && this.childMaxAgeGroup == that.childMaxAgeGroup && Double.compare(this.memberTicketPrice, that.memberTicketPrice) == 0 && Double.compare(this.dependentTicketPrice, that.dependentTicketPrice) == 0 && Double.compare(this.nonMemberVIPTicketPrice, that.nonMemberVIPTicketPrice) == 0 && Double.compare(this.nonMemberAdultTicketPrice, that.nonMemberAdultTicketPrice) == 0 && Double.compare(this.nonMemberChildTicketPrice, that.nonMemberChildTicketPrice) == 0 && Double.compare(this.staffTicketPrice, that.staffTicketPrice) == 0 && Double.compare(this.primaryTax, that.primaryTax) == 0 && Double.compare(this.secondaryTax, that.secondaryTax) == 0 && Double.compare(this.totalTax, that.totalTax) == 0 && Double.compare(this.discount, that.discount) == 0 && this.isRefundable == that.isRefundable && Intrinsics.areEqual(this.refundableCutOff, that.refundableCutOff) && this.currentMemberCount == that.currentMemberCount && this.currentNonMemberAdultCount == that.currentNonMemberAdultCount && this.currentNonMemberChildrenCount == that.currentNonMemberChildrenCount && this.currentNonMemberVIPCount == that.currentNonMemberVIPCount && this.currentDependentCount == that.currentDependentCount && this.currentStaffCount == that.currentStaffCount && Intrinsics.areEqual(this.locationName, that.locationName) && this.isOfflineBooking == that.isOfflineBooking) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public boolean isOfflineBooking() {
      return this.isOfflineBooking;
   }

   /**
    * Folds every field into a running hash by multiplying by 31 and adding, in the same order as
    * equals. Null objects add 0 and true adds 1.
    */
   @Override
   public int hashCode() {
      // Integer overflow in the running multiplication wraps silently. That is expected, and the
      // result is still deterministic for equal objects.
      int result = this.name != null ? this.name.hashCode() : 0;
      result = result * 31 + (this.startDate != null ? this.startDate.hashCode() : 0);
      result = result * 31 + (this.endDate != null ? this.endDate.hashCode() : 0);
      result = result * 31 + (this.startTime != null ? this.startTime.hashCode() : 0);
      result = result * 31 + (this.endTime != null ? this.endTime.hashCode() : 0);
      result = result * 31 + (this.dailyStartTime1 != null ? this.dailyStartTime1.hashCode() : 0);
      result = result * 31 + (this.dailyEndTime1 != null ? this.dailyEndTime1.hashCode() : 0);
      result = result * 31 + (this.dailyStartTime2 != null ? this.dailyStartTime2.hashCode() : 0);
      result = result * 31 + (this.dailyEndTime2 != null ? this.dailyEndTime2.hashCode() : 0);
      result = result * 31 + this.locationId;
      result = result * 31 + this.bannerId;
      result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
      result = result * 31 + (this.instruction != null ? this.instruction.hashCode() : 0);
      result = result * 31 + (this.venue != null ? this.venue.hashCode() : 0);
      result = result * 31 + (this.contactPerson != null ? this.contactPerson.hashCode() : 0);
      result = result * 31 + (this.contactPersonMobileNumber != null ? this.contactPersonMobileNumber.hashCode() : 0);
      result = result * 31 + (this.contactPersonEmailId != null ? this.contactPersonEmailId.hashCode() : 0);
      result = result * 31 + (this.latitude != null ? this.latitude.hashCode() : 0);
      result = result * 31 + (this.longitude != null ? this.longitude.hashCode() : 0);
      result = result * 31 + (this.isPaidEvent ? 1 : 0);
      result = result * 31 + (this.freeForAll ? 1 : 0);
      result = result * 31 + (this.freeForMember ? 1 : 0);
      result = result * 31 + (this.freeForNonMember != null ? this.freeForNonMember.hashCode() : 0);
      result = result * 31 + (this.freeForNonMemberAdult ? 1 : 0);
      result = result * 31 + (this.freeForStaff ? 1 : 0);
      result = result * 31 + (this.freeForNonMemberVIP ? 1 : 0);
      result = result * 31 + (this.freeForDependent ? 1 : 0);
      result = result * 31 + (this.freeForNonMemberChildren ? 1 : 0);
      result = result * 31 + this.maxCapacity;
      result = result * 31 + this.maxVIPAllowed;
      result = result * 31 + this.maxAdultAllowed;
      result = result * 31 + this.maxChildrenAllowed;
      result = result * 31 + this.maxDependentAllowed;
      result = result * 31 + this.numberOfNonMemberVIPAllowed;
      result = result * 31 + this.numberOfNonMemberAdultAllowed;
      result = result * 31 + this.numberOfNonMemberChildrenAllowed;
      result = result * 31 + this.numberOfDependentAllowed;
      result = result * 31 + this.adultMinAgeGroup;
      result = result * 31 + this.adultMaxAgeGroup;
      result = result * 31 + this.childMinAgeGroup;
      result = result * 31 + this.childMaxAgeGroup;
      // A double is hashed by taking its 64-bit pattern and XOR-ing the high half into the low
      // half before truncating to int, the same scheme as Double.hashCode. Equal bit patterns give
      // equal hashes, consistent with Double.compare in equals.
      long bits = Double.doubleToLongBits(this.memberTicketPrice);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.dependentTicketPrice);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.nonMemberVIPTicketPrice);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.nonMemberAdultTicketPrice);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.nonMemberChildTicketPrice);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.staffTicketPrice);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.primaryTax);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.secondaryTax);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.totalTax);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.discount);
      result = result * 31 + (int) (bits ^ bits >>> 32);
      result = result * 31 + (this.isRefundable ? 1 : 0);
      result = result * 31 + (this.refundableCutOff != null ? this.refundableCutOff.hashCode() : 0);
      result = result * 31 + this.currentMemberCount;
      result = result * 31 + this.currentNonMemberAdultCount;
      result = result * 31 + this.currentNonMemberChildrenCount;
      result = result * 31 + this.currentNonMemberVIPCount;
      result = result * 31 + this.currentDependentCount;
      result = result * 31 + this.currentStaffCount;
      result = result * 31 + (this.locationName != null ? this.locationName.hashCode() : 0);
      result = result * 31 + (this.isOfflineBooking ? 1 : 0);
      return result;
   }

   /**
    * Prints every field as name=value pairs inside EventDetails(...), in declaration order. Nulls
    * appear as the text null, and Dates use their own toString.
    */
   @Override
   public String toString() {
      StringBuilder builder = Strings.newBuilder("EventDetails(name=");
      builder.append(this.name);
      builder.append(", startDate=");
      builder.append(this.startDate);
      builder.append(", endDate=");
      builder.append(this.endDate);
      builder.append(", startTime=");
      builder.append(this.startTime);
      builder.append(", endTime=");
      builder.append(this.endTime);
      builder.append(", dailyStartTime1=");
      builder.append(this.dailyStartTime1);
      builder.append(", dailyEndTime1=");
      builder.append(this.dailyEndTime1);
      builder.append(", dailyStartTime2=");
      builder.append(this.dailyStartTime2);
      builder.append(", dailyEndTime2=");
      builder.append(this.dailyEndTime2);
      builder.append(", locationId=");
      builder.append(this.locationId);
      builder.append(", bannerId=");
      builder.append(this.bannerId);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", instruction=");
      builder.append(this.instruction);
      builder.append(", venue=");
      builder.append(this.venue);
      builder.append(", contactPerson=");
      builder.append(this.contactPerson);
      builder.append(", contactPersonMobileNumber=");
      builder.append(this.contactPersonMobileNumber);
      builder.append(", contactPersonEmailId=");
      builder.append(this.contactPersonEmailId);
      builder.append(", latitude=");
      builder.append(this.latitude);
      builder.append(", longitude=");
      builder.append(this.longitude);
      builder.append(", isPaidEvent=");
      builder.append(this.isPaidEvent);
      builder.append(", freeForAll=");
      builder.append(this.freeForAll);
      builder.append(", freeForMember=");
      builder.append(this.freeForMember);
      builder.append(", freeForNonMember=");
      builder.append(this.freeForNonMember);
      builder.append(", freeForNonMemberAdult=");
      builder.append(this.freeForNonMemberAdult);
      builder.append(", freeForStaff=");
      builder.append(this.freeForStaff);
      builder.append(", freeForNonMemberVIP=");
      builder.append(this.freeForNonMemberVIP);
      builder.append(", freeForDependent=");
      builder.append(this.freeForDependent);
      builder.append(", freeForNonMemberChildren=");
      builder.append(this.freeForNonMemberChildren);
      builder.append(", maxCapacity=");
      builder.append(this.maxCapacity);
      builder.append(", maxVIPAllowed=");
      builder.append(this.maxVIPAllowed);
      builder.append(", maxAdultAllowed=");
      builder.append(this.maxAdultAllowed);
      builder.append(", maxChildrenAllowed=");
      builder.append(this.maxChildrenAllowed);
      builder.append(", maxDependentAllowed=");
      builder.append(this.maxDependentAllowed);
      builder.append(", numberOfNonMemberVIPAllowed=");
      builder.append(this.numberOfNonMemberVIPAllowed);
      builder.append(", numberOfNonMemberAdultAllowed=");
      builder.append(this.numberOfNonMemberAdultAllowed);
      builder.append(", numberOfNonMemberChildrenAllowed=");
      builder.append(this.numberOfNonMemberChildrenAllowed);
      builder.append(", numberOfDependentAllowed=");
      builder.append(this.numberOfDependentAllowed);
      builder.append(", adultMinAgeGroup=");
      builder.append(this.adultMinAgeGroup);
      builder.append(", adultMaxAgeGroup=");
      builder.append(this.adultMaxAgeGroup);
      builder.append(", childMinAgeGroup=");
      builder.append(this.childMinAgeGroup);
      builder.append(", childMaxAgeGroup=");
      builder.append(this.childMaxAgeGroup);
      builder.append(", memberTicketPrice=");
      builder.append(this.memberTicketPrice);
      builder.append(", dependentTicketPrice=");
      builder.append(this.dependentTicketPrice);
      builder.append(", nonMemberVIPTicketPrice=");
      builder.append(this.nonMemberVIPTicketPrice);
      builder.append(", nonMemberAdultTicketPrice=");
      builder.append(this.nonMemberAdultTicketPrice);
      builder.append(", nonMemberChildTicketPrice=");
      builder.append(this.nonMemberChildTicketPrice);
      builder.append(", staffTicketPrice=");
      builder.append(this.staffTicketPrice);
      // The tax fields are labeled with their JSON keys, tax1 and tax2, rather than their Java
      // names, so the output matches the payload.
      builder.append(", tax1=");
      builder.append(this.primaryTax);
      builder.append(", tax2=");
      builder.append(this.secondaryTax);
      builder.append(", totalTax=");
      builder.append(this.totalTax);
      builder.append(", discount=");
      builder.append(this.discount);
      builder.append(", isRefundable=");
      builder.append(this.isRefundable);
      builder.append(", refundableCutOff=");
      builder.append(this.refundableCutOff);
      builder.append(", currentMemberCount=");
      builder.append(this.currentMemberCount);
      builder.append(", currentNonMemberAdultCount=");
      builder.append(this.currentNonMemberAdultCount);
      builder.append(", currentNonMemberChildrenCount=");
      builder.append(this.currentNonMemberChildrenCount);
      builder.append(", currentNonMemberVIPCount=");
      builder.append(this.currentNonMemberVIPCount);
      builder.append(", currentDependentCount=");
      builder.append(this.currentDependentCount);
      builder.append(", currentStaffCount=");
      builder.append(this.currentStaffCount);
      // locationName is printed under the label location, the same name used in its constructor
      // null check.
      builder.append(", location=");
      builder.append(this.locationName);
      builder.append(", isOfflineBooking=");
      builder.append(this.isOfflineBooking);
      builder.append(")");
      return builder.toString();
   }
}
