/*
 * One goods line inside an order, mapped by Gson: image, title, label pairs, price text, pay
 * amount, quantity, and the sale and SKU identifiers.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsResponse {
    public String getImg() {
        return img;
    }

    public List<LabelList> getLabelList() {
        return labelList;
    }

    /**
     * payAmount and quantity are boxed Integers, so a missing key leaves null, and unboxing that
     * at a call site throws.
     */
    public Integer getPayAmount() {
        return payAmount;
    }

    public String getPriceCNY() {
        return priceCNY;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getTitle() {
        return title;
    }

    @SerializedName("img")
    private String img;

    @SerializedName("labelList")
    private List<LabelList> labelList;

    @SerializedName("payAmount")
    private Integer payAmount;

    /**
     * The price arrives as text, separate from the numeric payAmount; nothing here converts one to
     * the other.
     */
    @SerializedName("priceCNY")
    private String priceCNY;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("saleId")
    private String saleId;

    @SerializedName("skuId")
    private String skuId;

    @SerializedName("title")
    private String title;
}
