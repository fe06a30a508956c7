/*
 * Gson-mapped page of product results returned by the recommended and category listings in
 * AppService; pageInfo and data are each null when their key is missing from the JSON.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductRocemItems {

    @SerializedName("pageInfo")
    private PageInfoProduct pageInfo;

    @SerializedName("data")
    private List<ProductData> data;


    public PageInfoProduct getPageInfo() {
        return pageInfo;
    }

    public List<ProductData> getData() {
        return data;
    }
}
