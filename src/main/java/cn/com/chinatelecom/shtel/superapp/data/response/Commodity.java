/*
 * Product entry in a home page module: id, name, picture URL, price as text, and sortNo exposed as
 * weight.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class Commodity {
    @SerializedName("productId")
    private String id;
    /**
     * A boxed Integer that is null when sortNo is absent. getWeight matches the Weightable getter
     * name, but this class does not declare that interface.
     */
    @SerializedName("sortNo")
    private Integer weight;
    @SerializedName("productName")
    private String name;
    @SerializedName("pictureUrl")
    private String pictureUrl;
    @SerializedName("price")
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPrice() {
        return price;
    }

    public Integer getWeight() {
        return weight;
    }
}
