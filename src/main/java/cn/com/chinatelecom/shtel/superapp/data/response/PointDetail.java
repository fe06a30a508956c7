/*
 * A page of point records: total pages, total count from the totalNum key, and the PointItem list
 * from details.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointDetail {
    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public List<PointItem> getPointItems() {
        return pointItems;
    }

    /**
     * These are boxed Integers, null when absent.
     */
    @SerializedName("totalPage")
    private Integer totalPage;

    @SerializedName("totalNum")
    private Integer totalCount;

    @SerializedName("details")
    private List<PointItem> pointItems;
}
