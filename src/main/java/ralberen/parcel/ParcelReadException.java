/*
 * Runtime exception whose message appends the parcel's current read position and total data size
 * to the caller's text.
 */
package ralberen.parcel;

import android.os.Parcel;

import ralberen.text.Strings;

/** Exception thrown for malformed or unreadable parcels. */
public class ParcelReadException extends RuntimeException {
    /**
     * Strings.sizeHint gives the builder its starting capacity. The message reads as the given
     * text followed by " Parcel: pos=" and " size=" with the two numbers.
     */
    public ParcelReadException(String message, Parcel parcel) {
        super(
                new StringBuilder(Strings.sizeHint(message, 41))
                        .append(message)
                        .append(" Parcel: pos=")
                        .append(parcel.dataPosition())
                        .append(" size=")
                        .append(parcel.dataSize())
                        .toString());
    }
}
