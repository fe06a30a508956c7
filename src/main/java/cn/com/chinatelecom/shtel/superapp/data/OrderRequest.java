/*
 * Request body for placing an order, serialized with Gson. The @SerializedName values set the JSON
 * keys, so the Java field names can change while the key strings must stay as they are. It carries
 * the receipt address id, the list of line items and the total pay amount. The constructor always
 * fixes the channel to "Android".
 */
package cn.com.chinatelecom.shtel.superapp.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderRequest {

    @SerializedName("channel")
    private String channel;

    @SerializedName("receiptAddressId")
    private String addressId;

    @SerializedName("items")
    private List<CommodityItem> commodities;

    @SerializedName("orderPayAmount")
    private Long totalAmount;

    /**
     * Values are stored as given; the boxed Long and Integer types allow null amounts or
     * quantities.
     */
    public OrderRequest(String addressId, List<CommodityItem> commodities, Long totalAmount) {
        channel = "Android";
        this.addressId = addressId;
        this.commodities = commodities;
        this.totalAmount = totalAmount;
    }

    public String getChannel() {
        return channel;
    }

    public String getAddressId() {
        return addressId;
    }

    public List<CommodityItem> getCommodities() {
        return commodities;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    /**
     * One line item of the order, keyed in JSON as saleId, skuId, quantity and payAmount.
     */
    public static class CommodityItem {
        @SerializedName("saleId")
        private String saleId;

        @SerializedName("skuId")
        private String skuId;

        @SerializedName("quantity")
        private Integer quantity;

        @SerializedName("payAmount")
        private Long payAmount;

        public CommodityItem(String saleId, String skuId, Integer quantity, Long payAmount) {
            this.saleId = saleId;
            this.skuId = skuId;
            this.quantity = quantity;
            this.payAmount = payAmount;
        }

        public String getSaleId() {
            return saleId;
        }

        public String getSkuId() {
            return skuId;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Long getPayAmount() {
            return payAmount;
        }
    }

}
