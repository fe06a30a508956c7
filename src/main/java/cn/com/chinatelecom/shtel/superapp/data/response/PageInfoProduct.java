/*
 * Holds the same four paging counters as PageInfo under the same keys, kept as a separate type.
 * Each Integer is null when its key is missing.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class PageInfoProduct {

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    @SerializedName("current")
    private Integer current;

    @SerializedName("pages")
    private Integer pages;

    @SerializedName("size")
    private Integer size;

    @SerializedName("total")
    private Integer total;

}
