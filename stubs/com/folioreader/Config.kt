// Stands in for com.folioreader.Config of FolioReader (not served on Maven Central): the reader's
// display settings passed to FolioActivity.
package com.folioreader

import android.os.Parcel
import android.os.Parcelable

class Config(var nightMode: Boolean = false, var fontSize: Int = 2) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (nightMode) 1 else 0)
        dest.writeInt(fontSize)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Config> {
            override fun createFromParcel(p: Parcel) = Config(p.readInt() == 1, p.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Config>(size)
        }
    }
}
