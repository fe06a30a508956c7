/*
 * Holds recipient details that Gson reads from six string keys of the same names; with no setters,
 * only reflection fills the fields. The address arrives split into province, city, area and a
 * detail line, and each part is returned exactly as sent. A caller showing a full address joins
 * the parts itself, and any part absent from the JSON comes back as null.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class Receipt {

    @SerializedName("receiptAddress")
    private String receiptAddress;//收货人详细地址

    @SerializedName("receiptArea")
    private String receiptArea;//收货人所在区

    @SerializedName("receiptCity")
    private String receiptCity;//收货人所在城市

    @SerializedName("receiptName")
    private String receiptName;//收货人姓名

    @SerializedName("receiptPhone")
    private String receiptPhone;//收货人手机号

    @SerializedName("receiptProvince")
    private String receiptProvince;//收货人所在省


    public String getReceiptAddress() {
        return receiptAddress;
    }

    public String getReceiptArea() {
        return receiptArea;
    }

    public String getReceiptCity() {
        return receiptCity;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getReceiptPhone() {
        return receiptPhone;
    }

    public String getReceiptProvince() {
        return receiptProvince;
    }
}
