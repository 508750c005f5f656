/*
 * Generic JSON envelope read by Gson: a data payload of type DataClass, an optional ErrorViewModel
 * and an int statusCode, each bound to the key named in its @SerializedName. The no-argument
 * constructor sets the defaults (null, null, 0) that remain when a key is absent. equals, hashCode
 * and toString cover all three fields.
 */
package ralberen.model;

public final class BaseServerResponse<DataClass> {
    @com.google.gson.annotations.SerializedName("data")
    public final DataClass data = null;
    @com.google.gson.annotations.SerializedName("errorViewModel")
    public final ErrorViewModel errorViewModel = null;
    @com.google.gson.annotations.SerializedName("statusCode")
    public final int statusCode;

    public final DataClass getData() {
        return this.data;
    }

    public BaseServerResponse() {
        this.statusCode = 0;
    }

    public final ErrorViewModel getErrorViewModel() {
        return this.errorViewModel;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance short-circuits to true. Otherwise the other object only has to be a
        // BaseServerResponse, with any type argument, because the check ignores DataClass.
        if (this != obj) {
            if (obj instanceof BaseServerResponse) {
                BaseServerResponse baseServerResponse = (BaseServerResponse) obj;
                if (ralberen.le.i.a(this.data, baseServerResponse.data) && ralberen.le.i.a(this.errorViewModel, baseServerResponse.errorViewModel)) {
                    if (this.statusCode == baseServerResponse.statusCode) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DataClass dataclass = this.data;
        int i = 0;
        int hashCode = (dataclass != null ? dataclass.hashCode() : 0) * 31;
        ErrorViewModel errorViewModel2 = this.errorViewModel;
        if (errorViewModel2 != null) {
            i = errorViewModel2.hashCode();
        }
        // Example: data hashing to 5, no error and statusCode 200 give (5 * 31 + 0) * 31 + 200 =
        // 5005.
        return ((hashCode + i) * 31) + Integer.hashCode(this.statusCode);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseServerResponse(data=");
        sb.append(this.data);
        sb.append(", errorViewModel=");
        sb.append(this.errorViewModel);
        sb.append(", statusCode=");
        sb.append(this.statusCode);
        sb.append(")");
        return sb.toString();
    }
}
