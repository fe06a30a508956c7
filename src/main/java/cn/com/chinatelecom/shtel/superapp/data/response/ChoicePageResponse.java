/*
 * Whole home page payload: the top ad list, the recommended and popular-activity modules, a
 * product module and a second ad list. Each section is mapped from its own JSON key. Both ad lists
 * share the Advertisement type, and both activity modules share ChoiceModuleConfig. Any section is
 * null if its key is absent.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoicePageResponse {
    @SerializedName("homeAdVOList")
    private List<Advertisement> advertisements;
    @SerializedName("recommendVO")
    private ChoiceModuleConfig recommendConfig;
    @SerializedName("popularActivityVO")
    private ChoiceModuleConfig popularActivityConfig;
    /**
     * Named bestsellers here but read from the intelligentTerminalVO key.
     */
    @SerializedName("intelligentTerminalVO")
    private ChoiceCommodityConfig bestsellers;
    @SerializedName("homeWaistAdVOList")
    private List<Advertisement> homeWaistAdVOList;

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public ChoiceModuleConfig getRecommendConfig() {
        return recommendConfig;
    }

    public ChoiceModuleConfig getPopularActivityConfig() {
        return popularActivityConfig;
    }

    public ChoiceCommodityConfig getBestsellers() {
        return bestsellers;
    }

    public List<Advertisement> getHomeWaistAdVOList() {
        return homeWaistAdVOList;
    }
}
