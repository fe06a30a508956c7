/*
 * A product listing entry with a channel, id, mktGroupId, price, sale id and name, and a
 * thumbnail.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ProductData {
    public String getChannel() {
        return channel;
    }

    public Integer getId() {
        return id;
    }

    public String getMktGroupId() {
        return mktGroupId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getSaleId() {
        return saleId;
    }

    public String getSaleName() {
        return saleName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @SerializedName("channel")
    private String channel;

    @SerializedName("id")
    private Integer id;

    @SerializedName("mktGroupId")
    private String mktGroupId;

    /**
     * BigDecimal keeps decimal prices exact. Here saleId is an Integer, whereas GoodsResponse
     * holds saleId as a String.
     */
    @SerializedName("price")
    private BigDecimal price;


    @SerializedName("saleId")
    private Integer saleId;

    /**
     * The key is salesName, stored in saleName.
     */
    @SerializedName("salesName")
    private String saleName;

    @SerializedName("thumbnail")
    private String thumbnail;
}
