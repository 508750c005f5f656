package ralberen.b2

import android.os.Parcel
import androidx.lifecycle.MutableLiveData
import ralberen.api3.ApiError
import ralberen.api3.ApiResult

/** String, Parcel and loading helpers; each delegates to ralberen.text / ralberen.util Strings. */
object Strings {
    @JvmStatic fun newBuilder(start: String) = ralberen.text.Strings.newBuilder(start)
    @JvmStatic fun builder(start: String) = ralberen.text.Strings.builder(start)
    @JvmStatic fun of(start: String) = ralberen.text.Strings.builder(start)
    /** Appends value to the builder: join(e, of("API Error: ")) gives "API Error: " + e. */
    @JvmStatic fun join(value: Any?, builder: StringBuilder): String = builder.append(value).toString()
    @JvmStatic fun <T> setLoading(data: T?, loading: Boolean, error: ApiError?, mask: Int, liveData: MutableLiveData<ApiResult<T>>) = ralberen.util.Strings.setLoading(data, loading, error, mask, liveData)
    /** Writes the presence flag, then the value. */
    @JvmStatic fun writeIntWithFlag(parcel: Parcel, flag: Int, value: Int) { parcel.writeInt(flag); parcel.writeInt(value) }
    @JvmStatic fun writeDoubleWithFlag(parcel: Parcel, flag: Int, value: Double) { parcel.writeInt(flag); parcel.writeDouble(value) }
}
