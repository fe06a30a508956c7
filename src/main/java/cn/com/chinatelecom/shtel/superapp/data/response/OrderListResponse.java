/*
 * One page of orders: the OrderListData entries under data and the paging counters under pageInfo,
 * each null if its key is absent.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {
    public List<OrderListData> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    @SerializedName("data")
    private List<OrderListData> data;

    @SerializedName("pageInfo")
    private PageInfo pageInfo;
}
