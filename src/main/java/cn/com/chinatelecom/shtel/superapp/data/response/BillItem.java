/*
 * One charge line of a bill breakdown parsed from JSON, linked to its parent line through
 * parentClassId. The display strings for the title and device number are indented according to
 * showLevel and cached on first use.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class BillItem {

    /*{
      "charge": "12.0",
      "classId": "1144601",
      "parentClassId": "-1",
      "posOrder": "2",
      "chargeTypeName": "套餐月费",
      "showlevel": "二级",
      "mainDevNo": "-1",
      "computeType": "1"
    }*/
    @SerializedName("classId")
    private String id;
    @SerializedName("parentClassId")
    private String parentId;
    @SerializedName("charge")
    private String charge;
    @SerializedName("chargeTypeName")
    private String chargeType;
    @SerializedName("showlevel")
    private String showLevel;
    @SerializedName("mainDevNo")
    private String mainDevNo;
    /**
     * Lazy caches for the display strings; they are not part of the JSON.
     */
    private String showText;
    private String showManDevNo;

    public String getMainDevNo() {
        return mainDevNo;
    }

    public void setMainDevNo(String mainDevNo) {
        this.mainDevNo = mainDevNo;
    }

    public String getShowManDevNo() {
        // The text is built once, so a later setMainDevNo does not change a value already cached.
        // A null mainDevNo shows as the text "null".
        if (showManDevNo == null) {
            showManDevNo = getLevelPadding() + "设备号: " + mainDevNo;
        }
        return showManDevNo;
    }

    public String getId() {
        return id;
    }

    public String getShowTitle() {
        if (showText == null) {
            // For showLevel "二级" and the sample chargeType, the title is two spaces followed by
            // that charge type.
            showText = getLevelPadding() + chargeType;
        }
        return showText;
    }

    /**
     * Maps "一级" through "五级" to 0, 2, 4, 8 and 12 spaces. Any other level, including null, gets no
     * padding. equals is called on the literal, so a null showLevel does not throw.
     */
    private String getLevelPadding() {
        if ("一级".equals(showLevel)) {
            return "";
        } else if ("二级".equals(showLevel)) {
            return "  ";
        } else if ("三级".equals(showLevel)) {
            return "    ";
        } else if ("四级".equals(showLevel)) {
            return "        ";
        } else if ("五级".equals(showLevel)) {
            return "            ";
        } else {
            return "";
        }
    }


    public String getParentId() {
        return parentId;
    }

    public String getShowLevel() {
        return showLevel;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getCharge() {
        return charge;
    }
}
