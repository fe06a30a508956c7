/*
 * Immutable record of one ordered SKU: sale and SKU identifiers, display name, picture, capacity,
 * color and amount. The constructor fills it once, the getters read it, and toString prints every
 * field for debugging.
 */
package cn.com.chinatelecom.shtel.superapp.data.vo;

public class OrderSKU {
    private String saleId;
    private String skuId;

    private String resName;
    private String picture;
    private String capacity;
    private String color;
    private Long amount;

    /**
     * The argument order differs from the field order because picture comes before resName, so
     * positional callers must pass the picture third and the name fourth.
     */
    public OrderSKU(String saleId, String skuId, String picture, String resName, String capacity, String color, Long amount) {
        this.saleId = saleId;
        this.skuId = skuId;
        this.resName = resName;
        this.picture = picture;
        this.capacity = capacity;
        this.color = color;
        this.amount = amount;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getPicture() {
        return picture;
    }

    public String getResName() {
        return resName;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getColor() {
        return color;
    }

    public Long getAmount() {
        return amount;
    }

    /**
     * Fields print in constructor order, with picture before resName, and a null field shows as
     * the text null through string concatenation.
     */
    @Override
    public String toString() {
        return "OrderSKU{" +
                "saleId='" + saleId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", picture='" + picture + '\'' +
                ", resName='" + resName + '\'' +
                ", capacity='" + capacity + '\'' +
                ", color='" + color + '\'' +
                ", amount=" + amount +
                '}';
    }
}
