package cn.com.chinatelecom.shtel.superapp.data.response;

import cn.com.chinatelecom.shtel.superapp.enums.PageTypeEnum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * One configured entry of a home module or the shortcut menu. It has the same shape as
 * Advertisement and opens its page through PageRouteHandler.
 */
public class ModulePage implements PageConfig, Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("pictureUrl")
    private String pictureUrl;
    @SerializedName("businessId")
    private Integer pageId;
    @SerializedName("businessType")
    private Integer pageType;
    @SerializedName("businessLink")
    private String pagePath;
    @SerializedName("weightFactor")
    private Integer weight;

    /**
     * A pageType of 1 means native; a null pageType gives false.
     */
    @Override
    public boolean isNative() {
        return Objects.equals(PageTypeEnum.NATIVE.getType(), pageType);
    }

    @Override
    public boolean isBuildInWeb() {
        return Objects.equals(PageTypeEnum.BUILD_IN_WEB.getType(), pageType);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPictureUrl() {
        return pictureUrl;
    }

    @Override
    public Integer getPageId() {
        return pageId;
    }

    @Override
    public String getPagePath() {
        return pagePath;
    }

    @Override
    public Integer getWeight() {
        return weight;
    }
}
