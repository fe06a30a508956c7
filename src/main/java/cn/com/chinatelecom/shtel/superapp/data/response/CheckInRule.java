/*
 * One check-in reward rule: the reward's name and picture plus the rule condition kept as a
 * string. The sample's ruleDesc has no field, so it is dropped.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;

import com.google.gson.annotations.SerializedName;

//             {
//        "ruleDesc": "连续签到0天",
//        "commodityName": "20元话费",
//        "ruleCondition": "0",
//        "commodityPicture": "..."
//        }
public class CheckInRule {
    @SerializedName("commodityName")
    private String commodityName;
    @SerializedName("commodityPicture")
    private String commodityPicture;
    @SerializedName("ruleCondition")
    private String ruleCondition;

    /**
     * Converts ruleCondition through FormatUtils.parseInt with 0 as the second argument, so the
     * sample's "0" gives 0. The raw string stays available through getRuleCondition.
     */
    public int getRuleConditionInt() {
        return FormatUtils.parseInt(ruleCondition, 0);
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityPicture() {
        return commodityPicture;
    }

    public String getRuleCondition() {
        return ruleCondition;
    }
}
