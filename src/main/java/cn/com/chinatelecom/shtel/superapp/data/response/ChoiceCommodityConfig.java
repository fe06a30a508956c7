/*
 * Product module of the home page parsed from JSON: its id, name and type, plus the products read
 * from homeProductVOList.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoiceCommodityConfig {

    @SerializedName("id")
    private Integer id;
    @SerializedName("moduleName")
    private String moduleName;
    @SerializedName("moduleType")
    private Integer moduleType;
    /**
     * Each product carries a sortNo weight, and Gson keeps the list in the order the server sent
     * it.
     */
    @SerializedName("homeProductVOList")
    private List<Commodity> commodities;

    public Integer getId() {
        return id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public List<Commodity> getCommodities() {
        return commodities;
    }
}
