/*
 * Reward item for check-in, holding its name and picture from commodityName and commodityPicture;
 * CheckInResult nests it.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

// {
//        "commodityName": "20元话费",
//        "commodityPicture": "..."
//        }
public class CheckInCommodity {
    @SerializedName("commodityName")
    private String name;
    @SerializedName("commodityPicture")
    private String picture;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
