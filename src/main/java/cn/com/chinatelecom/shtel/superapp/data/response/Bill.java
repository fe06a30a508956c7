/*
 * Bill list row parsed from JSON that also serves as a multi-type adapter item, and it always
 * reports the bill row type.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import cn.com.chinatelecom.shtel.superapp.adapter.BillAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Bill implements MultiItemEntity {
    @SerializedName("phoneChargeDate")
    private String dateText;
    @SerializedName("billAmount")
    private Long amount;
    @SerializedName("status")
    private Integer status;
    @SerializedName("billNo")
    private String billNo;
    /**
     * These are caches filled lazily from dateText by the getters below; they are not read from
     * JSON.
     */
    private String year, month;

    public Long getAmount() {
        return amount;
    }

    public String getDateText() {
        return dateText;
    }

    public Integer getStatus() {
        return status;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getYear() {
        if (year == null) {
            // Takes the text before the first '-', so "ab-cd" gives "ab". Without a '-', indexOf
            // returns -1 and substring throws; a null dateText throws NullPointerException.
            year = dateText.substring(0, dateText.indexOf('-'));
        }
        return year;
    }

    public String getMonth() {
        if (month == null) {
            // Takes everything after the first '-', so "ab-cd" gives "cd" and any leading zero is
            // kept. Without a '-', the whole text is returned.
            month = dateText.substring(dateText.indexOf('-') + 1);
        }
        return month;
    }

    public boolean hasPayed() {
        // Only a status of exactly 1 counts as paid; null or any other value gives false.
        return Objects.equals(1, status);
    }

    @Override
    public int getItemType() {
        return BillAdapter.TYPE_BILL;
    }
}
