/*
 * Holds one sale item's detail as Gson maps it from JSON: text lists for the content, after-sales
 * and problem sections, plus a list of SKU entries. The getters return these lists directly, so a
 * missing key gives null.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommodityDetail {
    public String getSellId() {
        return sellId;
    }

    @SerializedName("sellId")
    private String sellId;

    @SerializedName("content")
    private List<String> detailList;

    public List<String> getDetailList() {
        return detailList;
    }

    public List<String> getAssList() {
        return assList;
    }

    public List<String> getProblemList() {
        return problemList;
    }

    public List<SKU> getSkuList() {
        return skuList;
    }

    /**
     * Filled from the afterSales key, and problemList below from the problem key; the field names
     * differ from the JSON names.
     */
    @SerializedName("afterSales")
    private List<String> assList;

    @SerializedName("problem")
    private List<String> problemList;

    @SerializedName("specification")
    private List<SKU> skuList;
}
