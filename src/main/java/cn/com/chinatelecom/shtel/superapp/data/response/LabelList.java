/*
 * A single key and val pair; GoodsResponse keeps a list of these as its labels, and each entry is
 * one pair despite the class name.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class LabelList {


    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    @SerializedName("key")
    private String key;

    @SerializedName("val")
    private String val;

}
