/*
 * One point record with a type, a raw creation time and a point value; getDateText reformats the
 * time for display and caches the result.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import com.google.gson.annotations.SerializedName;

public class PointItem {
    public String getType() {
        return type;
    }

    public String getDateText() {
        // Parses createDate with pattern yyyy-MM-dd HH:mm:ss.S, formats it as yyyy.MM.dd HH:mm and
        // keeps the result. If parsing fails, the error is logged and null is returned; since
        // dateText stays null, the next call tries again.
        if (dateText == null) {
            try {
                dateText = FormatUtils.formatDate(FormatUtils.parseDate(createDate, "yyyy-MM-dd HH:mm:ss.S"), "yyyy.MM.dd HH:mm");
            } catch (Exception e) {
                LogUtils.e("PointItem.getDateText", "出错了", e);
            }
        }
        return dateText;
    }

    public Integer getPoint() {
        return point;
    }

    @SerializedName("listType")
    private String type;

    @SerializedName("createDate")
    private String createDate;

    /**
     * Has no SerializedName; getDateText fills it.
     */
    private String dateText;

    @SerializedName("pointsValue")
    private Integer point;
}
