/*
 * Stand-in for Play services' DataHolder (play-services-base, not served on Maven Central): a table
 * of named columns and rows of strings with a status code, as ralberen.safetynet.ParcelableBlob parcels it.
 */
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps rows as string arrays in a plain parcel; Play services' DataHolder stores typed data in
 * CursorWindows within a SafeParcelable layout.
 */
public final class DataHolder implements Parcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel in) {
            int statusCode = in.readInt();
            String[] columns = in.createStringArray();
            int count = in.readInt();
            String[][] rows = new String[count][];
            for (int i = 0; i < count; i++) {
                rows[i] = in.createStringArray();
            }
            return new DataHolder(columns, rows, statusCode);
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    private final String[] columns;
    private final String[][] rows;
    private final int statusCode;

    public DataHolder(String[] columns, String[][] rows, int statusCode) {
        this.columns = columns;
        this.rows = rows;
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(statusCode);
        out.writeStringArray(columns);
        out.writeInt(rows.length);
        for (String[] row : rows) {
            out.writeStringArray(row);
        }
    }
}
