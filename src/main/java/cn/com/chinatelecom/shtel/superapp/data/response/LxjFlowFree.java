/*
 * Four text fields, company, judgeNum, name and surplus, read by Gson; PackageDetail holds a list
 * of these under lxjFreeFlowValues.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class LxjFlowFree {

    public String getCompany() {
        return company;
    }

    public String getJudgeNum() {
        return judgeNum;
    }

    public String getName() {
        return name;
    }

    public String getSurplus() {
        return surplus;
    }

    /**
     * All values stay strings, so any numeric use of surplus or judgeNum needs parsing by the
     * caller.
     */
    @SerializedName("company")
    private String company;

    @SerializedName("judgeNum")
    private String judgeNum;

    @SerializedName("name")
    private String name;

    @SerializedName("surplus")
    private String surplus;
}
