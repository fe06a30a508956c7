/*
 * Payment start data: an order number, an outside order number, an HTML string and a URL, each
 * mapped from the key of the same name.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class PayInfo {

    public String getOrderNo() {
        return orderNo;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public String getHtml() {
        return html;
    }

    public String getUrl() {
        return url;
    }

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("outOrderNo")
    private String outOrderNo;

    @SerializedName("html")
    private String html;

    @SerializedName("url")
    private String url;

    /**
     * Prints all four fields in quotes, html included, so the output can be long; null fields
     * print as null.
     */
    @Override
    public String toString() {
        return "PayInfo{" +
                "orderNo='" + orderNo + '\'' +
                ", outOrderNo='" + outOrderNo + '\'' +
                ", html='" + html + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
