/*
 * Serializable advertisement entry parsed from JSON that implements PageConfig, so callers can
 * open its target page through that interface. The business* keys map to page id, page type and
 * link, and weightFactor supplies the sort weight.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import cn.com.chinatelecom.shtel.superapp.enums.PageTypeEnum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Advertisement implements PageConfig, Serializable {
    @SerializedName("adTitle")
    private String title;
    @SerializedName("adPictureUrl")
    private String pictureUrl;
    @SerializedName("businessId")
    private Integer pageId;
    @SerializedName("businessType")
    private Integer pageType;
    @SerializedName("businessLink")
    private String pagePath;
    @SerializedName("weightFactor")
    private Integer weight;

    @Override
    public boolean isNative() {
        // Objects.equals compares by value and does not throw when pageType is null.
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

    /**
     * This getter is not part of PageConfig; it exposes the raw type for callers that need more
     * than the two type checks.
     */
    public Integer getPageType() {
        return pageType;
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
