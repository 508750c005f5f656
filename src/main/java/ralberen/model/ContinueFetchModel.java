/*
 * Generic page of results read by Gson: a list of DataClass items under the key data, plus
 * totalPage, currentIndex and totalRecords counters. The constructor zeroes the counters and the
 * list starts null, so a missing key leaves those values. Only the list has a getter; the counters
 * are read through the public fields.
 */
package ralberen.model;

import java.util.List;

public final class ContinueFetchModel<DataClass> {
    @com.google.gson.annotations.SerializedName("currentIndex")
    public final int currentIndex;
    @com.google.gson.annotations.SerializedName("data")
    public final List<DataClass> dataList = null;
    @com.google.gson.annotations.SerializedName("totalPage")
    public final int totalPage;
    @com.google.gson.annotations.SerializedName("totalRecords")
    public final int totalRecords;

    public ContinueFetchModel() {
        this.totalPage = 0;
        this.currentIndex = 0;
        this.totalRecords = 0;
    }

    public final List<DataClass> getDataList() {
        return this.dataList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The type argument is not checked, so pages of different item types compare equal
            // when their lists and all three counters match.
            if (obj instanceof ContinueFetchModel) {
                ContinueFetchModel continueFetchModel = (ContinueFetchModel) obj;
                if (ralberen.le.i.a(this.dataList, continueFetchModel.dataList)) {
                    if (this.totalPage == continueFetchModel.totalPage) {
                        if (this.currentIndex == continueFetchModel.currentIndex) {
                            if (this.totalRecords == continueFetchModel.totalRecords) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<DataClass> list = this.dataList;
        // The counters enter in field order after the list: a null list, totalPage 3, currentIndex
        // 1 and totalRecords 25 give ((0 * 31 + 3) * 31 + 1) * 31 + 25 = 2939.
        int hashCode = (((((list != null ? list.hashCode() : 0) * 31) + Integer.hashCode(this.totalPage)) * 31) + Integer.hashCode(this.currentIndex)) * 31;
        return hashCode + Integer.hashCode(this.totalRecords);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContinueFetchModel(dataList=");
        sb.append(this.dataList);
        sb.append(", totalPage=");
        sb.append(this.totalPage);
        sb.append(", currentIndex=");
        sb.append(this.currentIndex);
        sb.append(", totalRecords=");
        sb.append(this.totalRecords);
        sb.append(")");
        return sb.toString();
    }
}
