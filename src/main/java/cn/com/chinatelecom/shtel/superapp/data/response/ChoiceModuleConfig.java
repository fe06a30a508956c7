/*
 * Activity module of the home page. It has the same id, name and type fields as the product module
 * but holds ModulePage entries read from homeModuleActivityVOList.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoiceModuleConfig {

    @SerializedName("id")
    private Integer id;
    @SerializedName("moduleName")
    private String moduleName;
    @SerializedName("moduleType")
    private Integer moduleType;
    @SerializedName("homeModuleActivityVOList")
    private List<ModulePage> modulePageList;

    public Integer getId() {
        return id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public List<ModulePage> getModulePageList() {
        return modulePageList;
    }
}
